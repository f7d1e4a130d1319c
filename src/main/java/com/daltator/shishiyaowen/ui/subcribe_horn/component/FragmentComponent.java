/*
 * Dagger component, scoped per fragment, that builds its graph from MediaContentListModule and
 * injects MediaContentListFragment through its single inject method.
 */
package com.daltator.shishiyaowen.ui.subcribe_horn.component;

import com.daltator.shishiyaowen.ui.subcribe_horn.fragments.MediaContentListFragment;
import com.daltator.shishiyaowen.ui.subcribe_horn.modules.MediaContentListModule;
import com.mvp.library.base.PerFragment;

import dagger.Component;

@PerFragment
@Component(modules = MediaContentListModule.class)
public interface FragmentComponent {
    void inject(MediaContentListFragment fragment);

}

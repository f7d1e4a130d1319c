/*
 * This Dagger module holds the media id, category id and fragment given to its constructor.
 * Whenever the graph asks for an MvpBasePresenter, it builds a MediaContetnListPresenter from
 * them.
 */
package com.daltator.shishiyaowen.ui.subcribe_horn.modules;

import com.daltator.shishiyaowen.ui.subcribe_horn.fragments.MediaContentListFragment;
import com.daltator.shishiyaowen.ui.subcribe_horn.persenter.MediaContetnListPresenter;
import com.mvp.library.base.MvpBasePresenter;
import com.mvp.library.base.PerActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class MediaContentListModule {
    private final String mediaId;
    private final String categoryId;
    private final MediaContentListFragment mView;

    public MediaContentListModule(String mediaId, String categoryId, MediaContentListFragment mView) {
        this.mediaId = mediaId;
        this.categoryId = categoryId;
        this.mView = mView;
    }

    @PerActivity
    @Provides
    public MvpBasePresenter providePresenter() {
        // The fragment is passed as the presenter's ILoadListView. Because of the PerActivity
        // scope, one presenter is reused within a component of that scope.
        return new MediaContetnListPresenter(mediaId, categoryId, mView);
    }
}

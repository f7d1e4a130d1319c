// Stand-in for the in-house com.mvp.library module (not in the sources): Dagger scope for
// objects that live as long as one fragment.
package com.mvp.library.base;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerFragment {
}

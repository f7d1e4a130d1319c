/*
 * Base xUtils callback that implements both the cache and progress callback interfaces with empty
 * handlers, so subclasses override only the events they need.
 */
package com.daltator.shishiyaowen.listener;

import org.xutils.common.Callback;

public class CallBack<ResultType> implements Callback.CacheCallback<ResultType>,
		Callback.ProgressCallback<ResultType> {

	public static String TAG = "CallBack";

	/**
	 * Answers false for every cached result unless a subclass overrides it.
	 */
	@Override
	public boolean onCache(ResultType result) {

		return false;
	}

	@Override
	public void onSuccess(ResultType result) {


	}

	@Override
	public void onError(Throwable throwable, boolean isOnCallback) {

	}

	@Override
	public void onCancelled(Callback.CancelledException e) {

	}

	@Override
	public void onFinished() {

	}

	@Override
	public void onWaiting() {

	}

	@Override
	public void onStarted() {

	}

	@Override
	public void onLoading(long l, long l1, boolean b) {

	}
}

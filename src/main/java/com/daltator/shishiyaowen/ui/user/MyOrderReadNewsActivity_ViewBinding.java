/*
 * Binds the order page's WebView and progress bar to the activity and forwards back-button clicks,
 * with the clicked view, to onBackClicked. unbind nulls those fields, detaches the listener and
 * throws if it is called twice.
 */
package com.daltator.shishiyaowen.ui.user;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltator.shishiyaowen.R;

public class MyOrderReadNewsActivity_ViewBinding implements Unbinder
{
	private MyOrderReadNewsActivity target;
	/**
	 * Held only so that unbind can remove the back button's listener.
	 */
	private View btnBackView;

	@UiThread
	public MyOrderReadNewsActivity_ViewBinding( MyOrderReadNewsActivity target ) {
		this( target , target . getWindow () . getDecorView() );
	}

	@UiThread
	public MyOrderReadNewsActivity_ViewBinding( final MyOrderReadNewsActivity target , View source ) {
		this . target = target ;

		View view ;
		// Required lookups throw if the layout lacks these ids or they have another type.
		target . web = Utils . findRequiredViewAsType( source , R . id . webview , "field 'web'" , WebView . class ) ;
		target . progressBar = Utils . findRequiredViewAsType( source , R . id . progress_bar , "field 'progressBar'" , ProgressBar . class ) ;
		// The back button has no field of its own, so only its listener is bound to it.
		view = Utils . findRequiredView( source , R . id . btn_back , "method 'onBackClicked'" ) ;
		btnBackView = view ;
		view . setOnClickListener( new DebouncingOnClickListener() {
			@Override
			public void doClick( View p0 ) {
				target . onBackClicked( p0 );
			}
		} );
	}

	@Override
	@CallSuper
	public void unbind() {
		MyOrderReadNewsActivity target = this . target ;
		// A cleared binding throws on a second unbind instead of nulling again.
		if ( target == null ) {
			throw new IllegalStateException( "Bindings already cleared." );
		}
		this . target = null ;

		target . web = null ;
		target . progressBar = null ;

		// Removing the listener releases the anonymous class's hold on the activity.
		btnBackView . setOnClickListener( null ) ;
		btnBackView = null ;
	}
}

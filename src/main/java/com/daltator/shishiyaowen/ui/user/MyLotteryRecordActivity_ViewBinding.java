/*
 * Binds the lottery record screen's views to the activity's package-private fields and sends
 * back-icon clicks to onViewClicked. The one-argument constructor searches the activity's decor
 * view. unbind reverses each assignment and detaches the click listener, and it may run only once
 * per binding.
 */
package com.daltator.shishiyaowen.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltator.shishiyaowen.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class MyLotteryRecordActivity_ViewBinding implements Unbinder
{
	private MyLotteryRecordActivity target;
	/**
	 * Kept only so that unbind can remove the listener it attached.
	 */
	private View tvBackView;

	@UiThread
	public MyLotteryRecordActivity_ViewBinding( MyLotteryRecordActivity target ) {
		this( target , target . getWindow () . getDecorView() );
	}

	@UiThread
	public MyLotteryRecordActivity_ViewBinding( final MyLotteryRecordActivity target , View source ) {
		this . target = target ;

		View view ;
		// The back view is fetched once as a plain View and then cast for the field. It then gets
		// a debouncing listener that calls onViewClicked.
		view = Utils . findRequiredView( source , R . id . tv_back , "field 'tvBack' and method 'onViewClicked'" ) ;
		target . tvBack = Utils . castView( view , R . id . tv_back , "field 'tvBack'" , ImageView . class ) ;
		tvBackView = view ;
		view . setOnClickListener( new DebouncingOnClickListener() {
			@Override
			public void doClick( View p0 ) {
				target . onViewClicked();
			}
		} );
		// Each required lookup throws if the id is missing or has the wrong type, and the quoted
		// field name appears in the message.
		target . tvTitle = Utils . findRequiredViewAsType( source , R . id . tv_title , "field 'tvTitle'" , TextView . class ) ;
		target . mRecyclerView = Utils . findRequiredViewAsType( source , R . id . recyclerView , "field 'mRecyclerView'" , RecyclerView . class ) ;
		target . mRefreshLayout = Utils . findRequiredViewAsType( source , R . id . refreshLayout , "field 'mRefreshLayout'" , RefreshLayout . class ) ;
		target . layout_no_data = Utils . findRequiredViewAsType( source , R . id . layout_no_data , "field 'layout_no_data'" , LinearLayout . class ) ;
		target . progressBarMiddle = Utils . findRequiredViewAsType( source , R . id . loading_layout , "field 'progressBarMiddle'" , RelativeLayout . class ) ;
	}

	@Override
	@CallSuper
	public void unbind() {
		MyLotteryRecordActivity target = this . target ;
		// A second unbind finds target already null and throws, rather than repeating silently.
		if ( target == null ) {
			throw new IllegalStateException( "Bindings already cleared." );
		}
		// Clearing target first marks the binding as spent before the fields are nulled.
		this . target = null ;

		target . tvBack = null ;
		target . tvTitle = null ;
		target . mRecyclerView = null ;
		target . mRefreshLayout = null ;
		target . layout_no_data = null ;
		target . progressBarMiddle = null ;

		// Removing the listener drops the anonymous class's reference to the activity.
		tvBackView . setOnClickListener( null ) ;
		tvBackView = null ;
	}
}

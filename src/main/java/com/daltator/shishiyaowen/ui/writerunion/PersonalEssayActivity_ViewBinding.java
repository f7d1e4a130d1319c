/*
 * Connects PersonalEssayActivity to its layout with Butterknife: the constructor looks up the four
 * views the activity uses and attaches click handlers for the back and share buttons, and unbind
 * reverses all of it. The activity's view fields are set only between construction and unbind.
 */
package com.daltator.shishiyaowen.ui.writerunion;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.base.MvpBaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PersonalEssayActivity_ViewBinding extends MvpBaseActivity_ViewBinding {
  private PersonalEssayActivity target;

  private View backBtnView;
  private View ivShareView;

  @UiThread
  public PersonalEssayActivity_ViewBinding(PersonalEssayActivity target) {
    // With only the activity given, the lookup source is its window's decor view, so any view in
    // the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalEssayActivity_ViewBinding(final PersonalEssayActivity target, View source) {
    super(target, source);

    this.target = target;

    // Required lookups throw when the id is missing or the view has another type, instead of
    // leaving a field null.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_per, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout_per, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.layout_no_data = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layout_no_data'", LinearLayout.class);
    target.progressBarMiddle = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'progressBarMiddle'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onPer_back'");
    backBtnView = view;
    // A debouncing listener drops rapid repeat clicks before forwarding to onPer_back; the share
    // button below is handled the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPer_back(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onPer_share'");
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPer_share(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalEssayActivity target = this.target;
    // A second unbind is an error, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.layout_no_data = null;
    target.progressBarMiddle = null;

    // Listeners are removed so the views stop referring to the activity after unbinding.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;

    super.unbind();
  }
}

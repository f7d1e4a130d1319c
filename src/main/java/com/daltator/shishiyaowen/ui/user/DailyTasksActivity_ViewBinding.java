/*
 * The constructor looks up four required views and stores them in DailyTasksActivity's fields. It
 * then attaches debounced click listeners to three more views, which call onBack, onSingIn and
 * onMyShop on the activity. Those three views are kept in fields only so that unbind can detach
 * their listeners later. unbind undoes the work in reverse and can run only once, because the
 * cleared target field marks the binding as released.
 */
package com.daltator.shishiyaowen.ui.user;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.base.MvpBaseActivity_ViewBinding;

/**
 * Binds DailyTasksActivity's views and click handlers when constructed and releases them in
 * unbind.
 */
public class DailyTasksActivity_ViewBinding extends MvpBaseActivity_ViewBinding {

    /**
     * This field is non-null from construction until unbind, and unbind uses null as the sign that
     * the bindings are already released.
     */
    private DailyTasksActivity target;
    /**
     * The view is held only so that unbind can remove its click listener.
     */
    private View ivLeftView;
    private View ivSigninView;
    private View llMyshopView;

    @UiThread
    public DailyTasksActivity_ViewBinding(DailyTasksActivity target) {
        // With the decor view as the root, the lookups search the whole activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DailyTasksActivity_ViewBinding(final DailyTasksActivity target, View source) {
        // The base class binds the empty and loading views first.
        super(target, source);

        this.target = target;

        View view;
        // Utils.findRequiredViewAsType throws if the id is missing or the view has the wrong type.
        // The quoted text names the field in that error.
        target.sv_myinfo = Utils.findRequiredViewAsType(source, R.id.sv_myinfo, "field 'sv_myinfo'", ScrollView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.tv_integral_num = Utils.findRequiredViewAsType(source, R.id.tv_integral_num, "field 'tv_integral_num'", TextView.class);
        target.tv_shiyaobi = Utils.findRequiredViewAsType(source, R.id.tv_shiyaobi, "field 'tv_shiyaobi'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_left, "method 'onBack'");
        ivLeftView = view;
        // DebouncingOnClickListener filters out rapid repeated clicks before they reach doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_signin, "method 'onSingIn'");
        ivSigninView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSingIn(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_myshop, "method 'onMyShop'");
        llMyshopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMyShop(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field is nulled before anything else, so a
        // second call to unbind throws instead of clearing everything twice.
        final DailyTasksActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sv_myinfo = null;
        target.recyclerView = null;
        target.tv_integral_num = null;
        target.tv_shiyaobi = null;
        // The anonymous listeners capture the activity, so removing them stops these views from
        // keeping a reference to it.
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        ivSigninView.setOnClickListener(null);
        ivSigninView = null;
        llMyshopView.setOnClickListener(null);
        llMyshopView = null;
        // The base bindings are released last, the reverse of construction order.
        super.unbind();
    }
}

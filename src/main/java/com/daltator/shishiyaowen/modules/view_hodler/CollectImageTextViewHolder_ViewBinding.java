/*
 * ButterKnife binding for CollectImageTextViewHolder. The constructor looks up each bound view in
 * the source view and assigns it to the holder's fields. unbind nulls those fields and releases
 * the holder, and it may be called only once per binding.
 */
package com.daltator.shishiyaowen.modules.view_hodler;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltator.shishiyaowen.R;

public class CollectImageTextViewHolder_ViewBinding implements Unbinder {
    private CollectImageTextViewHolder target;

    public CollectImageTextViewHolder_ViewBinding(CollectImageTextViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and
        // the field description appears in the error message.
        target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'imgDelete'", ImageView.class);
        target.itemNewshistoryPic = Utils.findRequiredViewAsType(source, R.id.item_newshistory_pic, "field 'itemNewshistoryPic'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.itemHistoryRl = Utils.findRequiredViewAsType(source, R.id.item_history_rl, "field 'itemHistoryRl'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        CollectImageTextViewHolder target = this.target;
        // A second unbind throws, because the first one has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so this binding no longer holds the holder
        // once unbind returns.
        this.target = null;

        target.imgDelete = null;
        target.itemNewshistoryPic = null;
        target.tvTitle = null;
        target.tvDesc = null;
        target.itemHistoryRl = null;
    }
}

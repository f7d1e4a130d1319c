/*
 * Binds one author-league content row with a circle-cropped image, name and info text, plus an
 * essay view whose click goes to a listener supplied by the adapter. Views are injected by xUtils
 * in the constructor, and the context kept there is used for image loading.
 */
package com.daltator.shishiyaowen.ui.writerunion.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.ui.writerunion.bean.WriteUnionConentList;
import com.daltator.shishiyaowen.utils.GlideUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class UnionContentListViewHolder extends RecyclerView.ViewHolder {
    public static final String TAG = UnionContentListViewHolder.class.getSimpleName();
    @ViewInject(R.id.tv_personal_essay)
    TextView tv_personal_essay;
    @ViewInject(R.id.tv_title_info)
    TextView tv_title_info;
    @ViewInject(R.id.iv_photo)
    public ImageView photoIV;
    @ViewInject(R.id.tv_writeunion_name)
    TextView tv_writeunion_name;
    private Context mContext;

    public UnionContentListViewHolder(View itemView, Context context) {
        super(itemView);
        this.mContext = context;
        x.view().inject(this, itemView);
    }

    public void setContentBean(WriteUnionConentList.ListBean contentBean, View.OnClickListener listener) {
        // A null bean returns early, so a recycled row keeps the essay view's old tag and
        // listener.
        if (contentBean == null) return;
        WriteUnionConentList.ListBean listBean = contentBean;
        String url = listBean.getImageUrl();
        GlideUtils.loaderCircleCropImage(mContext, url, photoIV);
        String name = listBean.getName();
        tv_writeunion_name.setText(name);
        String info = listBean.getInfo();
        tv_title_info.setText(info);
        // The listener reads the row's bean from the view's tag.
        tv_personal_essay.setTag(listBean);
        // One listener can serve every row because it finds the clicked entry in the tag set just
        // above; a null listener removes any click handler from the view.
        tv_personal_essay.setOnClickListener(listener);
    }

}

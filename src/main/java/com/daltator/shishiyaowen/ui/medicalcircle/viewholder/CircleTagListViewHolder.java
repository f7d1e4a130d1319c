/*
 * Binds one tag-category row in a list. The row shows the category name between dashes, and a flow
 * layout gets one inflated tag view per child. A child whose getChildrenSub() is 1 gets white text
 * on the blue drawable; any other value gets the title colour on the grey drawable. A
 * caller-supplied listener can be attached to every tag, and each tag carries its child bean so
 * the listener can tell which one was tapped.
 */
package com.daltator.shishiyaowen.ui.medicalcircle.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.ui.medicalcircle.circlebean.CircletTagLBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class CircleTagListViewHolder extends RecyclerView.ViewHolder {

    @ViewInject(R.id.tv_tag_name)
    TextView tv_tag_name;

    @ViewInject(R.id.tags_grid)
    TagFlowLayout mFlowLayout;

    private TagAdapter mAdapter;


    public CircleTagListViewHolder(View itemView) {
        super(itemView);
        // xUtils fills the @ViewInject fields from itemView here, so setContent must only run
        // after construction or the fields would still be null.
        x.view().inject(this,itemView);
    }

    //设置内容布局
    public void setContent(CircletTagLBean.DataBean.ListBean listBean, Context mContext,View.OnClickListener onSeclectOnClick) {
       tv_tag_name.setText("— "+listBean.getName()+" —");
        List<CircletTagLBean.DataBean.ListBean.ChildrenBean> children = listBean.getChildren();
        // With null children no new adapter is set, so a recycled holder keeps showing the tags
        // from its previous bind.
        if (null!=children){
            mAdapter=new TagAdapter<CircletTagLBean.DataBean.ListBean.ChildrenBean>(children) {
                @Override
                public View getView(FlowLayout parent, int position, CircletTagLBean.DataBean.ListBean.ChildrenBean childrenBean) {
                    // The view is inflated against mFlowLayout for its layout params but not
                    // attached, because the TagFlowLayout adds the returned view itself.
                    TextView view = (TextView)(LayoutInflater.from(mContext).inflate(R.layout.circle_tag_item,mFlowLayout,false));
                    view.setText(childrenBean.getChildrenName());
                    if (childrenBean.getChildrenSub()==1){
                        view.setTextColor(mContext.getResources().getColor(R.color.white));
                        view.setBackgroundResource(R.drawable.circle_bg_tag_bule_sub);
                    }else {
                        view.setTextColor(mContext.getResources().getColor(R.color.base_title_color));
                        view.setBackgroundResource(R.drawable.circle_bg_tag_gery_sub);
                    }

                    // The child bean is stored as the view tag so one shared listener can read
                    // which child was tapped; with a null listener the tags are not clickable.
                    if (null!=onSeclectOnClick){
                        view.setTag(childrenBean);
                        view.setOnClickListener(onSeclectOnClick);
                    }
                    return view;
                }
            };
            mFlowLayout.setAdapter(mAdapter);
        }
    }
}

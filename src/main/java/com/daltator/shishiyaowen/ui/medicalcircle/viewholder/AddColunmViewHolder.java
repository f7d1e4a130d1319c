/*
 * Binds one column entry in a grid cell: a circular icon, the column name, and a subscribe button
 * whose text and background follow the subscribed flag. The caller supplies the click listener.
 * The bean is stored as the button's tag so that the listener can tell which column was tapped.
 */
package com.daltator.shishiyaowen.ui.medicalcircle.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.ui.medicalcircle.circlebean.ResultListJsonBean;
import com.daltator.shishiyaowen.utils.GlideUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class AddColunmViewHolder extends RecyclerView.ViewHolder {

    @ViewInject(R.id.channel_img)
      private ImageView channel_img ;
    @ViewInject(R.id.channel_title)
      private TextView channel_title ;
    @ViewInject(R.id.channel_sub)
      private TextView channel_sub ;


    private Context context;

    public AddColunmViewHolder(View itemView) {
        super(itemView);
        // Fills the @ViewInject fields from itemView; they stay null until this runs.
        x.view().inject(this, itemView);


    }

    public void setContent( ResultListJsonBean.ResultListBean content, Context mContext, View.OnClickListener clickListener) {
        context=mContext;
        if(content == null)return;

        GlideUtils.loaderGlideCircleImageIC(mContext, content.getPictureUrl(),channel_img);

        channel_title.setText(content.getColumnName());
       // Only a value of 1 counts as subscribed. Any other value, including 0, shows the blue join
       // button.
       if( content.getSubscribed()==1){
           channel_sub.setText("已关注");
           channel_sub.setBackgroundResource(R.drawable.circle_add_bg_grey);
       }else{
           channel_sub.setText("加入");
           channel_sub.setBackgroundResource(R.drawable.circle_add_bg_blue);
       }
        // With a null listener, the button keeps whatever tag and listener an earlier binding of
        // this recycled holder left on it.
        if (clickListener != null) {
            channel_sub.setTag(content);
            channel_sub.setOnClickListener(clickListener);
        }
    }



}

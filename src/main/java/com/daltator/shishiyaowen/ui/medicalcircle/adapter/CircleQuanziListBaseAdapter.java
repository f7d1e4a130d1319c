/*
 * Backs a list widget with search result beans, showing each as an image, a title, a follower
 * count and a follow button. The list is supplied through setLists, not the constructor. getView
 * reuses row views by keeping a ViewHolder in each view's tag. If a shared click listener is set,
 * it is attached to each follow button, with that row's bean as the button's tag, so one handler
 * can tell the rows apart. removeAllItem empties the list and refreshes the widget.
 */
package com.daltator.shishiyaowen.ui.medicalcircle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.ui.medicalcircle.circlebean.SearchResultListJsonBean;
import com.daltator.shishiyaowen.utils.GlideUtils;
import com.daltator.shishiyaowen.view.RoundImageView;

import java.util.List;

public class CircleQuanziListBaseAdapter extends BaseAdapter {

    /**
     * Created once from the constructor's context and reused for every row.
     */
    protected LayoutInflater mInflater;

    private Context context;
    private List<SearchResultListJsonBean> lists;
    private View.OnClickListener onClickListenerSub;

    public void setOnClickListenerSub(View.OnClickListener onClickListenerSub) {
        this.onClickListenerSub = onClickListenerSub;
    }

    public void setLists(List<SearchResultListJsonBean> lists) {
        // Stores the caller's list itself, without copying it and without notifying the widget.
        // Callers call notifyDataSetChanged to show the change.
        this.lists = lists;
    }
    public void removeAllItem(){
        if(lists != null){
            // Clears the same list object given to setLists, so the caller's list is emptied too.
            // When no list was set, it still notifies.
            lists.clear();
        }
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        // Returns 0 for both a null list and an empty one, so getView is not asked for rows in
        // either case.
        if (this.lists != null && this.lists.size() > 0) {
            return this.lists.size();
        }else{
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        if (this.lists != null) {
            return this.lists.get(position);
        }
        return null;
    }


    public CircleQuanziListBaseAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id shifts when items before it are removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        SearchResultListJsonBean bean = lists.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.circle_search_add_top_item, null);
            holder.channel_img = (RoundImageView) convertView.findViewById(R.id.channel_img);
            holder.channel_title = (TextView) convertView.findViewById(R.id.channel_title);
            holder.tv_gz_num = (TextView) convertView.findViewById(R.id.tv_gz_num);
            holder.channel_sub = (TextView) convertView.findViewById(R.id.channel_sub);
            convertView.setTag(holder);

        } else {
            // Reuses the holder stored when this row view was first inflated, which skips the
            // findViewById lookups.
            holder = (ViewHolder) convertView.getTag();
        }

        // Adds a "people following" suffix to the count. For example, 12 becomes "12人关注".
        holder.tv_gz_num.setText(bean.getFollowNumber() + "人关注");
        holder.channel_title.setText(bean.getColumnName());
        GlideUtils.loaderCircleCropImage(context, bean.getPictureUrl(), holder.channel_img);

        // Only the value 1 counts as followed and shows the grey followed label. Any other value
        // shows the blue follow label.
        if (bean.getSubscribed() == 1) {
            holder.channel_sub.setText("已关注");
            holder.channel_sub.setBackgroundResource(R.drawable.circle_add_bg_grey_no);
        } else {
            holder.channel_sub.setText("关注");
            holder.channel_sub.setBackgroundResource(R.drawable.circle_add_bg_blue_no);
        }

        if(onClickListenerSub!=null){
            // Puts the bean in the button's tag so the shared listener can read which search
            // result was tapped.
            holder.channel_sub.setTag(bean);
            holder.channel_sub.setOnClickListener(onClickListenerSub);
        }
        return convertView;
    }

    /**
     * Caches the four child views of one row and is kept in that row view's tag.
     */
    public static class ViewHolder {
        public RoundImageView channel_img;
        public TextView channel_title;
        public TextView tv_gz_num;
        public TextView channel_sub;
    }


}

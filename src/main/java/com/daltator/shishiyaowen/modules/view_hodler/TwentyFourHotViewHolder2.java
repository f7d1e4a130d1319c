/*
 * Shows hot headlines as a rotating ticker in a ViewFlipper. setContent rebuilds the flipper with
 * one inflated title row per non-null entry, tags each row with its bean, and starts an
 * auto-advance loop on the Handler given to the constructor. mRunnable flips to the next row and
 * reposts itself every period milliseconds. Clicking a title opens that entry, and clicking the
 * root opens the row the flipper is currently showing.
 */
package com.daltator.shishiyaowen.modules.view_hodler;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;
import com.daltator.shishiyaowen.ui.news.SuperNewBean;
import com.daltator.shishiyaowen.ui.news.SwitchUtils;
import com.daltator.shishiyaowen.utils.ViewUtils;

import java.util.List;

/**
 * 新的24小时热点播报
 */

public class TwentyFourHotViewHolder2 extends RecyclerView.ViewHolder {


    private Context mContext;
    private ViewFlipper vfHot24;
    private LinearLayout ll_root;
    private ImageView vote_state_icon;
    private Handler mHandler;


    /**
     * handler may be null. The flipper is still filled, but it never advances on its own.
     */
    public TwentyFourHotViewHolder2(View  view, Handler handler) {
        super(view);

        this.mHandler = handler;

        vfHot24 = (ViewFlipper) view.findViewById(R.id.vf_hot_24);
        ll_root = (LinearLayout) view.findViewById(R.id.ll_root);
        vote_state_icon = (ImageView) view.findViewById(R.id.vote_state_icon);

    }


    public void setContent(final List<SuperNewBean.ListBean> list, final Context mContext) {

        this.mContext = mContext;

        // Runs before the empty check, so the icon is configured even when there are no headlines.
        ViewUtils.setImageConfig(vote_state_icon, "home_pic_hours",mContext);

        // A null or empty list returns here, so the flipper keeps its previous children and
        // listeners.
        if (list == null || list.size() <= 0) {
            return;
        }
        // Clears the rows from an earlier bind so a recycled holder does not pile up duplicate
        // headlines.
        vfHot24.removeAllViews();

        vfHot24.setInAnimation(mContext, R.anim.main_notice_transition_up);
        vfHot24.setOutAnimation(mContext, R.anim.main_notice_transition_down);

        for (int i = 0; i < list.size(); i++) {

            SuperNewBean.ListBean listBean = list.get(i);

            // Null entries get no row, so flipper positions can differ from list indices. The
            // row's tag maps it back to its bean.
            if(listBean!=null){
                View layout = LayoutInflater.from(mContext).inflate(R.layout.item_main_notice_layout, null);
                layout.setTag(listBean);
                TextView tvTitle = (TextView) layout.findViewById(R.id.tv_title);
                tvTitle.setText(listBean.getTitle());
                tvTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Content content = SwitchUtils.beanToContent(listBean);

                        OpenHandler.openContent(mContext, content);
                    }
                });

                vfHot24.addView(layout);
            }

        }

        if(mHandler!=null){
            // Clearing pending callbacks first keeps a single loop running; otherwise each rebind
            // would add another chain and the ticker would flip faster. Passing null removes every
            // callback and message on this Handler, not only mRunnable.
            mHandler.removeCallbacksAndMessages(null);
            mHandler.postDelayed(mRunnable, period);
        }


        ll_root.setTag(list);

        ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is read back from the root's tag, set just above.
                List<SuperNewBean.ListBean> listBeans = (List<SuperNewBean.ListBean>) v.getTag();
                View current = vfHot24.getCurrentView();
                if(listBeans!=null && listBeans.size()>0 && current!=null){
                    // The current row's tag is the bean stored when that row was inflated.
                    SuperNewBean.ListBean listBean = (SuperNewBean.ListBean) current.getTag();
                    Content content = SwitchUtils.beanToContent(listBean);
                    OpenHandler.openContent(mContext, content);

                }




            }
        });

    }


    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (mHandler != null) {
                vfHot24.showNext();
                // Reposting itself keeps the loop going until removeCallbacksAndMessages clears
                // it, so the flipper advances every 3000 ms.
                mHandler.postDelayed(this, period);
            }
        }
    };

    /**
     * Delay in milliseconds, used for the first flip and for every flip after it.
     */
    private static final int period = 3000;


}

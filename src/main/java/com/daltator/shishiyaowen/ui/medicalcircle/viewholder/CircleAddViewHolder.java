/*
 * Shows a three-column grid of columns inside one feed row and handles subscribe and unsubscribe
 * taps on them. Binding builds a new adapter over the bean's child list and gives it one shared
 * click listener. When a logged-in user taps, the listener reads the column bean from the button's
 * tag and calls mergeOneTag. mergeOneTag flips the bean's subscribed flag at once, sends the new
 * state to the server as JSON, and restores the old value if the request fails. A logged-out user
 * is sent to the login screen instead.
 */
package com.daltator.shishiyaowen.ui.medicalcircle.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.api.Api;
import com.daltator.shishiyaowen.bean.User;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;
import com.daltator.shishiyaowen.ui.medicalcircle.adapter.CircleAddColunmListAdapter;
import com.daltator.shishiyaowen.ui.medicalcircle.circlebean.ArrayJsonBean;
import com.daltator.shishiyaowen.ui.medicalcircle.circlebean.CircleBean;
import com.daltator.shishiyaowen.ui.medicalcircle.circlebean.ResultListJsonBean;
import com.daltator.shishiyaowen.utils.JSONObject;
import com.daltator.shishiyaowen.utils.ToastUtils;
import com.google.gson.Gson;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class CircleAddViewHolder extends RecyclerView.ViewHolder {


    @ViewInject(R.id.mgridView)
    private RecyclerView recyclerView;
    private CircleAddColunmListAdapter circleAddColunmListAdapter;
    /**
     * Kept from the last setContent call so the click listener can open the login screen with it.
     */
    private Context mContext;

    public CircleAddViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);

    }

    public void setContent(CircleBean content, Context mContext) {
        this.mContext=mContext;
        // A new layout manager and adapter are made on every bind, so a recycled holder shows only
        // the current row's columns.
        GridLayoutManager mgridView = new GridLayoutManager(mContext, 3);
        recyclerView.setLayoutManager(mgridView);
        circleAddColunmListAdapter = new CircleAddColunmListAdapter(mContext, content.getArrayChildrenBean());
        circleAddColunmListAdapter.setOnClickListenerSub(new OnClickListenerSub());
        recyclerView.setAdapter(circleAddColunmListAdapter);
    }


    private class OnClickListenerSub implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (User.isAlreadyLogined()) {
                // The cast assumes the clicked view is the TextView button whose tag holds the
                // column bean.
                final TextView channel_sub = (TextView) v;
                final ResultListJsonBean.ResultListBean content = (ResultListJsonBean.ResultListBean) v.getTag();
                if (content == null) return;
                mergeOneTag(content, channel_sub);
            } else {
                OpenHandler.openUserLoginActivity(mContext);
            }


        }
    }

    private void mergeOneTag(final ResultListJsonBean.ResultListBean content, final TextView channel_sub) {
        // The old value is saved so every failure path can put it back. The flag is flipped before
        // the request (for example, 0 becomes 1), so the JSON body carries the new value.
        final int previous = content.getSubscribed();
        if(content.getSubscribed()==1){
            content.setSubscribed(0);
        }else{
            content.setSubscribed(1);
        }
        // The request body holds only the column id, the name and the new subscribed flag.
        ArrayJsonBean.ChildrenBeanJson childrenBean = new ArrayJsonBean.ChildrenBeanJson();
        childrenBean.setColumnId(content.getColumnId());
        childrenBean.setColumnName(content.getColumnName());
        childrenBean.setSubscribed(content.getSubscribed());
        Gson gson = new Gson();
        String s = gson.toJson(childrenBean);

        Api.mergeOneTag(s, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // Any parse failure is caught below, logged, and the flag is restored.
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String message = jsonObject.getString("message");
                    int success = jsonObject.getInt("suc");
                    if (success == 1) {
                        // The button follows the already-flipped flag. When suc is not 1, a
                        // toast is shown and the bean gets its previous value back.
                        if (content.getSubscribed() == 1) {
                            channel_sub.setText("已关注");
                            channel_sub.setBackgroundResource(R.drawable.circle_add_bg_grey);
                        } else {
                            channel_sub.setText("加入");
                            channel_sub.setBackgroundResource(R.drawable.circle_add_bg_blue);
                        }


                    } else {
                        content.setSubscribed(previous);
                        ToastUtils.showToast(message);
                    }
                } catch (Exception e) {
                    content.setSubscribed(previous);
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // On a network error the flag is restored without a message. The button text
                // changes only on success, so it still matches the restored flag.
                content.setSubscribed(previous);
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });


    }
}

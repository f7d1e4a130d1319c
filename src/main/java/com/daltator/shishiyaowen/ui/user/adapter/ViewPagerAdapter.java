/*
 * Feeds a ViewPager with one full-size image page per URL in the URL list, loading each image
 * through Glide. Each page is made clickable by pairing it with the entry at the same index in the
 * second list. A click opens in-app content when that entry carries result content, and otherwise
 * opens its link URL as a web page. Entries with neither, or a null entry, do nothing. The pager
 * creates and removes pages on demand, so the adapter holds no views of its own.
 */
package com.daltator.shishiyaowen.ui.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.bean.LookCoverBean;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;
import com.daltator.shishiyaowen.ui.user.LookCoverActivity;

import java.util.ArrayList;

public class ViewPagerAdapter extends PagerAdapter {

    private ArrayList<String> list ;
    private ArrayList<LookCoverBean.DataBean.ArrJsonBean> contents ;
    private Context context ;
    private boolean isIntoWeb= false;
    private boolean isIntoInner = false;

    public ViewPagerAdapter(Context context, ArrayList<String> list, ArrayList<LookCoverBean.DataBean.ArrJsonBean> contents) {
        this.context = context ;
        this.list = list ;
        this.contents = contents;
    }

    @Override
    public int getCount() {
        // The page count comes only from the URL list, so the entry list must hold at least as
        // many items for contents.get(position) to succeed.
        return list.size();
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        Glide.with(context)
                .load(list.get(position))
                .into(imageView) ;
        // FIT_XY stretches the image to fill the whole page whatever its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        container.addView(imageView);
        // Held as final so the click listener below acts on the entry for this page's position.
        final LookCoverBean.DataBean.ArrJsonBean arrJsonBean = contents.get(position);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(arrJsonBean ==null){
                    return;
                }
                if(arrJsonBean.getResultContent()!=null){
                    isIntoWeb = true;
                    isIntoInner = true;
                    LookCoverBean.DataBean.ArrJsonBean.ResultContentBean resultContentBean = arrJsonBean.getResultContent();
                    if(resultContentBean!=null){
                        int id = resultContentBean.getContentId();
                        // The same id goes into both the id and contentId fields, and the same
                        // type into both type fields, of the Content passed to OpenHandler.
                        int type = resultContentBean.getContentType();
                        Content async_content = new Content();
                        async_content.setId(id);
                        async_content.setContentId(id);
                        async_content.setContentType(type);
                        async_content.setType(type);
                        OpenHandler.openContent(context, async_content);
                    }
                }else{
                    if(!TextUtils.isEmpty(arrJsonBean.getLinkUrl())){
                        // The cast requires the adapter's context to be a LookCoverActivity, and
                        // the boolean returned by openWeb is kept in isIntoWeb.
                        isIntoWeb= OpenHandler.openWeb((LookCoverActivity)context,arrJsonBean.getLinkUrl(),1);
                    }
                }
            }
        });
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View)object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The view returned from instantiateItem is itself the key object, so an identity
        // comparison matches a page to its key.
        return view == object ;
    }
}

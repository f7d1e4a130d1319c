/*
 * Drives a ConvenientBanner carousel from a list of Content and keeps a title and type icon in
 * step with the page on screen. setup sets looping, page points and auto-turning according to the
 * item count. It then hands the pages to cbViewHolderCreator, which makes one TopItemHolder per
 * page, and installs a TopPageChangeListener for later page changes. Both setup and
 * TopItemHolder.createView read rateW and rateH, so setViewRate should be called before setup.
 */
package com.daltator.shishiyaowen.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.listener.SimplePageChangeListener;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;
import com.daltator.shishiyaowen.utils.GlideUtils;
import com.daltator.shishiyaowen.utils.ImageLoaderInterface;
import com.daltator.shishiyaowen.utils.ViewUtils;
import com.daltator.shishiyaowen.view.RatioImageView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 顶部，轮播图
 */
public class TopViewHolder extends RecyclerView.ViewHolder {

    @ViewInject(R.id.convenientBanner)
    public ConvenientBanner convenientBanner;

    @ViewInject(R.id.recommend_icon)
    public TextView icon;
    @ViewInject(R.id.recommend_title)
    public TextView title;

    @ViewInject(R.id.item_View)
    public View item_View;
    @ViewInject(R.id.bottom_view)
    public View bottomView;
    @ViewInject(R.id.top_view)
    public View topView;

    private static final String TAG = TopViewHolder.class.getSimpleName();
    private Context context;

    /**
     * Column id that setup passes to the banner when there is more than one page; it stays -1
     * unless the three-argument constructor was used.
     */
    private int coulumId = -1;
    private int currentPosition = -1;

    /**
     * Width and height weights, 16:9 by default, used for the banner container and for every page
     * image.
     */
    int rateW = 16;
    int rateH = 9;

    private ArrayList<ImageView> mPointViews = new ArrayList<>();

    public TopViewHolder(View itemView, Context context) {
        super(itemView);
        x.view().inject(this, itemView);
        this.context = context;
    }

    public TopViewHolder(View itemView, Context context, int coulumId) {
        super(itemView);
        x.view().inject(this, itemView);
        this.context = context;
        this.coulumId = coulumId;
    }

    /**
     * A zero in either argument resets both weights to 16:9. For example, setViewRate(4, 0) gives
     * 16 and 9, so neither weight can become zero.
     */
    public void setViewRate(int rateW, int rateH) {
        if (rateW != 0 && rateH != 0) {
            this.rateW = rateW;
            this.rateH = rateH;
        } else {
            this.rateW = 16;
            this.rateH = 9;
        }
    }


    public void setup(List<Content> dataList) {

        if (dataList != null && dataList.size() > 0) {

            // Any running auto-turn is stopped first. The multi-page branch starts it again with a
            // 3000 ms interval, and a single page is left still.
            if (convenientBanner.isTurning()) {
                convenientBanner.stopTurning();
            }

            item_View.setVisibility(View.VISIBLE);
            ViewUtils.setViewRate(item_View, rateW, rateH);
            // With two or more items, the banner loops, shows page points and turns every 3000 ms.
            // With exactly one item, it neither loops nor shows points.
            if (dataList.size() > 1) {
                convenientBanner.setCanLoop(true);
                convenientBanner.setPointViewVisible(true);
                convenientBanner.setFlagOnTuchStop(true);
                convenientBanner.setFlagLoadingView(true);
                convenientBanner.setcBannercolumnId(coulumId);
                if (!convenientBanner.isTurning()) {
                    convenientBanner.startTurning(3000L);
                }
                bottomView.setVisibility(View.VISIBLE);
                convenientBanner.setCustomPageIndicator(new int[]{R.drawable.banner_indicator_point_nomal, R.drawable.banner_indicator_point_select});
            } else {
                convenientBanner.setCanLoop(false);
                convenientBanner.setPointViewVisible(false);
                bottomView.setVisibility(View.VISIBLE);

                convenientBanner.setCustomPageIndicator(new int[]{R.drawable.banner_indicator_point_nomal, R.drawable.banner_indicator_point_select});
            }

            //将新闻数据赋值
            convenientBanner.setPages(
                    cbViewHolderCreator, dataList);
            convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
            convenientBanner.setOnPageChangeListener(new TopPageChangeListener(icon, title, dataList));
            itemView.setVisibility(View.VISIBLE);
            // Title and icon start from item 0; TopPageChangeListener updates them as other pages
            // are selected.
            Content current = dataList.get(0);
            String text = current.getTitle();
            title.setText(text);
            icon.setVisibility(View.GONE);
            ViewUtils.setIconType(current, icon);

        } else {
            // A null or empty list hides both the holder's root view and the banner container.
            itemView.setVisibility(View.GONE);
            item_View.setVisibility(View.GONE);
        }

    }

    /**
     * Instance field initializers run at construction, so the creator exists before setup uses it,
     * even though it is declared below setup.
     */
    private CBViewHolderCreator<TopItemHolder> cbViewHolderCreator = new CBViewHolderCreator<TopItemHolder>() {
        @Override
        public TopItemHolder createHolder() {
            return new TopItemHolder();
        }
    };

    public void setCoustemPageIndicator(int[] indicatorColors, List<Content> dataList) {
    }

    /**
     * This is an inner (non-static) class, so each page reads the enclosing holder's current rateW
     * and rateH when its view is created.
     */
    class TopItemHolder implements Holder<Content>, ImageLoaderInterface {
        private RatioImageView image;

        @Override
        public View createView(final Context context) {
            image = new RatioImageView(context);
            image.setHorizontalWeight(rateW);
            image.setVerticalWeight(rateH);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The click reads the Content from the view's tag, so a reused page view opens
            // whichever item UpdateUI bound to it last.
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Content c = (Content) v.getTag(R.id.indexTag);
                    OpenHandler.openContent(context, c);
                }
            });
            return image;
        }

        @Override
        public void UpdateUI(final Context context, int position, Content data) {
            // Stores the item on the view for the click listener from createView, then loads the
            // item's big image.
            image.setTag(R.id.indexTag, data);
            GlideUtils.loaderImage(context, data.getImgUrlBig(), image);
        }
    }

    public class TopPageChangeListener extends SimplePageChangeListener {
        private TextView icon;
        private TextView title;
        private List<Content> contents;

        /**
         * Keeps the same list reference that setup passed to the banner, so page positions index
         * the same items.
         */
        public TopPageChangeListener(TextView icon, TextView title, List<Content> contents) {
            this.icon = icon;
            this.title = title;
            this.contents = contents;
        }

        @Override
        public void onPageSelected(int position) {
            // Expects position to be an index into contents. Like setup does for item 0, it shows
            // that item's title, then resets the icon and applies ViewUtils.setIconType again.
            if (contents != null) {
                Content current = contents.get(position);
                title.setText(current.getTitle());
                icon.setVisibility(View.GONE);
                ViewUtils.setIconType(current, icon);
            }
        }

    }
}

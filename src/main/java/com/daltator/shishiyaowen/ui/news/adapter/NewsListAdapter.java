/*
 * Turns a list of Content items into RecyclerView rows for a news feed and supplies divider rules
 * to a FlexibleDividerDecoration. getItemViewType maps each item's contentType to a view type
 * number. onCreateViewHolder maps that number to a layout and a holder class, and onBindViewHolder
 * finds the holder's class with instanceof checks and passes it the item. A click on a row stores
 * the item id with today's date in the read cache, re-binds some holder types and then calls the
 * registered OnItemClickListener. The contents list, the context and the special-channel flag are
 * shared by all these paths.
 */
package com.daltator.shishiyaowen.ui.news.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.bean.Type;
import com.daltator.shishiyaowen.modules.view_hodler.AudioViewHolderRightImage;
import com.daltator.shishiyaowen.modules.view_hodler.BaoLiaoViewHolder;
import com.daltator.shishiyaowen.modules.view_hodler.BigPicViewHolder;
import com.daltator.shishiyaowen.modules.view_hodler.NewsHotViewHolder;
import com.daltator.shishiyaowen.modules.view_hodler.NoPicViewHolder;
import com.daltator.shishiyaowen.modules.view_hodler.SinglePicViewHolder;
import com.daltator.shishiyaowen.modules.view_hodler.SpecialColumnViewHolder;
import com.daltator.shishiyaowen.modules.view_hodler.ThreePicViewHolder;
import com.daltator.shishiyaowen.styletype.StyleType;
import com.daltator.shishiyaowen.ui.audio.viewholder.AudioViewHolderSimpleLeft;
import com.daltator.shishiyaowen.ui.gallery.viewholder.GalleryThreeImageViewHolder;
import com.daltator.shishiyaowen.ui.huodong.viewholder.HuoDongViewHolder;
import com.daltator.shishiyaowen.ui.huodong.viewholder.HuoDongWithCardViewHolder;
import com.daltator.shishiyaowen.ui.huodong.viewholder.MyViewHolderMinimal;
import com.daltator.shishiyaowen.ui.huodong.viewholder.MyViewHolderNorm;
import com.daltator.shishiyaowen.ui.news.viewholder.ADViewHolder;
import com.daltator.shishiyaowen.ui.news.viewholder.ADViewHolder1;
import com.daltator.shishiyaowen.ui.news.viewholder.ADViewHolder182;
import com.daltator.shishiyaowen.ui.news.viewholder.NewsViewHolderIamgeAtRight;
import com.daltator.shishiyaowen.ui.special.SpecialImageViewHolder;
import com.daltator.shishiyaowen.ui.special.SpecialImageViewHolder2;
import com.daltator.shishiyaowen.ui.subcribe_horn.viewHolder.MediaContentListViewHolder;
import com.daltator.shishiyaowen.ui.video.viewholder.ComVideoViewHolder;
import com.daltator.shishiyaowen.ui.video.viewholder.VideoPlayerShortViewHolder;
import com.daltator.shishiyaowen.ui.video.viewholder.VideoPlayerShortViewHolderSpecial;
import com.daltator.shishiyaowen.ui.video.viewholder.VideoPlayerViewHolder;
import com.daltator.shishiyaowen.ui.video.viewholder.VideoViewHolder;
import com.daltator.shishiyaowen.ui.viewholder.GalleryViewHolder;
import com.daltator.shishiyaowen.ui.viewholder.HomeLiveWidescreenViewListHolder;
import com.daltator.shishiyaowen.ui.viewholder.ImagesViewHolder;
import com.daltator.shishiyaowen.ui.viewholder.ImagesViewHolder5;
import com.daltator.shishiyaowen.ui.viewholder.LiveViewListHolder;
import com.daltator.shishiyaowen.ui.viewholder.LiveWithTimeViewHolder;
import com.daltator.shishiyaowen.ui.viewholder.NewsViewHolder;
import com.daltator.shishiyaowen.ui.viewholder.NewsViewTempleHolder;
import com.daltator.shishiyaowen.ui.viewholder.VoteListItemViewHolder;
import com.daltator.shishiyaowen.ui.vote.viewholder.VoteListItemViewHolderShowTime;
import com.daltator.shishiyaowen.utils.BizUtils;
import com.daltator.shishiyaowen.utils.Utils;
import com.daltator.shishiyaowen.view.FlexibleDividerDecoration;
import com.daltator.shishiyaowen.view.HorizontalDividerItemDecoration;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 新闻列表转换类型
 **/
public class NewsListAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements FlexibleDividerDecoration.PaintProvider, FlexibleDividerDecoration.VisibilityProvider,
        HorizontalDividerItemDecoration.MarginProvider {

    /**
     * Log tag; onCreateViewHolder logs every view type it inflates under this name.
     */
    public static final String TAG = NewsListAdapter.class.getSimpleName();

    /**
     * true 特刊频道
     */
    private boolean isSpecicalFlag = false;

    private Context context;
    private final LayoutInflater inflater;
    /**
     * Holds the caller's list itself, not a copy, so edits the caller makes show up here once
     * RecyclerView is notified; if it is null, getItemCount reports 0.
     */
    private List<Content> contents;

    public NewsListAdapter(Context context, List<Content> contents) {
        this.context = context;
        this.contents = contents;
        // Built once from the constructor's context and used for most layouts; the video case
        // builds its own inflater from the parent's context instead.
        inflater = LayoutInflater.from(context);
    }

    /**
     * Read only when a video row (view type 9) is created, not when it is bound, so a change
     * affects holders inflated afterwards; holders that already exist keep their layout.
     */
    public void setSpecicalFlag(boolean specicalFlag) {
        isSpecicalFlag = specicalFlag;
    }

    /**
     * Starts from the numeric value of the item's Type and overrides it to 13 only when
     * contentType is 7 and specialType is 2; contentType 7 with specialType 1 keeps its own Type
     * value, while specialType 2 yields Type.valueOf(13).
     */
    public Type getItemType(Content content) {
        int value = content.getType().value();
        int contentType = content.getContentType();
        int specialType = content.getSpecialType();
        if (contentType == 7 && specialType == 2) { //合辑情况增加类型
            value = 13;
        }
        return Type.valueOf(value);
    }

    /**
     * 通过 contentType 来判断返回类型
     *
     * @param position 索引位置
     * @return 返回添加的类型
     */
    @Override
    public int getItemViewType(int position) {
        // The view type equals contentType for 1 through 12 and for 16; any other value, such as
        // 0, 13 or 20, falls through to the final return.
        Content content = contents.get(position);
        int contentType = content.getContentType();
        content.getSpecialType();
        content.isSpecialContent();
        content.getStyleType();
        if (contentType == 1) {
            return 1;
        } else if (contentType == 2) {
            return 2;
        } else if (contentType == 3) {
            return 3;
        } else if (contentType == 4) {
            return 4;
        } else if (contentType == 5) {
            return 5;
        } else if (contentType == 6) {
            return 6;
        } else if (contentType == 7) {
            return 7;
        } else if (contentType == 8) {
            return 8;
        } else if (contentType == 9) {
            return 9;
        } else if (contentType == 11) {
            return 11;
        } else if (contentType == 12) {
            return 12;
        } else if (contentType == 16) {
            return 16;
        } else if (contentType == 10) {
            return 10;
        }

        // Fallback for unlisted contentType values: 14, for example, returns 5 and is shown with
        // the same NewsHotViewHolder row as contentType 5.
        return 5;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Log.i(TAG, "viewType:==" + viewType);
        // Each case pairs one layout with one holder class, and some numbers share a pair: 2 and 3
        // both give the vote row, 5 and 12 the image-text news row, and 10 and 22 the
        // single-picture row. Any number without a case, including 0, gets the template news row.
        switch (viewType) {

            case 1:
                View contentView1 = inflater.inflate(R.layout.common_active_item, viewGroup, false);
                return new HuoDongWithCardViewHolder(contentView1);
            case 2:
                View contentView3 = inflater.inflate(R.layout.vote_list_item, viewGroup, false);
                return new VoteListItemViewHolder(contentView3);

            case 3://投票
                View contentView2 = inflater.inflate(R.layout.vote_list_item, viewGroup, false);
                return new VoteListItemViewHolder(contentView2);
            case 4://直播
                View contentView4 = inflater.inflate(R.layout.live_list_item_with_time, viewGroup, false);
                return new LiveWithTimeViewHolder(contentView4);
            case 5://新闻
                View contentView5 = inflater.inflate(R.layout.common_image_text_item, viewGroup, false);
                return new NewsHotViewHolder(contentView5);
            case 6://图集
                View contentView6 = inflater.inflate(R.layout.base_photoset_item5, viewGroup, false);
                return new ImagesViewHolder5(contentView6);

            case 7://合辑
                View contentView7 = inflater.inflate(R.layout.common_special_item, viewGroup, false);
                return new SpecialImageViewHolder2(contentView7);

            case 8://广告
                return new ADViewHolder182(inflater.inflate(R.layout.base_ad_182_layout, viewGroup, false));
            case 9://视频
                // The flag is checked when the holder is created, so the layout follows whatever
                // value the flag held at that moment.
                if (isSpecicalFlag) {
                    View contentView9 = LayoutInflater.from(viewGroup.getContext())
                            .inflate(R.layout.common_bigvideo_sz_item_special, viewGroup, false);
                    return new VideoPlayerShortViewHolderSpecial(contentView9, context);
                } else {
                    View contentView9 = LayoutInflater.from(viewGroup.getContext())
                            .inflate(R.layout.common_bigvideo_sz_item, viewGroup, false);
                    return new VideoPlayerShortViewHolder(contentView9, context);
                }

            case 10:
                View contentView10 = inflater.inflate(R.layout.com_item_single_pic, viewGroup, false);
                return new SinglePicViewHolder(contentView10);

            case 11:
                View contentView11 = inflater.inflate(R.layout.audio_item_right_pic, viewGroup, false);
                return new AudioViewHolderRightImage(contentView11);

            case 12:
                View contentView12 = inflater.inflate(R.layout.common_image_text_item, viewGroup, false);
                return new NewsHotViewHolder(contentView12);

            // Uses the same holder class as case 7 but a different layout; 13 is the value
            // getItemType gives for contentType 7 with specialType 2.
            case 13://合辑
                View contentView15 = inflater.inflate(R.layout.common_special_coum_item, viewGroup, false);
                return new SpecialImageViewHolder2(contentView15);

            case 16://爆料
                View contentView160 = inflater.inflate(R.layout.common_disclose_item, viewGroup, false);
                return new BaoLiaoViewHolder(contentView160);
            // This case and case 9 are the only ones that pass the adapter's context into the
            // holder constructor.
            case 20:
                View contentView11_ = inflater.inflate(R.layout.media_content_list_item, viewGroup, false);
                return new MediaContentListViewHolder(contentView11_, context);

            case 21:
                //21 无图 22 单图 23 大图 24 三图
                View contentView13 = inflater.inflate(R.layout.com_item_no_pic, viewGroup, false);
                return new NoPicViewHolder(contentView13);
            case 22:
                View contentView14 = inflater.inflate(R.layout.com_item_single_pic, viewGroup, false);
                return new SinglePicViewHolder(contentView14);
            case 23:
                View contentView15_ = inflater.inflate(R.layout.com_item_big_pic, viewGroup, false);
                return new BigPicViewHolder(contentView15_);
            case 24:
                View contentView16 = inflater.inflate(R.layout.com_item_three_pic, viewGroup, false);
                return new ThreePicViewHolder(contentView16);
            default:
                return new NewsViewTempleHolder(inflater.inflate(R.layout.base_news_item_temple, viewGroup, false));
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final Content content = getItem(position);
        // The numeric id is turned into a string, so 42 becomes "42"; this string is the key
        // written to the read cache when the row is clicked.
        final String id = "" + content.getId();
        if (holder != null) {
            // A new listener is set on every bind, replacing the one left from the holder's
            // previous item. It captures content, id and the position at bind time, so it reports
            // that position until the row is bound again.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Marking the item read comes first, so the cache is saved and the listed
                    // holder types are re-bound before the external listener is called.
                    clickShowAreadRed(id, holder, content);//设置已读
                    if (null != mOnItemClickListener) {
                        mOnItemClickListener.onClick(holder.itemView, position);
                    }
                }
            });
        }

        // First of two independent instanceof chains. Both chains run on every bind, so a holder
        // matched here is still checked against the second chain below.
        if (holder instanceof NoPicViewHolder) {
            ((NoPicViewHolder) holder).setContent(content, context);
        } else if (holder instanceof SinglePicViewHolder) {
            ((SinglePicViewHolder) holder).setContent(content, context);
        } else if (holder instanceof ThreePicViewHolder) {
            ((ThreePicViewHolder) holder).setContent(content, context);
        } else if (holder instanceof BigPicViewHolder) {
            ((BigPicViewHolder) holder).setContent(content, context);
        } else if (holder instanceof MediaContentListViewHolder) {
            ((MediaContentListViewHolder) holder).setContent(content, context);
        } else if (holder instanceof NewsViewHolder) {
            ((NewsViewHolder) holder).setData(content, context);
        } else if (holder instanceof ImagesViewHolder) {
            ((ImagesViewHolder) holder).setData(content, context);
        }

        // In an else-if chain the first matching branch wins, so a holder class that extends
        // another listed class gets its own binding only if it appears before its parent.
        if (holder instanceof NewsHotViewHolder) {
            ((NewsHotViewHolder) holder).setContent(content, context);
        } else if (holder instanceof NewsViewTempleHolder) {
            NewsViewTempleHolder newsViewHolder = (NewsViewTempleHolder) holder;
            // The template holder receives the context through a separate setter, called before
            // setData.
            newsViewHolder.setContext(context);
            newsViewHolder.setData(content);
        } else if (holder instanceof ImagesViewHolder) {
            ((ImagesViewHolder) holder).setData(content, context);
        } else if (holder instanceof NewsViewHolderIamgeAtRight) {
            ((NewsViewHolderIamgeAtRight) holder).setData(context, content);
        } else if (holder instanceof GalleryThreeImageViewHolder) {
            ((GalleryThreeImageViewHolder) holder).setContent(content, context);
        } else if (holder instanceof GalleryViewHolder) {
            ((GalleryViewHolder) holder).setContent(content, context);
        } else if (holder instanceof ImagesViewHolder5) {
            ((ImagesViewHolder5) holder).setData(content, context);
        } else if (holder instanceof VideoViewHolder) {
            ((VideoViewHolder) holder).setContent(content, context);
        }

        /**
         * 短视屏，特刊修改为 VideoPlayerShortViewHolderSpecial
         */
        else if (holder instanceof VideoPlayerShortViewHolder) {
            VideoPlayerShortViewHolder videoPlayerViewHolder = (VideoPlayerShortViewHolder) holder;
            // Both short-video holders are given this adapter before onBind; VideoPlayerViewHolder
            // below is only bound.
            videoPlayerViewHolder.setRecyclerBaseAdapter(this);
            videoPlayerViewHolder.onBind(content, position);
        } else if (holder instanceof ComVideoViewHolder) {
            ((ComVideoViewHolder) holder).setData(content, context);
        } else if (holder instanceof VideoPlayerViewHolder) {
            VideoPlayerViewHolder videoPlayerViewHolder = (VideoPlayerViewHolder) holder;
            videoPlayerViewHolder.onBind(content, position);
        } else if (holder instanceof VideoPlayerShortViewHolderSpecial) {
            VideoPlayerShortViewHolderSpecial videoPlayerViewHolder = (VideoPlayerShortViewHolderSpecial) holder;
            videoPlayerViewHolder.setRecyclerBaseAdapter(this);
            videoPlayerViewHolder.onBind(content, position);
        }

        else if (holder instanceof SpecialImageViewHolder) {
            ((SpecialImageViewHolder) holder).setData(content, null, context);
        } else if (holder instanceof SpecialImageViewHolder2) {
            ((SpecialImageViewHolder2) holder).setData(content, context);
        } else if (holder instanceof VoteListItemViewHolderShowTime) {
            ((VoteListItemViewHolderShowTime) holder).setContent(content, context);
        } else if (holder instanceof VoteListItemViewHolder) {
            ((VoteListItemViewHolder) holder).setContent(context, content);
        } else if (holder instanceof HuoDongWithCardViewHolder) {
            ((HuoDongWithCardViewHolder) holder).setData(context, content);
        } else if (holder instanceof LiveViewListHolder) {
            ((LiveViewListHolder) holder).setData(content, context);
        } else if (holder instanceof HomeLiveWidescreenViewListHolder) {
            ((HomeLiveWidescreenViewListHolder) holder).setData(context, content);
        } else if (holder instanceof LiveWithTimeViewHolder) {
            ((LiveWithTimeViewHolder) holder).setData(context, content);
        } else if (holder instanceof BaoLiaoViewHolder) {
            ((BaoLiaoViewHolder) holder).setContent(content, context);
        } else if (holder instanceof ADViewHolder) {
            ((ADViewHolder) holder).setData(content, context);
        } else if (holder instanceof ADViewHolder1) {
            ((ADViewHolder1) holder).setData(content, context);
        } else if (holder instanceof ADViewHolder182) {
            ((ADViewHolder182) holder).setData(content, context);
        }
        else if (holder instanceof SpecialColumnViewHolder) {
            ((SpecialColumnViewHolder) holder).setContent(content, context);
        } else if (holder instanceof HuoDongViewHolder) {
            ((HuoDongViewHolder) holder).setData(content);
        } else if (holder instanceof HuoDongWithCardViewHolder) {
            ((HuoDongWithCardViewHolder) holder).setData(context,content);
        } else if (holder instanceof MyViewHolderNorm) {
            ((MyViewHolderNorm) holder).setContent(content, context);
        } else if (holder instanceof MyViewHolderMinimal) {
            ((MyViewHolderMinimal) holder).setContent(content, context);
        }
        else if (holder instanceof AudioViewHolderSimpleLeft) {
            ((AudioViewHolderSimpleLeft) holder).setData(context, content);
        } else if (holder instanceof AudioViewHolderRightImage) {
            ((AudioViewHolderRightImage) holder).setContent(content, context);
        }
    }

    /**
     * 设置文章已读
     *
     * @param id      点击ID
     * @param holder  被点击的 holder
     * @param content 对应的内容
     */
    private void clickShowAreadRed(String id, RecyclerView.ViewHolder holder, Content content) {
        //设置已读
        String liuYanDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Maps the clicked id to today's date in yyyy-MM-dd form, then writes the whole read cache
        // out with save(context) on every click.
        BizUtils.getReadCacheHashList().putInformation(id, liuYanDate);
        BizUtils.getReadCacheHashList().save(context);

        // Re-binds only these six holder types with the same content, so their views are filled
        // again after the cache entry exists; other holder types keep their current views until
        // their next bind.
        if (holder instanceof MediaContentListViewHolder) {
            ((MediaContentListViewHolder) holder).setContent(content, context);
        } else if (holder instanceof NewsHotViewHolder) {
            ((NewsHotViewHolder) holder).setContent(content, context);
        } else if (holder instanceof NoPicViewHolder) {
            ((NoPicViewHolder) holder).setContent(content, context);
        } else if (holder instanceof SinglePicViewHolder) {
            ((SinglePicViewHolder) holder).setContent(content, context);
        } else if (holder instanceof ThreePicViewHolder) {
            ((ThreePicViewHolder) holder).setContent(content, context);
        } else if (holder instanceof BigPicViewHolder) {
            ((BigPicViewHolder) holder).setContent(content, context);
        }
    }

    /**
     * Returns null instead of throwing when no list was ever given; an index outside the list
     * still throws from List.get.
     */
    public Content getItem(int index) {
        if (contents != null) {
            return contents.get(index);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView shows no rows.
        if (contents != null) {
            return contents.size();
        }
        return 0;
    }

    /**
     * Single listener slot that setmOnItemClickListener replaces; while it is null, a click only
     * marks the item read.
     */
    private OnItemClickListener mOnItemClickListener;

    @Override
    public Paint dividerPaint(int i, RecyclerView recyclerView) {
        return null;
    }

    /**
     * 设置 divider 边距,左边8dp
     *
     * @param i            位置
     * @param recyclerView rv
     * @return divider left margin
     */
    @Override
    public int dividerLeftMargin(int i, RecyclerView recyclerView) {
        // Same 8dp margin for every position, since i and recyclerView are ignored; it is
        // converted to pixels by Utils.dip2px for the adapter's context.
        return Utils.dip2px(context, 8.0F);
    }

    /**
     * 设置 divider 边距,右边8dp
     *
     * @param i            位置
     * @param recyclerView rv
     * @return divider right margin
     */
    @Override
    public int dividerRightMargin(int i, RecyclerView recyclerView) {
        return Utils.dip2px(context, 8.0F);
    }


    @Override
    public boolean shouldHideDivider(int i, RecyclerView recyclerView) {

        // Item 0 is read first, so contents must hold at least one item whenever the decoration
        // asks. With a top view, i = 3 becomes 2 and compares items 2 and 3, while i = 0 stays 0.
        if (getItem(0).isHasTopView() && i >= 1) {//有顶部视图时，索引减一
            i = i - 1;
        }
        // Only positions that have a following item are compared; the last index, or any index
        // past it, hides its divider. With 5 items and no top view, i = 4 hides and i = 3 compares
        // items 3 and 4.
        if (i < getItemCount() - 1) {
            Content aItem = getItem(i);//当前
            Content bitem = getItem(i + 1);//下一个

            if (null != aItem && null != bitem) {

                int aStyle = StyleType.typeTheme(aItem.getSingleStyle());
                int bStyle = StyleType.typeTheme(bitem.getSingleStyle());
                // A next item whose style is composite video hides the divider, whatever the
                // current item's style.
                if (StyleType.flagCompositeVideo(bStyle)) {
                    return true;
                }
                // Otherwise the divider is hidden only when neither neighbour's style has a line;
                // if either one has, false is returned and the divider shows.
                if (!StyleType.flagCompositeHasLine(aStyle) && !StyleType.flagCompositeHasLine(bStyle)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }


    /**
     * Row click callback, given the clicked row's itemView and the position captured when that row
     * was bound.
     */
    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

    public void setmOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }


    /**
     * Maps flags 1 to 4 onto view types 21 to 24, which onCreateViewHolder turns into
     * NoPicViewHolder, SinglePicViewHolder, BigPicViewHolder and ThreePicViewHolder. Any other
     * flag, such as 0 or 5, yields 22.
     */
    @Deprecated
    private int getStyleType(int flag) {
        if (flag == 1) {
            return 21;
        } else if (flag == 2) {
            return 22;
        } else if (flag == 3) {
            return 23;
        } else if (flag == 4) {
            return 24;
        }
        return 22;
    }
}

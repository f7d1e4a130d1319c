/*
 * Turns a shared list of SuperNewBean items into mixed RecyclerView rows. getItemViewType picks a
 * view type number, onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder converts the bean to a Content and hands it to that holder. A showType of 1 to
 * 6 gives row types 31 to 36 for special blocks; any other showType maps the content type through
 * toNormalItemType. Each bind also sets a row click handler that stamps the item as read for
 * today, redraws the row, calls the optional listener and then opens the content. Subscription
 * state set through the two setters is kept in fields and read when media rows (type 36) are
 * bound, and setHandler must come before type-33 rows are created, since the handler is given to
 * them at creation.
 */
package com.daltator.shishiyaowen.ui.news.adapter;

import android.content.Context;
import android.os.Handler;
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
import com.daltator.shishiyaowen.modules.view_hodler.TopNewsViewHolder;
import com.daltator.shishiyaowen.modules.view_hodler.TwentyFourHotViewHolder2;
import com.daltator.shishiyaowen.ui.audio.viewholder.AudioViewHolderSimpleLeft;
import com.daltator.shishiyaowen.ui.gallery.viewholder.GalleryThreeImageViewHolder;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;
import com.daltator.shishiyaowen.ui.huodong.viewholder.HuoDongViewHolder;
import com.daltator.shishiyaowen.ui.huodong.viewholder.HuoDongWithCardViewHolder;
import com.daltator.shishiyaowen.ui.huodong.viewholder.MyViewHolderMinimal;
import com.daltator.shishiyaowen.ui.huodong.viewholder.MyViewHolderNorm;
import com.daltator.shishiyaowen.ui.news.SuperNewBean;
import com.daltator.shishiyaowen.ui.news.SwitchUtils;
import com.daltator.shishiyaowen.ui.news.viewholder.ADViewHolder;
import com.daltator.shishiyaowen.ui.news.viewholder.ADViewHolder1;
import com.daltator.shishiyaowen.ui.news.viewholder.ADViewHolder182;
import com.daltator.shishiyaowen.ui.news.viewholder.NewsViewHolderIamgeAtRight;
import com.daltator.shishiyaowen.ui.news.viewholder.SuperNewsMediaViewHolder;
import com.daltator.shishiyaowen.ui.news.viewholder.SuperNewsSpecialViewHolder;
import com.daltator.shishiyaowen.ui.special.SpecialImageViewHolder;
import com.daltator.shishiyaowen.ui.special.SpecialImageViewHolder2;
import com.daltator.shishiyaowen.ui.subcribe_horn.bean.MeidaListBean;
import com.daltator.shishiyaowen.ui.subcribe_horn.viewHolder.MediaContentListViewHolder;
import com.daltator.shishiyaowen.ui.video.viewholder.ComVideoViewHolder;
import com.daltator.shishiyaowen.ui.video.viewholder.VideoPlayerShortViewHolder;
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
import com.daltator.shishiyaowen.ui.viewholder.TopViewHolder;
import com.daltator.shishiyaowen.ui.viewholder.VoteListItemViewHolder;
import com.daltator.shishiyaowen.ui.vote.viewholder.VoteListItemViewHolderShowTime;
import com.daltator.shishiyaowen.utils.BizUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 共用列表的适配器
 */
public class SuperNewsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = SuperNewsListAdapter.class.getSimpleName();

    /**
     * Optional; when set it is called after the read mark is saved and before OpenHandler opens
     * the content.
     */
    private OnItemClickListener mOnItemClickListener;

    private final LayoutInflater inflater;
    /**
     * The caller's list object is kept as is, so later changes to it show only after a notify
     * call; a null list gives zero rows.
     */
    private List<SuperNewBean> contents; // 内容列表
    /**
     * Passed, together with the three int fields below, into SwitchUtils.listBeanToMediaList each
     * time a type-36 media row is bound.
     */
    private List<MeidaListBean> meidaListBeansMore = new ArrayList<>();
    private int IsSubscribe; // 是否订阅
    private int subDetailId;
    private int eventType;// 0 订阅号列表/1 订阅号更多
    private Context context;
    /**
     * Stays null unless setHandler is called; it is read only when a type-33 holder is created.
     */
    private Handler handler;

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * The context supplies the LayoutInflater and is also passed to most holders and to
     * OpenHandler.
     */
    public SuperNewsListAdapter(Context context, List<SuperNewBean> contents) {
        this.context = context;
        this.contents = contents;
        this.inflater = LayoutInflater.from(context);
    }


    /**
     * Returns the Type for the value of content.getType(), except that a content type of 7 with
     * special type 2 always becomes Type 13. For example, a type value of 5 with content type 7
     * and special type 2 gives Type.valueOf(13), and the same value with special type 1 gives
     * Type.valueOf(5).
     */
    public Type getItemType(Content content) {
        int contentType = content.getType().value();
        int ContentType = content.getContentType();
        int specialType = content.getSpecialType();
        if (ContentType == 7 && specialType == 2) {
            //特殊专栏类型对应TYPE值
            contentType = 13;
        }

        return Type.valueOf(contentType);
    }

    @Override
    public int getItemViewType(int position) {
        // The position must be below getItemCount(), or List.get throws.
        SuperNewBean content = contents.get(position);
        int ContentType = content.getContentType();

        // showType values 1 to 6 map to 31 to 36, which lie above every number toNormalItemType
        // can return (1 to 16), so the two ranges never clash. showType 0 and any other value, for
        // example -1 or 7, use the content type; for example, showType 0 with content type 6 gives
        // row type 6, and showType 3 gives 33.
        int showType = content.getShowType();
        if (showType == 0) {
            return toNormalItemType(ContentType);
        } else if (showType == 1) {
            return 31;
        } else if (showType == 2) {
            return 32;
        } else if (showType == 3) {
            return 33;
        } else if (showType == 4) {
            return 34;
        } else if (showType == 5) {
            return 35;
        } else if (showType == 6) {
            return 36;
        } else {
            return toNormalItemType(ContentType);
        }
    }

    /**
     * The switch keys match the numbers from getItemViewType. Some keys share a holder class: 2
     * and 3 give VoteListItemViewHolder, 5 and 12 give NewsHotViewHolder, 8 and 35 give
     * ADViewHolder182, and 10 and 22 give SinglePicViewHolder. Keys 7 and 13 both give
     * SpecialImageViewHolder2, but with different layouts. Any key with no case, for example 14,
     * falls to NewsViewTempleHolder.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {
            case 1:
                view = inflater.inflate(R.layout.common_active_item, parent, false);
                return new HuoDongWithCardViewHolder(view);// 活动
            case 2:
            case 3:
                view = inflater.inflate(R.layout.vote_list_item, parent, false);
                return new VoteListItemViewHolder(view); // 投票
            case 4:
                view = inflater.inflate(R.layout.live_list_item_with_time, parent, false);
                return new LiveWithTimeViewHolder(view); // 直播
            case 5:
                view = inflater.inflate(R.layout.common_image_text_item, parent, false);
                return new NewsHotViewHolder(view);     // 普通文章
            case 6:
                view = inflater.inflate(R.layout.base_photoset_item5, parent, false);
                return new ImagesViewHolder5(view);     // 组图
            case 7:
                view = inflater.inflate(R.layout.common_special_item, parent, false);
                return new SpecialImageViewHolder2(view);
            case 8:
                view = inflater.inflate(R.layout.base_ad_182_layout, parent, false);
                return new ADViewHolder182(view);
            case 9:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_bigvideo_sz_item, parent, false);
                VideoPlayerShortViewHolder viewHolder = new VideoPlayerShortViewHolder(view,context);
                return viewHolder;
            case 10:
                view = inflater.inflate(R.layout.com_item_single_pic, parent, false);
                return new SinglePicViewHolder(view);   // 单图
            case 11:
                view = inflater.inflate(R.layout.audio_item_right_pic, parent, false); // 新闻中的音频
                return new AudioViewHolderRightImage(view);
            case 12:
                view = inflater.inflate(R.layout.common_image_text_item, parent, false);
                return new NewsHotViewHolder(view);
            case 13: //特殊专栏
                view = inflater.inflate(R.layout.common_special_coum_item, parent, false);
                return new SpecialImageViewHolder2(view);
            case 16: //爆料
                view = inflater.inflate(R.layout.common_disclose_item, parent, false);
                return new BaoLiaoViewHolder(view);
            case 31:
                //六宫格
                view = inflater.inflate(R.layout.base_top_recommend_layout, parent, false);
                return new TopViewHolder(view, context);
            case 32:
                //滚动
                view = inflater.inflate(R.layout.common_image_text_item, parent, false);
                return new TopNewsViewHolder(view);
            case 33:
                //24小时热闻
                view = inflater.inflate(R.layout.twenty_four_hot_item, parent, false);
                // The handler field is read here, at creation time, so a handler set later never
                // reaches holders that already exist.
                return new TwentyFourHotViewHolder2(view, handler);
            case 34:
                //特殊专栏
                view = inflater.inflate(R.layout.common_special_item, parent, false);
                return new SuperNewsSpecialViewHolder(view);
            case 35:
                view = inflater.inflate(R.layout.base_ad_182_layout, parent, false);
                return new ADViewHolder182(view);
            case 36:
                view = inflater.inflate(R.layout.home_super_news_media_fix_item, parent, false);
                // Unlike most holders here, this one takes the context as its first argument.
                return new SuperNewsMediaViewHolder(context, view);
            case 20:
                view = inflater.inflate(R.layout.media_content_list_item, parent, false);// horn 列表详情
                return new MediaContentListViewHolder(view, context);
            case 21:
                view = inflater.inflate(R.layout.com_item_no_pic, parent, false);   // 无图
                return new NoPicViewHolder(view);
            case 22:
                view = inflater.inflate(R.layout.com_item_single_pic, parent, false);   // 单图
                return new SinglePicViewHolder(view);
            case 23:
                view = inflater.inflate(R.layout.com_item_big_pic, parent, false);  // 大图
                return new BigPicViewHolder(view);
            case 24:
                view = inflater.inflate(R.layout.com_item_three_pic, parent, false);    // 三图
                return new ThreePicViewHolder(view);
            default:
                view = inflater.inflate(R.layout.base_news_item_temple, parent, false);
                return new NewsViewTempleHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Each bind converts the bean again, so the Content, id and position captured below belong
        // to this bind only.
        final SuperNewBean superNewBean  = getItem(position);
        final Content content =  SwitchUtils.superNewBeanToContent(superNewBean);
        final String id = content.getId() + ""; // 当前点击id
        if (holder != null) {
            // The listener is replaced on every bind, so a recycled holder opens the item it shows
            // now and not the one it showed before.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Fast repeat taps are dropped, and showType 3 rows (24-hour hot news) never
                    // open anything from a tap on the whole row.
                    if (BizUtils.isFastClick() || content == null || superNewBean.getShowType() == 3) { // 24小时热闻点击后不跳转
                        return;
                    }
                    // Marking the item read before navigating lets the row redraw in its read
                    // state while this screen is still shown.
                    clickShowAreadRed(id, holder, content);
                    if (mOnItemClickListener != null) {
                        // The position given is the one captured when the row was bound.
                        mOnItemClickListener.onClick(holder.itemView, position);
                    }

                    OpenHandler.openContent(context, content);

                }
            });
        }
        if (holder instanceof TopViewHolder) {
            //六宫格
            if (holder != null) {
                // The six-grid row is kept out of the recycling pool, so it is never reused for a
                // different row.
                holder.setIsRecyclable(false);
            }
            List<SuperNewBean.ListBean> topList = superNewBean.getList();
            // With no inner list the method returns here, so none of the binding branches below
            // run for this row; the row click listener set above stays attached.
            if(topList == null) return;
            List<Content> topContents = SwitchUtils.bannerListToContentList(topList);
            ((TopViewHolder) holder).setup(topContents);
        }

        if (holder instanceof TopNewsViewHolder) {
            //滚动
            ((TopNewsViewHolder) holder).setContent(content, context);
        }

        // The inner list is passed on as is, including when it is null.
        if (holder instanceof TwentyFourHotViewHolder2) {
            //24小时热闻
            List<SuperNewBean.ListBean> contentList2 = superNewBean.getList();
            ((TwentyFourHotViewHolder2) holder).setContent(contentList2, context);
        }

        if (holder instanceof SuperNewsSpecialViewHolder) {
            //特殊专栏
            ((SuperNewsSpecialViewHolder) holder).setData(context, content);
        }

        if (holder instanceof SuperNewsMediaViewHolder) {

            // Removes the row-wide click listener set above, so taps on this block reach only the
            // per-media callback below.
            holder.itemView.setOnClickListener(null);
            // Builds the media list from the bean's inner list and the current subscription
            // fields; the result is captured so the tap callback indexes the same list the holder
            // was given.
            final List<MeidaListBean> meidaListBeanList = SwitchUtils.listBeanToMediaList(superNewBean.getList(), subDetailId, IsSubscribe, eventType, meidaListBeansMore, superNewBean);
            SuperNewsMediaViewHolder superNewsMediaViewHolder = (SuperNewsMediaViewHolder) holder;
            superNewsMediaViewHolder.setup(meidaListBeanList);
            superNewsMediaViewHolder.setmOnItemClickListener(new SuperNewsMediaViewHolder.OnItemClickListener() {
                @Override
                public void onClick(View view, int position) {
                    //媒体点击
                    MeidaListBean meidaListBean = meidaListBeanList.get(position);
                    OpenHandler.openMediaDetail(context, meidaListBean.getId());
                }

                @Override
                public void onMoreClick(View view) {
                }
            });
        }


        // This chain and the one below are separate, so a holder that is an instance of a class in
        // each chain is set up once by each. ImagesViewHolder is listed in both.
        if (holder instanceof NoPicViewHolder) {
            // 无图
            ((NoPicViewHolder) holder).setContent(content, context);
        } else if (holder instanceof SinglePicViewHolder) {
            // 单图
            ((SinglePicViewHolder) holder).setContent(content, context);
        } else if (holder instanceof ThreePicViewHolder) {
            //三图
            ((ThreePicViewHolder) holder).setContent(content, context);
        } else if (holder instanceof BigPicViewHolder) {
            //大图
            ((BigPicViewHolder) holder).setContent(content, context);
        } else if (holder instanceof MediaContentListViewHolder) {
            ((MediaContentListViewHolder) holder).setContent(content, context);
        } else if (holder instanceof NewsViewHolder) {
            // 加载文章 item
            ((NewsViewHolder) holder).setData(content, context);
        } else if (holder instanceof ImagesViewHolder) {
            // 加载图集 item
            ((ImagesViewHolder) holder).setData(content, context);
        }


        // Only the first matching instanceof test runs, so when a holder is an instance of more
        // than one listed class, the earlier class decides. For example,
        // VoteListItemViewHolderShowTime is tested before VoteListItemViewHolder.
        if (holder instanceof NewsHotViewHolder) {
            ((NewsHotViewHolder) holder).setContent(content, context);
        } else if (holder instanceof NewsViewTempleHolder) {
            ((NewsViewTempleHolder) holder).setContext(context);
            ((NewsViewTempleHolder) holder).setData(content);
        } else if (holder instanceof ImagesViewHolder) {
            // 加载图集 item
            ((ImagesViewHolder) holder).setData(content, context);
        } else if (holder instanceof NewsViewHolderIamgeAtRight) {
            // 加载右边图片 item
            ((NewsViewHolderIamgeAtRight) holder).setData(context, content);
        } else if (holder instanceof GalleryThreeImageViewHolder) {
            // 加载横排三个图片 item
            ((GalleryThreeImageViewHolder) holder).setContent(content, context);
        } else if (holder instanceof GalleryViewHolder) {
            ((GalleryViewHolder) holder).setContent(content, context);
        } else if (holder instanceof ImagesViewHolder5) {
            ((ImagesViewHolder5) holder).setData(content, context);
        } else if (holder instanceof VideoViewHolder) {
            ((VideoViewHolder) holder).setContent(content, context);
        } else if (holder instanceof VideoPlayerShortViewHolder) {
            ((VideoPlayerShortViewHolder )holder).setRecyclerBaseAdapter(this);
            ((VideoPlayerShortViewHolder )holder).onBind(content, position);
        } else if (holder instanceof ComVideoViewHolder) {
            ((ComVideoViewHolder) holder).setData(content, context);
        } else if (holder instanceof VideoPlayerViewHolder) {
            ((VideoPlayerViewHolder) holder).onBind(content, position);
        } else if (holder instanceof SpecialImageViewHolder) {
            ((SpecialImageViewHolder) holder).setData(content, null, context);
        } else if (holder instanceof SpecialImageViewHolder2) {
            ((SpecialImageViewHolder2) holder).setData(content, context);
        } else if (holder instanceof VoteListItemViewHolderShowTime) {
            ((VoteListItemViewHolderShowTime) holder).setContent(content, context);
        } else if (holder instanceof VoteListItemViewHolder) {
            ((VoteListItemViewHolder) holder).setContent(context, content);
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
        } else if (holder instanceof SpecialColumnViewHolder) {
            ((SpecialColumnViewHolder) holder).setContent(content, context);
        } else if (holder instanceof HuoDongViewHolder) {
            ((HuoDongViewHolder) holder).setData(content);
        } else if (holder instanceof HuoDongWithCardViewHolder) {
            ((HuoDongWithCardViewHolder) holder).setData(context, content);
        }  else if (holder instanceof MyViewHolderNorm) {
            ((MyViewHolderNorm) holder).setContent(content, context);
        } else if (holder instanceof MyViewHolderMinimal) {
            ((MyViewHolderMinimal) holder).setContent(content, context);
        } else if (holder instanceof AudioViewHolderSimpleLeft) {
            ((AudioViewHolderSimpleLeft) holder).setData(context, content);
        }else if (holder instanceof AudioViewHolderRightImage) {
            ((AudioViewHolderRightImage) holder).setContent(content, context);
        }
    }

    public SuperNewBean getItem(int position) {
        // Returns null only when the list is null. With a list, a position out of range throws
        // IndexOutOfBoundsException.
        return contents != null ? contents.get(position) : null;
    }

    @Override
    public int getItemCount() {
        // A null list gives 0, so RecyclerView never asks to bind any position.
        return contents != null ? contents.size() : 0;
    }

    /**
     * Passing null removes the listener; row taps still mark items read and open the content.
     */
    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Gets the row's itemView and the adapter position captured at bind time.
     */
    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

    /**
     * 设置订阅号显示更多是否有订阅
     * @param detailId
     * @param isSubscribe
     */
    public void setIsDetailIdSubscribe(int detailId, int isSubscribe) {
        // Stores the subscription state used by media rows and asks for every row to be rebound.
        // eventType is set to 0 after the request, and notifyDataSetChanged only schedules a new
        // layout pass, so rows bound in that pass see eventType 0.
        this.IsSubscribe = isSubscribe;
        this.subDetailId = detailId;
        notifyDataSetChanged();
        this.eventType = 0;
    }

    /**
     * 设置订阅号显示更多是否有订阅
     * @param EventType 0 订阅号列表/1 订阅号更多
     * @param meidaListBeansMore
     */
    public void setIsMoreIdSubscribeList(int EventType, List<MeidaListBean> meidaListBeansMore) {
        // The given list object itself is kept and used for every later media row bind until this
        // method or setIsDetailIdSubscribe changes the state.
        this.eventType = EventType;
        this.meidaListBeansMore = meidaListBeansMore;
        notifyDataSetChanged();
    }

    /**
     * Records the item id with today's date in the read cache, saves the cache, and then runs
     * setContent again on the tapped holder so it can draw its read mark at once.
     */
    private void clickShowAreadRed(final String id, final RecyclerView.ViewHolder holder,final Content content){
        // 保存这天的日期, 获取当前新闻id
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        final String str = simpleDateFormat.format(curDate);
        BizUtils.getReadCacheHashList().putInformation(id, str); // ID, 日期
        // The cache is saved on every accepted tap, not batched.
        BizUtils.getReadCacheHashList().save(context); // 保存已读缓存
        // 刷新当前条目, 显示已读标记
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
     * Maps a content type to a row type. The values 1 to 12 (without 11's neighbours 13 to 15),
     * 11, 12 and 16 pass through unchanged: 1 to 12 and 16 come back as they are. Any other value
     * falls through to 5. For example, 16 returns 16, while 13, 0 or -1 return 5 and so get
     * NewsHotViewHolder.
     */
    private int toNormalItemType(int ContentType) {
        if (ContentType == 1) {
            //活动
            return 1;
        }
        if (ContentType == 2) {
            //投票
            return 2;
        }
        if (ContentType == 3) {
            //投票
            return 3;
        }
        if (ContentType == 4) {
            //直播
            return 4;
        }
        if (ContentType == 5) {
            //图文
            return 5;
        }
        if (ContentType == 6) {
            //图集
            return 6;
        }
        if (ContentType == 7) {
            //专栏
            return 7;
        }
        if (ContentType == 8) {
            //广告
            return 8;
        }
        if (ContentType == 9) {
            //竖短视频
            return 9;
        }
        if (ContentType == 11) {
            //音频
            return 11;
        }
        if (ContentType == 12) {
            //图文2
            return 12;
        }
        if (ContentType == 16) {
            //爆料
            return 16;
        }
        if (ContentType == 10) {
            //单图
            return 10;
        }

        // Any content type not listed above, for example 13 or 20, is shown as a normal article
        // row.
        return 5;
    }
}

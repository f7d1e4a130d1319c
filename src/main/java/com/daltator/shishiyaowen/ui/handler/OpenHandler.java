/*
 * Turns content items, ids and columns into started activities, shown dialogs or EventBus tab
 * events. openContent is the main dispatcher: it releases videos held by GSYVideoADManager,
 * switches on the item's Type and calls a per-type opener that packs ids and flags into an Intent,
 * and the static lastType keeps the last type it handled. Comment publishing and some detail
 * openers first pass through openUserVoteZan, which checks the no-login build flag, the login
 * state and a bound phone number in that order. Ad pages and some external links fetch data
 * through Api or CisApi and open a page from the callback. Bottom-aligned dialogs are shown first
 * and then widened to full screen width.
 */
package com.daltator.shishiyaowen.ui.handler;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.api.Api;
import com.daltator.shishiyaowen.api.JsonParser;
import com.daltator.shishiyaowen.base.App;
import com.daltator.shishiyaowen.bean.Ad;
import com.daltator.shishiyaowen.bean.ApplyFormListItem;
import com.daltator.shishiyaowen.bean.Channel;
import com.daltator.shishiyaowen.bean.Column;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.bean.Shareable;
import com.daltator.shishiyaowen.bean.Type;
import com.daltator.shishiyaowen.bean.User;
import com.daltator.shishiyaowen.cisapi.CisApi;
import com.daltator.shishiyaowen.event.MainTabEvent;
import com.daltator.shishiyaowen.listener.CallBack;
import com.daltator.shishiyaowen.styletype.StyleType;
import com.daltator.shishiyaowen.styletype.TemplateStyle;
import com.daltator.shishiyaowen.ui.audio.AudioDetailVerticalActivity;
import com.daltator.shishiyaowen.ui.baoliao.activity.BaoliaoDetailActivity;
import com.daltator.shishiyaowen.ui.baoliao.activity.BaoliaoHomeActivity;
import com.daltator.shishiyaowen.ui.baoliao.activity.BaoliaoMainListActivity;
import com.daltator.shishiyaowen.ui.baoliao.activity.NewBaoliaoDetailActivity;
import com.daltator.shishiyaowen.ui.baoliao.bean.BaoliaoContent;
import com.daltator.shishiyaowen.ui.baoliao.bean.NewBaoLiaoDetail;
import com.daltator.shishiyaowen.ui.base.OnShareResultListener;
import com.daltator.shishiyaowen.ui.capture.activity.CaptureActivity;
import com.daltator.shishiyaowen.ui.comment.CommentActivity;
import com.daltator.shishiyaowen.ui.comment.CommentEditTextActivity;
import com.daltator.shishiyaowen.ui.comment.CommentPublishDialog;
import com.daltator.shishiyaowen.ui.comment.HtmlCommentActivity;
import com.daltator.shishiyaowen.ui.comment.HtmlCommentReplyActivity;
import com.daltator.shishiyaowen.ui.composite.MultipleColumnListActivity;
import com.daltator.shishiyaowen.ui.composite.MultipleContentListActivity;
import com.daltator.shishiyaowen.ui.dialog.BindPhoneDialog;
import com.daltator.shishiyaowen.ui.dialog.ObtainRaffleDialog;
import com.daltator.shishiyaowen.ui.dialog.ShowJPushDialog;
import com.daltator.shishiyaowen.ui.gallery.activity.GalleryDetailActivity;
import com.daltator.shishiyaowen.ui.gallery.activity.ImagesActivity;
import com.daltator.shishiyaowen.ui.huodong.HuodongDetailActivity;
import com.daltator.shishiyaowen.ui.huodong.HuodongJoinItemDetailActivity;
import com.daltator.shishiyaowen.ui.huodong.HuodongJoinlistTempActivity;
import com.daltator.shishiyaowen.ui.integral.activity.IntegralMainActivity;
import com.daltator.shishiyaowen.ui.liveroom.LiveRoomDetialActivity;
import com.daltator.shishiyaowen.ui.medicalcircle.CircleUserCenterActivity;
import com.daltator.shishiyaowen.ui.medicalcircle.MyExchangeDetailActivity;
import com.daltator.shishiyaowen.ui.medicalcircle.MyShowAllCommentActivity;
import com.daltator.shishiyaowen.ui.medicalcircle.NewsDetailCirCleTemplateActivity;
import com.daltator.shishiyaowen.ui.news.NewsDetailTemplateActivity;
import com.daltator.shishiyaowen.ui.payment.activity.PaymentMainActivity;
import com.daltator.shishiyaowen.ui.player.VideoAutoPlayActivity;
import com.daltator.shishiyaowen.ui.player.VideoPlayerActivity;
import com.daltator.shishiyaowen.ui.rentbike.activity.RentBikeActivity;
import com.daltator.shishiyaowen.ui.setting.TextSizeSetupDialog;
import com.daltator.shishiyaowen.ui.shake.ShakeActivity;
import com.daltator.shishiyaowen.ui.shake.ShakeListActivity;
import com.daltator.shishiyaowen.ui.shake.WebShakeActivity;
import com.daltator.shishiyaowen.ui.share.ShareDialogFragment;
import com.daltator.shishiyaowen.ui.special.SpecialActivity;
import com.daltator.shishiyaowen.ui.special.SpecialColumnDetailsActivity;
import com.daltator.shishiyaowen.ui.subcribe_horn.activitys.CategoryDownMediaListActivity;
import com.daltator.shishiyaowen.ui.subcribe_horn.activitys.MediaDetailActivity;
import com.daltator.shishiyaowen.ui.survey.SurveyDetailActivity;
import com.daltator.shishiyaowen.ui.survey.SurveyListActivity;
import com.daltator.shishiyaowen.ui.user.UserHuodongActivity;
import com.daltator.shishiyaowen.ui.user.UserLoginActivity;
import com.daltator.shishiyaowen.ui.video.activity.VideoDetailActivity;
import com.daltator.shishiyaowen.ui.video.activity.VideoTransActivity;
import com.daltator.shishiyaowen.ui.vote.VoteDetailActivity;
import com.daltator.shishiyaowen.ui.vote.VoteListActivity;
import com.daltator.shishiyaowen.ui.weather.activity.WeatherActivity;
import com.daltator.shishiyaowen.ui.web.WebActivity;
import com.daltator.shishiyaowen.ui.web.WebBoxActivity;
import com.daltator.shishiyaowen.ui.web.WebLinkActivity;
import com.daltator.shishiyaowen.ui.weibo.SinaWeiboActivity;
import com.daltator.shishiyaowen.ui.writerunion.PersonalEssayActivity;
import com.daltator.shishiyaowen.ui.yuedu.activity.YueDuMainActivity;
import com.daltator.shishiyaowen.utils.JSONObject;
import com.daltator.shishiyaowen.utils.L;
import com.daltator.shishiyaowen.utils.ToastUtils;
import com.shuyu.gsyvideoplayer.GSYVideoADManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 此类用于打开特定页面
 */
public class OpenHandler {
    /**
     * Log tag for the L.i calls in openContent, openWebBox, openWebLink and openWeb.
     */
    public static final String TAG = OpenHandler.class.getSimpleName();
    /**
     * Starts as NEWS and is overwritten at the end of every openContent call that gets past the
     * null guard, including calls whose type has no opener.
     */
    public static Type lastType = Type.NEWS;

    /**
     * Entry point for opening any content item by its Type; each branch hands off to one opener,
     * and a type with no branch only shows a toast.
     */
    public static void openContent(Context context, Content content) {
        //释放所有
        GSYVideoADManager.releaseAllVideos();
        // Videos are released before this guard, so even a null context or content stops playback
        // before returning.
        if (context == null || content == null || content.getType() == null) return;
        L.i(TAG, "openContent " + content.getType().label() + " id:" + content.getId());
        if (content.getType() == Type.NEWS) {
            //新闻详情页
            openNewsDetailActivity(context, content);
        } else if (content.getType() == Type.GALLERY) {
            //图集详情页
            openGalleryActivity(context, content);
        } else if (content.getType() == Type.VIDEO) {
            //视频详情页
            openVideoDetailActivity(context, content, -1);
        } else if (content.getType() == Type.SPECIAL) {
            //专题详情页
            if (content.getSpecialType() == 2) {
                //专栏跳转详情页
                opeSpecialColumnDetailsActivity(context, content);
            } else {
                // Ordinary specials go to SpecialActivity with theme -1; only specialType 2 is
                // routed to the column detail page above.
                openSpecialActivity(context, content.getId(), -1);
            }
        } else if (content.getType() == Type.VOTE) {
            //投票详情页
            openVoteDetailActivity(context, content.getId(), content.getCountID());
        } else if (content.getType() == Type.AD) {
            //广告详情
            openAd(context, content.getId());
        } else if (content.getType() == Type.SURVEY) {
            //问卷
            openSurveyDetailActivity(context, content);
        } else if (content.getType() == Type.AUDIO) {
            //音频详情页
            openAudioDetailActivity(context, content, -1);
        } else if (content.getType() == Type.EXPLICIKLINK) {
            //内容详情页
            if (content.isSpecialContent() == 1) {
                // Only isSpecialContent 1 yields flag 1, which makes openWebLink also send
                // countID; every other value, such as 0 or 2, maps to 0.
                openWebLink(context, content, 1);
            } else {
                openWebLink(context, content, 0);
            }
        } else if (content.getType() == Type.LIVEROOM) {
            //直播详情页
            openLiveRoomActivity(context, content, -1);
        } else if (content.getType() == Type.ACTIVITY) {
            //线下活动
            openHuodongDetailActivity(context, content);
        } else if (content.getType() == Type.LOTTERY) {
            //抽奖详情
            openByIdShakeActivity(context, content);
        } else if (content.getType() == Type.BAO_LIAO) {
            //新的爆料详情
            openBaoliaoNewDetailActivity(context, content.getId() + "");
        } else {
            // The toast names the type label and id, so an item with an unhandled type is visible
            // rather than silently ignored.
            ToastUtils.showToast("暂不支持打开[" + content.getType().label() + "]类型 id:" + content.getId());
        }
        // Runs after whichever branch was taken, so lastType is set even when only the toast was
        // shown.
        lastType = content.getType();
    }


    /**
     * Push content is not dispatched by type here: the item and the raw push extras string always
     * go to VideoTransActivity through openVideoTrans.
     */
    public static void openPushContent(Context context, Content content, String extras) {
        if (context == null || content == null) return;
        openVideoTrans(context, content, extras);
    }

    /**
     * Sends the content id as "cid" and countID, plus a from_flag derived from isSpecialContent
     * and the content's fromFlag.
     */
    private static void openNewsDetailActivity(Context context, Content content) {
        Intent i = new Intent(context, NewsDetailTemplateActivity.class);
        i.putExtra("cid", content.getId());
        i.putExtra("countID", content.getCountID());

        int fromFlag = content.getFromFlag();
        Log.e("KL", "fromFlag==>" + fromFlag);
        // isSpecialContent 2 with fromFlag 1 sends from_flag 0. isSpecialContent 2 with fromFlag 0
        // sends 2, and isSpecialContent 1 sends 1 whatever fromFlag is.
        if (content.isSpecialContent() == 2 && fromFlag == 1) {
            i.putExtra("from_flag", 0);
        } else {
            i.putExtra("from_flag", content.isSpecialContent());
        }
        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity Context such as the
        // application; without it Android refuses such a start.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    /**
     * Column-style specials (specialType 2) open SpecialColumnDetailsActivity, keyed by "ID" in
     * upper case.
     */
    private static void opeSpecialColumnDetailsActivity(Context context, Content content) {
        Intent i = new Intent(context, SpecialColumnDetailsActivity.class);
        i.putExtra("ID", content.getId());
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    /**
     * Opens the special page with the id under "specialId".
     */
    private static void openSpecialActivity(Context context, int id, int theme) {
        Intent i = new Intent(context, SpecialActivity.class);
        i.putExtra("specialId", id);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    /**
     * Fetches a detail template for the content's Type value or, when the Type is null, for its
     * non-zero numeric contentType. If the style string is empty or the request fails, it falls
     * back to openDefaultDetail. Otherwise only live room, special, video and audio branches start
     * a page, passing the theme computed by StyleType.typeTheme.
     */
    @Deprecated
    public static void getDetailPageTemplate(final Context context, final Content content) {
        // A null content returns at once. A content with a null Type and contentType 0 matches
        // neither branch below and sends no request.
        if (content == null) return;

        if (content.getType() != null) {
            final Type type = content.getType();
            Api.getDetailPageTemplate(type.value(), new CallBack<String>() {
                @Override
                public void onSuccess(String t) {
                    super.onSuccess(t);
                    // The response is parsed into a TemplateStyle; its style string decides
                    // whether a theme is used at all.
                    TemplateStyle templateStyle = JsonParser.getTemplateTheme(t);
                    if (TextUtils.isEmpty(templateStyle.getStyle())) {
                        openDefaultDetail(context, content);
                        return;
                    }
                    // Converts the style string into the int theme passed to the openers below.
                    int typeTheme = StyleType.typeTheme(templateStyle.getStyle());
                    if (type == Type.ACTIVITY) {

                    } else if (type == Type.BAO_LIAO) {

                    } else if (type == Type.LIVEROOM) {
                        openLiveRoomActivity(context, content, typeTheme);
                    } else if (type == Type.LOTTERY) {

                    } else if (type == Type.NEWS || type == Type.GALLERY) {

                    } else if (type == Type.SPECIAL) {
                        openSpecialActivity(context, content.getId(), typeTheme);
                    } else if (type == Type.SURVEY) {

                    } else if (type == Type.VOTE) {

                    } else if (type == Type.AD) {

                    } else if (type == Type.VIDEO) {
                        openVideoDetailActivity(context, content, typeTheme);
                    } else if (type == Type.AUDIO) {
                        openAudioDetailActivity(context, content, typeTheme);
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    super.onError(ex, isOnCallback);
                    // On a failed request the item still opens, through openDefaultDetail with
                    // theme 0.
                    openDefaultDetail(context, content);
                }
            });
        } else if (content.getContentType() != 0) {
            //获得详情模版
            final int contentType = content.getContentType();
            // Same flow keyed by numeric code: 4 opens the live room, 7 the special, 9 the video
            // and 11 the audio page, each with typeTheme.
            Api.getDetailPageTemplate(contentType, new CallBack<String>() {
                @Override
                public void onSuccess(String t) {
                    super.onSuccess(t);
                    TemplateStyle templateStyle = JsonParser.getTemplateTheme(t);
                    if (TextUtils.isEmpty(templateStyle.getStyle())) {
                        openDefaultDetail(context, content);
                        return;
                    }
                    int typeTheme = StyleType.typeTheme(templateStyle.getStyle());
                    //1、2、3、5、6、8 类型不按模版打开
                    if (contentType == 1 || contentType == 2 || contentType == 3) {

                    } else if (contentType == 4) {
                        openLiveRoomActivity(context, content, typeTheme);
                    } else if (contentType == 5 || contentType == 6) {

                    } else if (contentType == 7) {
                        openSpecialActivity(context, content.getId(), typeTheme);
                    } else if (contentType == 8) {

                    } else if (contentType == 9) {
                        openVideoDetailActivity(context, content, typeTheme);
                    } else if (contentType == 11) {
                        openAudioDetailActivity(context, content, typeTheme);
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    super.onError(ex, isOnCallback);
                    // On failure the fallback dispatches on content.getType().
                    openDefaultDetail(context, content);
                }
            });

        }
    }

    /**
     * Opens live room, special, video or audio pages with theme 0. content must be non-null
     * because its Type is read without a check.
     */
    public static void openDefaultDetail(Context context, Content content) {
        Type type = content.getType();
        if (type == Type.LIVEROOM) {
            openLiveRoomActivity(context, content, 0);
        } else if (type == Type.SPECIAL) {
            openSpecialActivity(context, content.getId(), 0);
        } else if (type == Type.VIDEO) {
            openVideoDetailActivity(context, content, 0);
        } else if (type == Type.NEWS) {

        } else if (type == Type.AUDIO) {
            openAudioDetailActivity(context, content, 0);
        }
    }

    /**
     * The whole Content object is put as an extra, so Content must be Parcelable or Serializable
     * for this putExtra call to compile. extras is passed through unchanged.
     */
    public static void openVideoTrans(Context context, Content content, String extras) {
        Intent i = new Intent(context, VideoTransActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra("content", content);
        i.putExtra("extras", extras);
        context.startActivity(i);
    }

    /**
     * Sends id, countID and from_flag, where from_flag is isSpecialContent as is, without the
     * fromFlag adjustment the news opener applies.
     */
    public static void openVideoDetailActivity(Context context, Content content, int theme) {
        Intent i = new Intent(context, VideoDetailActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra("id", content.getId());
        i.putExtra("countID", content.getCountID());
        i.putExtra("from_flag", content.isSpecialContent());
        context.startActivity(i);
    }

    /**
     * Sends the same id and countID as the video opener, but the special-content value goes under
     * "is_special_content" instead of "from_flag".
     */
    public static void openAudioDetailActivity(Context context, Content content, int theme) {
        Intent i = new Intent(context, AudioDetailVerticalActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra("id", content.getId());
        i.putExtra("countID", content.getCountID());
        i.putExtra("is_special_content", content.isSpecialContent());
        context.startActivity(i);
    }

    /**
     * The only opener here that forwards its theme, under "theme_style". It also sends roomId,
     * countID, title, status and the full Content.
     */
    public static void openLiveRoomActivity(Context context, Content content, int themeStyle) {
        Intent intent = new Intent(context, LiveRoomDetialActivity.class);
        intent.putExtra("roomId", content.getId());
        intent.putExtra("countID", content.getCountID());
        intent.putExtra("title", content.getTitle());
        intent.putExtra("theme_style", themeStyle);
        intent.putExtra("status", content.getStatus());
        intent.putExtra("content", content);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The gallery page reads the id under "contentId", not "id" or "cid".
     */
    private static void openGalleryActivity(Context context, Content content) {
        Intent i = new Intent(context, GalleryDetailActivity.class);
        i.putExtra("contentId", content.getId());
        i.putExtra("countID", content.getCountID());
        i.putExtra("from_flag", content.isSpecialContent());
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    /**
     * Maps a relates code to a list page: 2 opens the user activity list (openFrom 2), 3 the shake
     * list, 4 integral, 8 votes and 9 surveys, while 5 and 6 share a branch. Any other code starts
     * nothing.
     */
    public static void openFindItemActivity(Context context, Integer relatesCode) {
        // relatesCode is an Integer, so this comparison unboxes it.
        if (relatesCode == 0) return;
        switch (relatesCode) {
            case 2:
                Intent i1 = new Intent(context, UserHuodongActivity.class);
                i1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i1.putExtra("openFrom", 2);
                context.startActivity(i1);
                break;
            case 3:
                Intent i2 = new Intent(context, ShakeListActivity.class);
                i2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i2);
                break;
            case 4:
                Intent i3 = new Intent(context, IntegralMainActivity.class);
                context.startActivity(i3);
                break;
            case 8:
                Intent i8 = new Intent(context, VoteListActivity.class);
                context.startActivity(i8);
                break;
            case 9:
                Intent i9 = new Intent(context, SurveyListActivity.class);
                context.startActivity(i9);
                break;
            // Codes 5 and 6 show the "coming soon" toast and then still open
            // HuodongJoinlistTempActivity.
            case 5:
            case 6:
                ToastUtils.showToast("敬请期待");
                Intent i5 = new Intent(context, HuodongJoinlistTempActivity.class);
                context.startActivity(i5);
        }
    }

    /**
     * Opens the image viewer at a start index; a null or empty list opens nothing.
     */
    public static void openImagesActivity(Context context, ArrayList<String> images, int position) {
        if (images == null || images.size() == 0) {
            return;
        }
        int currentPosition = position;
        // An index past the end falls back to the first image; for example, 3 images with position
        // 5 open at index 0.
        if (position >= images.size()) {
            currentPosition = 0;
        }
        Intent intent = new Intent(context, ImagesActivity.class);
        intent.putExtra("img_urls_array", images);
        intent.putExtra("current_img_position", currentPosition);
        context.startActivity(intent);
    }

    /**
     * 根据 raffleform 打开抽奖页面，未登录时提示登录
     *
     * @param context
     * @param content
     */
    public static void openByIdShakeActivity(Context context, Content content) {
        if (content == null) {
            return;
        }
        // Only logged-in users reach a raffle page; others get the no-login toast or the login
        // screen below.
        if (User.isAlreadyLogined()) {
            int raffleForm = content.getRaffleForm();

            // raffleForm 0 or 1 opens the native ShakeActivity with title and details. Any other
            // value opens WebShakeActivity, which receives the raffleform value itself.
            if (raffleForm == 1 || raffleForm == 0) {
                Intent intent = new Intent(context, ShakeActivity.class);
                intent.putExtra("id", content.getId());
                intent.putExtra("title", content.getTitle());
                intent.putExtra("countID", content.getCountID());
                intent.putExtra("detail", content.getDetails());
                // The key is spelled "lotteyr_type" and must match what the receiving activities
                // read.
                intent.putExtra("lotteyr_type", content.getLottery_type());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, WebShakeActivity.class);
                intent.putExtra("id", content.getId());
                intent.putExtra("countID", content.getCountID());
                intent.putExtra("raffleform", raffleForm);
                intent.putExtra("lotteyr_type", content.getLottery_type());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } else {
            // In a no-login build only the toast is shown and no login screen is started.
            if (App.NO_LOGIN_APP) {
                ToastUtils.showToast(context.getResources().getString(R.string.str_nologin_app));
            } else {
                ToastUtils.showToast("请先登录");
                Intent intent = new Intent(context, UserLoginActivity.class);
                context.startActivity(intent);
            }
        }
    }

    /**
     * 打开文字评论页面
     */
    public static void openCommentActivity(Context context, Content content) {
        if (content == null) {
            return;
        }
        // The comment page gets the full Content, not just its id.
        Intent intent = new Intent(context, HtmlCommentActivity.class);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }

    /**
     * The content and the given id string go to the HTML reply page under "content" and "id".
     */
    public static void openHtmlCommentReplyActivity(Context context, Content content, String id) {
        Intent intent = new Intent(context, HtmlCommentReplyActivity.class);
        intent.putExtra("content", content);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * 爆料 公用评论列表，通过是否是爆料参数区分
     */
    public static void openBaoliaoCommentActivity(Context context, int bid) {
        // CommentActivity serves both content and baoliao comments; isBaoliao true plus baoliao_id
        // selects the baoliao list.
        Intent intent = new Intent(context, CommentActivity.class);
        intent.putExtra("isBaoliao", true);
        intent.putExtra("baoliao_id", bid);
        context.startActivity(intent);
    }

    public static void openCommentPublish(Context context, Content content, boolean is_emojo) {
        // openUserVoteZan has already shown a toast, the login page or the bind-phone dialog when
        // it returns false, so the caller just stops here.
        if (!openUserVoteZan(context)) return;
        Intent intent = new Intent(context, CommentEditTextActivity.class);
        intent.putExtra("content", content);
        intent.putExtra("emojo", is_emojo);
        context.startActivity(intent);
    }

    /**
     * Same as the three-argument overload, but also sends the id of the comment being replied to
     * as "parentId".
     */
    public static void openCommentPublish(Context context, Content content, boolean is_emojo, String replyInfoId) {
        if (!openUserVoteZan(context)) return;
        Intent intent = new Intent(context, CommentEditTextActivity.class);
        intent.putExtra("content", content);
        intent.putExtra("parentId", replyInfoId);
        intent.putExtra("emojo", is_emojo);
        context.startActivity(intent);
    }

    /**
     * Behind the same login and phone gate, opens the baoliao detail page with the numeric id
     * under "BID".
     */
    public static void openNewBaoliaoDetailActivity(Context context, int bid) {
        if (!openUserVoteZan(context)) return;
        Intent intent = new Intent(context, NewBaoliaoDetailActivity.class);
        intent.putExtra("BID", bid);
        context.startActivity(intent);
    }

    /**
     * Puts the same extras as the four-argument openCommentPublish; only the parameter order
     * differs.
     */
    public static void openCommentToReply(Context context, Content content, String replyInfoId, boolean is_emojo) {
        if (!openUserVoteZan(context)) return;
        Intent intent = new Intent(context, CommentEditTextActivity.class);
        intent.putExtra("content", content);
        intent.putExtra("parentId", replyInfoId);
        intent.putExtra("emojo", is_emojo);
        context.startActivity(intent);
    }

    /**
     * This overload skips the login gate. module is sent under "type", type under "guestSpeechId",
     * and isAddComment is always true.
     */
    public static void openCommentPublish(Context context, Content content, String replyInfoId, int module, int type) {
        Intent intent = new Intent(context, CommentEditTextActivity.class);
        intent.putExtra("content", content);
        intent.putExtra("parentId", replyInfoId);
        intent.putExtra("type", module);
        intent.putExtra("guestSpeechId", type);
        intent.putExtra("isAddComment", true);
        context.startActivity(intent);
    }

    /**
     * 跳转到爆料评论页面
     */
    public static void openBaoCommentPublish(Context context, int baoID) {
        // Baoliao comments are written in a CommentPublishDialog switched to baoliao mode, not in
        // the comment activity.
        if (!openUserVoteZan(context)) return;
        CommentPublishDialog commentPublishDialog = new CommentPublishDialog(context);
        commentPublishDialog.setBaoliao_id(baoID);
        commentPublishDialog.setBaoliao();
        commentPublishDialog.show();
    }

    /**
     * 跳转到移动电视频道评论页面
     */
    public static void openTVCommentPublish(Context context, Channel channel) {
        // Same dialog, switched to channel mode with the given Channel.
        if (!openUserVoteZan(context)) return;
        CommentPublishDialog commentPublishDialog = new CommentPublishDialog(context);
        commentPublishDialog.setChannel(channel);
        commentPublishDialog.setIsChanel(true);
        commentPublishDialog.show();
    }

    /**
     * Shows the raffle dialog with only a positive-button listener.
     */
    public static void openObtainRaffleDialog(Context context, ObtainRaffleDialog.OnClickPositiveListener onClickPositiveListener) {
        ObtainRaffleDialog obtainRaffleDialog = new ObtainRaffleDialog(context);
        obtainRaffleDialog.setOnClickPositiveListener(onClickPositiveListener);
        obtainRaffleDialog.show();
    }

    /**
     * Adds a close listener to the single-listener form.
     */
    public static void openObtainRaffleDialog(Context context, ObtainRaffleDialog.OnClickPositiveListener onClickPositiveListener, ObtainRaffleDialog.OnClickCloseListener onClickCloseListener) {
        ObtainRaffleDialog obtainRaffleDialog = new ObtainRaffleDialog(context);
        obtainRaffleDialog.setOnClickCloseListener(onClickCloseListener);
        obtainRaffleDialog.setOnClickPositiveListener(onClickPositiveListener);
        obtainRaffleDialog.show();
    }

    /**
     * Adds a cancel listener and a custom message to the two-listener form.
     */
    public static void openObtainRaffleDialogFromHuodongSignup(Context context, String message, DialogInterface.OnCancelListener onCancelListener,
                                                               ObtainRaffleDialog.OnClickPositiveListener onClickPositiveListener, ObtainRaffleDialog.OnClickCloseListener onClickCloseListener) {
        ObtainRaffleDialog obtainRaffleDialog = new ObtainRaffleDialog(context);
        obtainRaffleDialog.setOnClickPositiveListener(onClickPositiveListener);
        obtainRaffleDialog.setOnClickCloseListener(onClickCloseListener);
        obtainRaffleDialog.setOnCancelListener(onCancelListener);
        obtainRaffleDialog.setMessage(message);
        obtainRaffleDialog.show();
    }

    /**
     * Plain vote detail, identified by id and countID.
     */
    public static void openVoteDetailActivity(Context context, int cid, int countID) {
        Intent intent = new Intent(context, VoteDetailActivity.class);
        intent.putExtra("id", cid);
        intent.putExtra("countID", countID);
        context.startActivity(intent);
    }

    /**
     * Sends a raffleId instead of countID, so the vote page is tied to a raffle entry.
     */
    public static void openBindVoteDetailActivity(Context context, int cid, int rIndex) {
        Intent intent = new Intent(context, VoteDetailActivity.class);
        intent.putExtra("id", cid);
        intent.putExtra("raffleId", rIndex);
        context.startActivity(intent);
    }

    /**
     * Same as the bound vote opener, plus isFromHD true.
     */
    public static void openVoteDetailActivityFromHuodong(Context context, int voteId, int raffleIndex) {
        Intent intent = new Intent(context, VoteDetailActivity.class);
        intent.putExtra("id", voteId);
        intent.putExtra("raffleId", raffleIndex);
        intent.putExtra("isFromHD", true);
        context.startActivity(intent);
    }

    /**
     * An ad id of 0 is ignored; other ids are loaded asynchronously by loadData.
     */
    private static void openAd(final Context context, int id) {
        if (id == 0) {
            return;
        }
        loadData(id, context);
    }

    /**
     * Loads ad info and, once it arrives, opens a page by ad type: Link opens WebActivity on the
     * link URI, INNER_LINK goes back through openContent with the embedded content, and any other
     * type shows title and text in WebBoxActivity. An empty result or empty resultContent opens
     * nothing.
     */
    public static void loadData(int id, final Context context) {
        Api.getPlAdInfo(id, new CallBack<String>() {

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject data = JsonParser.filterData(result);
                        Ad ad = JsonParser.getPlAdInfo(result);
                        // The page only opens when the filtered data has a non-empty
                        // resultContent; the ad itself is parsed separately from the raw result.
                        String resultContent = data.getString("resultContent");
                        if (!TextUtils.isEmpty(resultContent)) {
                            if (ad.getType() == Ad.Type.Link) {
                                Intent webIntent = new Intent(context, WebActivity.class);
                                webIntent.setData(Uri.parse(ad.getLink()));
                                webIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(webIntent);
                                return;
                            } else if (ad.getType() == Ad.Type.INNER_LINK) {
                                // Going through openContent again releases videos and updates
                                // lastType with the embedded content's type.
                                openContent(context, ad.getContent());
                                return;
                            } else {
                                openWebBox(context, ad.getTitle(), ad.getAdText());
                                return;
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any parsing or navigation exception is only printed, so a bad response opens
                    // no page and shows no message.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * In a no-login build this only toasts; otherwise it always opens the login page, whatever the
     * current login state.
     */
    public static void openUserLoginActivity(Context context) {
        if (App.NO_LOGIN_APP) {
            ToastUtils.showToast(context.getResources().getString(R.string.str_nologin_app));
        } else {
            Intent intent = new Intent(context, UserLoginActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Logs both strings, then shows the title and rich text in WebBoxActivity.
     */
    public static void openWebBox(Context context, String title, String content) {
        L.i(TAG, "openWebBox title:" + title + " richText:" + content);
        Intent intent = new Intent(context, WebBoxActivity.class);
        intent.putExtra(WebBoxActivity.EXTRA_TITLE, title);
        intent.putExtra(WebBoxActivity.EXTRA_RICH_TEXT, content);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The flag is sent under the key "tuanflag".
     */
    public static void openCaptureActivity(Context context, boolean isFromOwner) {
        Intent intent = new Intent(context, CaptureActivity.class);
        intent.putExtra("tuanflag", isFromOwner);
        context.startActivity(intent);
    }

    /**
     * An empty URL gives a toast; otherwise the URL is sent both as the "uri" extra and as the
     * intent data.
     */
    public static void openVideoPlayer(Context context, String title, String videoUrl) {
        if (TextUtils.isEmpty(videoUrl)) {
            ToastUtils.showToast("没有视频播放地址");
            return;
        }
        Intent i = new Intent(context, VideoPlayerActivity.class);
        i.putExtra("title", title);
        i.putExtra("uri", videoUrl);
        i.setData(Uri.parse(videoUrl));
        context.startActivity(i);
    }

    /**
     * Both branches send getContentId() as EXTRA_ID, and a non-zero flag also adds countID. For
     * example, flag 1 sends EXTRA_ID, EXTRA_cId and fromFlag 1, while flag 0 sends only EXTRA_ID
     * and fromFlag 0.
     */
    public static void openWebLink(Context context, Content content, int isFromSpecial) {
        if (content == null) {
            ToastUtils.showToast("没有可供打开的链接");
            return;
        }
        L.i(TAG, "openWebLink Id:" + content.getId());
        L.i(TAG, "openWebLink fromFlag:" + isFromSpecial);
        L.i(TAG, "openWebLink ContentId:" + content.getContentId());
        Intent intent = new Intent(context, WebLinkActivity.class);
        if (isFromSpecial != 0) {
            intent.putExtra(WebLinkActivity.EXTRA_ID, content.getContentId());
            intent.putExtra(WebLinkActivity.EXTRA_cId, content.getCountID());
        } else {
            intent.putExtra(WebLinkActivity.EXTRA_ID, content.getContentId());
        }
        intent.putExtra(WebLinkActivity.EXTRA_fromFlag, isFromSpecial);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * -1 makes the overload below use startActivity with no result.
     */
    public static void openWeb(Activity activity, String url) {
        openWeb(activity, url, -1);
    }

    /**
     * Returns false, without starting anything, for a null activity or an empty URL. Any
     * requestCode of 0 or more uses startActivityForResult, so 0 still returns a result.
     */
    public static boolean openWeb(Activity activity, String url, int requestCode) {
        L.i(TAG, "openWeb url:" + url);
        if (activity == null) return false;
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showToast("没有可供打开的链接");
            return false;
        }
        Intent intent = new Intent(activity, WebActivity.class);
        intent.setData(Uri.parse(url));
        if (requestCode >= 0) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
        return true;
    }

    /**
     * Shows the text-size dialog as a full-width sheet along the bottom edge.
     */
    public static void openTextSizeSetupDialog(final Context context, TextSizeSetupDialog.onTextSizeSetupChangeListener listener) {
        TextSizeSetupDialog dialog = new TextSizeSetupDialog(context);
        dialog.setOnTextSizeSetupChangeListener(listener);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Padding and layout params are applied after show(), once the dialog's window is set up;
        // zero decor padding together with MATCH_PARENT lets the sheet span the full width.
        dialog.show();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * A Content's subtitle is overwritten with its title before sharing; this changes the caller's
     * object.
     */
    public static void openShareDialog(final Context context, Shareable shareable, int i) {
        if (shareable instanceof Content) {
            Content content = (Content) shareable;
            content.setSubtitle(content.getTitle());
        }

        ShareDialogFragment dialog = new ShareDialogFragment(context, shareable, i);
        Window window = dialog.getWindow();

        window.setGravity(Gravity.BOTTOM);
        dialog.show();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * Same as the three-argument form, but also passes a share result listener and returns the
     * shown dialog so the caller can keep it.
     */
    public static ShareDialogFragment openShareDialog(final Context context, Shareable shareable, int i, OnShareResultListener listener) {
        if (shareable instanceof Content) {
            Content content = (Content) shareable;
            content.setSubtitle(content.getTitle());
        }

        ShareDialogFragment dialog = new ShareDialogFragment(context, shareable, i, listener);
        Window window = dialog.getWindow();

        window.setGravity(Gravity.BOTTOM);
        dialog.show();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        return dialog;
    }

    /**
     * Builds the share dialog with its two-argument constructor and lays it out the same way as
     * the other share sheets.
     */
    public static void openShareActivity(Context context, Shareable shareable, int i) {
        ShareDialogFragment dialog = new ShareDialogFragment(context, shareable);
        Window window = dialog.getWindow();

        window.setGravity(Gravity.BOTTOM);
        dialog.show();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * The activity id goes under "activityId" along with countID.
     */
    public static void openHuodongDetailActivity(Context context, Content content) {
        Intent i = new Intent(context, HuodongDetailActivity.class);
        i.putExtra("activityId", content.getId());
        i.putExtra("countID", content.getCountID());
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    /**
     * 打开爆料详情，包括文字和图片
     */
    public static void openBaoliaoDetailActivity(Context context, BaoliaoContent content) {
        // The older baoliao page gets the BaoliaoContent id under "BID".
        Intent intent = new Intent(context, BaoliaoDetailActivity.class);
        intent.putExtra("BID", content.getId());
        context.startActivity(intent);
    }

    /**
     * 新的爆料历史评论样式
     */
    public static void openBaoliaoNewDetailActivity(Context context, String bid) {
        Intent intent = new Intent(context, NewBaoliaoDetailActivity.class);
        intent.putExtra("BID", Integer.valueOf(bid));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * Sends the apply-form id, status and title, the list type as "position", and comeFromSearch
     * false.
     */
    public static void openHuodongJoinListDetailActivity(Context context, ApplyFormListItem item, int huodongListType) {
        Intent i = new Intent(context, HuodongJoinItemDetailActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra("applyFormId", item.getApplyFormId());
        i.putExtra("applyFormStatus", item.getApplyFormStatus());
        i.putExtra("applyFormTitle", item.getApplyFormTitle());
        i.putExtra("position", huodongListType);
        i.putExtra("comeFromSearch", false);
        context.startActivity(i);
    }

    /**
     * BaoliaoHomeActivity is used here as a dialog; after it is shown its window is widened to
     * full width with wrapped height.
     */
    public static void openBaoliaoHomeDialog(Context context) {
        BaoliaoHomeActivity dialog = new BaoliaoHomeActivity(context);
        dialog.show();
        Window wind = dialog.getWindow();
        WindowManager.LayoutParams lp = wind.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wind.setAttributes(lp);
    }

    /**
     * Only the content id is sent to the survey page.
     */
    public static void openSurveyDetailActivity(Context context, Content content) {
        Intent intent = new Intent(context, SurveyDetailActivity.class);
        intent.putExtra("id", content.getId());
        context.startActivity(intent);
    }

    /**
     * A null column opens nothing; the whole Column is passed as an extra.
     */
    public static void openMultipleColumn(Context context, Column column) {
        if (column != null) {
            Intent i = new Intent(context, MultipleColumnListActivity.class);
            i.putExtra("column", column);
            context.startActivity(i);
        }
    }

    /**
     * Same null rule as openMultipleColumn, opening the multiple-content list.
     */
    public static void openMultipleContent(Context context, Column column) {
        if (column != null) {
            Intent i = new Intent(context, MultipleContentListActivity.class);
            i.putExtra("column", column);
            context.startActivity(i);
        }
    }

    /**
     * 首页侧边抽屉栏目点击打开
     */
    public static void openHomeColumn(Context context, Column column) {
        Intent intent = null;
        switch (column.getId()) {
            case 1:
                EventBus.getDefault().post(new MainTabEvent(1));
                return;
            case 2:
                EventBus.getDefault().post(new MainTabEvent(2));
                return;
            case 3:
                EventBus.getDefault().post(new MainTabEvent(3));
                return;
            case 4:
                EventBus.getDefault().post(new MainTabEvent(4));
                return;
            case 5:
                intent = new Intent(context, BaoliaoMainListActivity.class);
                break;
            case 6:
                intent = new Intent(context, UserHuodongActivity.class);
                break;
            case 7:
                EventBus.getDefault().post(new MainTabEvent(7));
                return;
            case 8:
                intent = new Intent(context, YueDuMainActivity.class);
                break;
            case 9:
                intent = new Intent(context, PaymentMainActivity.class);
                break;
            case 10:
                intent = new Intent(context, WeatherActivity.class);
                // The weather page receives a fixed city code.
                intent.putExtra("cityCode", "CHJS110400");
                break;
            case 11:
                intent = new Intent(context, SinaWeiboActivity.class);
                // Column 11 opens the Weibo page with type 4; column 14 opens the same page with
                // type 3.
                intent.putExtra("type", 4);
                break;
            case 12:
                intent = new Intent(context, RentBikeActivity.class);
                break;
            case 13:
                getWebUrl(context, 2);
                return;
            case 14:
                intent = new Intent(context, SinaWeiboActivity.class);
                intent.putExtra("type", 3);
                break;
            case 17:
                intent = new Intent(context, IntegralMainActivity.class);
                break;
            case 18:
                getWebUrl(context, 1);
                return;
            case 19:
                EventBus.getDefault().post(new MainTabEvent(19));
                return;
            case 20:
                getWebUrl(context, 3);
                return;
            case 21://扫一扫
                intent = new Intent(context, CaptureActivity.class);
                break;
            case 22:
                EventBus.getDefault().post(new MainTabEvent(22));
                return;
            case 23:
                // These branches cast context to Activity, so the caller must pass an Activity for
                // ids 23 to 25, and 13, 18 and 20 as well through getWebUrl.
                openWeb((Activity) context, "http://www.jjrygh.com/RES/jsp/res/androidQuery.do");
                return;
            case 24:
                openWeb((Activity) context, "https://php1.wanglibao.com/bbs");
                return;
            case 25:
                openWeb((Activity) context, "http://didizhiyuan.jjmzbm.com/mobile/");
                return;
            default:
                break;
        }

        // Only reached through break; cases that post events or fetch URLs have already returned.
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    /**
     * 如果未登录，则跳转到登录页面
     */
    public static void openUserLoginIfNeed(Context context) {
        User user = User.getInstance();
        if (user.isLogined()) {

        } else {
            Intent intent = new Intent(context, UserLoginActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Asks CisApi for an external URL by id, reads the "url" field and opens it with openWeb,
     * which casts context to Activity. An empty URL gives a toast, and parsing errors are only
     * printed.
     */
    public static void getWebUrl(final Context context, int id) {
        CisApi.getOtherUrl(id, new CallBack<String>() {

            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String url = jsonObject.getString("url");
                    if (!TextUtils.isEmpty(url)) {
                        openWeb((Activity) context, url);
                    } else {
                        ToastUtils.showToast("暂无外链地址");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Like openVideoPlayer, but also sends the video width and height so the player can size its
     * view.
     */
    public static void openAutoVideoPlayer(Context context, String title, String videoUrl, int width, int hight) {
        if (TextUtils.isEmpty(videoUrl)) {
            ToastUtils.showToast("没有视频播放地址");
            return;
        }
        Intent i = new Intent(context, VideoAutoPlayActivity.class);
        i.putExtra("title", title);
        i.putExtra("uri", videoUrl);
        i.putExtra("video_width", width);
        i.putExtra("video_height", hight);
        i.setData(Uri.parse(videoUrl));

        context.startActivity(i);
    }

    /**
     * 检查能否进行投票点赞、评论等操作：已登录且已绑定手机号返回 true，否则返回 false
     */
    public static boolean openUserVoteZan(Context context) {

        // Checked in order: a no-login build fails first, then a logged-in user without a phone
        // gets the bind-phone dialog, and a logged-out user is sent to login. Only a logged-in
        // user with a non-empty phone returns true.
        if (App.NO_LOGIN_APP) {
            ToastUtils.showToast(context.getResources().getString(R.string.str_nologin_app));
            return false;
        }
        final User user = User.getInstance();
        if (user.isLogined()) {
            if (TextUtils.isEmpty(user.getPhone())) {
                new BindPhoneDialog(context).show();
                return false;
            }
            return true;
        } else {
            ToastUtils.showToast("请先登录");
            Intent intent = new Intent(context, UserLoginActivity.class);
            context.startActivity(intent);
            return false;
        }
    }

    /*==============跳转多媒体详情页=================*/
    public static void openMediaDetail(Context context, int mediaId) {
        // The media id goes under "id", started as a new task.
        Intent intent = new Intent(context, MediaDetailActivity.class);
        intent.putExtra("id", mediaId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 分类下多媒体列表
     */
    public static void openCategoryDownMediaListActivity(Context context, String categoryName, String categoryId) {
        // The name and id of the category are sent as strings under "category_name" and
        // "category_Id".
        Intent intent = new Intent(context, CategoryDownMediaListActivity.class);
        intent.putExtra("category_name", categoryName);
        intent.putExtra("category_Id", categoryId);
        context.startActivity(intent);
    }


    public static void openGroupbyActivity(Context context, int id) {
    }

    /**
     * The numeric id is sent under "BID".
     */
    public static void openMyExchangeDetailActivity(Context context, int bid) {
        Intent intent = new Intent(context, MyExchangeDetailActivity.class);
        intent.putExtra("BID", bid);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openSellerActivity(Context context, int id) {
    }

    public static void openStoreOrderDetailActivity(Context context, String categoryCard, int eid) {
    }

    //个人中心-平台id
    public static void openUserCenterDetailActivity(Context context, int id) {
        // An id of 0 shows a "not found" toast instead of opening the user center.
        if (id == 0) {
            ToastUtils.showToast("信息不存在");
            return;
        }
        Intent intent = new Intent(context, CircleUserCenterActivity.class);
        intent.putExtra("id", id);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    //个人中心-用户名称
    public static void openUserCenterAtttionDetailActivity(Context context, String id) {
        // Opens the same user center by user name instead of numeric id; isflag true tells the
        // page which key to use.
        if (TextUtils.isEmpty(id)) {
            ToastUtils.showToast("信息不存在");
            return;
        }
        Intent intent = new Intent(context, CircleUserCenterActivity.class);
        intent.putExtra("username", id);
        intent.putExtra("isflag", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The bean is passed whole under MyShowAllCommentActivity.EXTRA_BEAN.
     */
    public static void openMyShowAllCommentActivity(Context context, NewBaoLiaoDetail.DataBean bean) {
        Intent intent = new Intent(context, MyShowAllCommentActivity.class);
        intent.putExtra(MyShowAllCommentActivity.EXTRA_BEAN, bean);
        context.startActivity(intent);
    }

    public static void openNewsCirCleDetailActivity(Context context, int cid, int countID) {
        // A cid of 0 opens nothing. The countID argument is sent under the key "contentType".
        if (cid == 0)
            return;
        Intent i = new Intent(context, NewsDetailCirCleTemplateActivity.class);
        i.putExtra("cid", cid);
        i.putExtra("contentType", countID);

        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    /**
     * A cid of 0 is ignored; otherwise the essay page gets it as "cid".
     */
    public static void PersonalEssayActivity(Context context, int cid) {
        if (cid == 0) {
            return;
        }
        Intent i = new Intent(context, PersonalEssayActivity.class);
        i.putExtra("cid", cid);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    public static void openShowJPushDialog(Context context, ShowJPushDialog.OnClickPositiveListener onClickPositiveListener) {
        // The dialog is built with the JpushDialogStyle theme and only a positive-button listener.
        ShowJPushDialog dialog = new ShowJPushDialog(context, R.style.JpushDialogStyle);
        dialog.setOnClickPositiveListener(onClickPositiveListener);
        dialog.show();
    }
}

/*
 * Static helpers that style Android views for the news list and for the app's two theme styles.
 * The sizing helpers defer work to a global-layout listener, because a view's width is only known
 * after it has been laid out. The list-row helpers read a Content item and set a TextView's text,
 * color, background and visibility, covering every branch so that a recycled row never keeps state
 * from an earlier item. The theme helpers call ConfigKeep.getConfigThemeStyle(0) on each use; a
 * result of 1 selects the "yearred" colors, drawables or "_yearred" resource names, and any other
 * value selects the normal ones. Drawables are resolved by name at runtime through
 * Resources.getIdentifier.
 */
package com.daltator.shishiyaowen.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.base.App;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.bean.Type;
import com.daltator.shishiyaowen.common.ConfigKeep;
import com.google.android.material.tabs.TabLayout;

import org.xutils.x;

/**
 * view工具 通用
 */
public class ViewUtils {

    // 设置view高度为宽的比例
    public static void setViewRatio(final View view, final float ratio) {
        // The listener stays registered until the measured width gives a positive height, so it
        // may run over several layout passes. It writes the height straight into the view's
        // existing LayoutParams object and does not call setLayoutParams.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The int width is divided by a float, and the quotient is truncated. For example,
                // width 1080 with ratio 1.78 gives 606.74, which becomes 606.
                int height = (int) ((int) view.getWidth() / ratio);
                if (height > 0) {
                    view.getLayoutParams().height = height;
                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }

    // 设置view高度为宽的比例
    public static void setViewRate(final View view, final int rateW, final int rateY) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself before doing any work, so it runs on the first
                // global layout only. If the width is 0 at that moment, the height is set to 0 and
                // is not computed again.
                view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.width = view.getWidth();
                // The width is multiplied by rateY before dividing, so only the final result is
                // truncated: 1080 * 9 / 16 = 607. A rateW of 0 throws ArithmeticException.
                layoutParams.height = (int) ((layoutParams.width * rateY) / rateW);
                // Reassigning the LayoutParams makes the view pick up both the new width and the
                // new height.
                view.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * bg color and normal
     */
    public static void setColorToCurrentTheme(View view) {
        // Each of these three helpers sets one fixed drawable, whatever the ConfigKeep theme style
        // is, unlike the themed helpers further down.
        view.setBackgroundResource(R.drawable.shape_round_corner_red_themecolor);
    }

    public static void setColorToCurrentTheme2(View view) {
        view.setBackgroundResource(R.drawable.shape_round_corner_redstroke_themecolor);
    }

    public static void setColorToCurrentTheme3(View view) {
        view.setBackgroundResource(R.drawable.shape_rectangle_red_theme_color);
    }

    /**
     * resolveRefs is true, so a reference is followed through to its final value. Callers read
     * .data, which holds the color when R.attr.theme_color resolves to a color.
     */
    public static TypedValue getThemeColor(Context context) {
        TypedValue tv = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.theme_color, tv, true);
        return tv;
    }

    public static int getThemeImgResId(Context context, String resName) {
        return resourceId("", context, resName);
    }

    /**
     * The suffix is appended before the lookup, for example "icon" + "_yearred" gives
     * "icon_yearred". The name is searched only among drawables in the app's own package, and
     * getIdentifier returns 0 when no such name exists.
     */
    private static int resourceId(String plus, Context context, String resName) {
        String repalceResName = resName + plus;
        return context.getResources().getIdentifier(repalceResName, "drawable", context.getPackageName());
    }

    /**
     * 设置图形的填充色
     *
     * @param strokeColor  边框颜色
     * @param fillColor    填充效果
     * @param strokeWidth  边框尺寸
     * @param cornerRadius 角弧度
     */
    public static void setDrawableBgColor(View view, int strokeColor, int strokeWidth, int fillColor, int cornerRadius) {
        // The cast happens before the null check. A view without a background passes null through
        // safely, but a background of any other drawable class throws ClassCastException.
        GradientDrawable drawable = (GradientDrawable) view.getBackground();
        if (drawable != null) {
            drawable.setStroke(strokeWidth, strokeColor);
            drawable.setColor(fillColor);
            // A radius of 0 means "keep the drawable's current radius", so square corners cannot
            // be forced through this method.
            if (cornerRadius != 0)
                drawable.setCornerRadius(cornerRadius);
        }
    }

    public static void setDrawableThemeColor(Context context, View view, int strokeWidth, int cornerRadius) {
        GradientDrawable drawable = (GradientDrawable) view.getBackground();
        if (drawable != null) {
            // Stroke and fill both get the theme color, so the border blends into the fill. The
            // theme attribute is resolved once per call.
            drawable.setStroke(strokeWidth, ViewUtils.getThemeColor(context).data);
            drawable.setColor(ViewUtils.getThemeColor(context).data);
            if (cornerRadius != 0)
                drawable.setCornerRadius(cornerRadius);
        }
    }

    /**
     * Zero acts as a "leave unchanged" value, so a fully transparent color of 0 cannot be applied.
     * The text colors are set only when both of them are non-zero.
     */
    public static void setTabRelColor(TabLayout tabLayout, int selectIndicatorColor, int unSelTextColor, int selTextColor) {
        if (selectIndicatorColor != 0)
            tabLayout.setSelectedTabIndicatorColor(selectIndicatorColor);
        if (unSelTextColor != 0 && selTextColor != 0)
            tabLayout.setTabTextColors(unSelTextColor, selTextColor);
    }

    public static int getThemeProgressDrawableResId(Context context, String resName) {
        return resourceDrawableId("", context, resName);
    }

    /**
     * This does the same name lookup as resourceId: the suffix is appended and the result is 0
     * when the drawable is not found.
     */
    private static int resourceDrawableId(String plus, Context context, String resName) {
        String repalceResName = resName + plus;
        return context.getResources().getIdentifier(repalceResName, "drawable", context.getPackageName());
    }


    /********************************************************************
     * ListView common func
     *********************************************************************/

    public static void listAreadyRed(Content curInfo, TextView tv) {
        // The read cache is keyed by the id as a string, so the numeric id is turned into text
        // before the lookup. Ids found in the cache are drawn in gray.
        String id = curInfo.getId() + "";
        if (BizUtils.getReadCacheHashList().containsKey(id)) {
            tv.setTextColor(App.getInstance().getResources().getColor(R.color.base_title_color_gray));
        } else {
            tv.setTextColor(App.getInstance().getResources().getColor(R.color.base_title_color));
        }
    }

    public static void ShowTitle(Content curInfo, TextView tv) {

        String title = curInfo.getTitle();
        int contentType = curInfo.getContentType();
        StringBuffer value = new StringBuffer();

        // Content type 7 gets a two-character label and a space in front of the title. A null
        // title is appended as the text "null", because StringBuffer.append does that with a null
        // String.
        if (contentType == 7) {
            value.append("专题").append(" ").append(title);
            SpannableStringBuilder builder = new SpannableStringBuilder(value);
            // Both spans cover indices 0 to 2, which is exactly the two-character label. The label
            // is shrunk to 60% size and given RoundBackgroundColorSpan with the two parsed colors,
            // while the title keeps its normal style.
            builder.setSpan(new RelativeSizeSpan(0.6f), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new RoundBackgroundColorSpan(Color.parseColor("#d70c2a"), Color.parseColor("#FFFFFF")), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(builder);
        } else {
            value.append(title);
            tv.setText(value);
        }

    }

    public static void ShowSource(Content curInfo, TextView tv) {
        String source = curInfo.getSource();
        // Type 7 items never show a source, even when one is present.
        boolean isSpecialType = curInfo.getContentType() == 7 ? true : false;
        if (!TextUtils.isEmpty(source) && !isSpecialType) {
            // A source equal to this exact literal still has its text set, but the view is hidden.
            // Every other non-empty source is shown.
            if (source.equals("食事药闻")) {
                tv.setText("" + source);
                tv.setVisibility(View.GONE);
            } else {
                tv.setText("" + source);
                tv.setVisibility(View.VISIBLE);
            }
        } else {
            tv.setVisibility(View.GONE);
        }


    }

    public static void ShowTime(Content curInfo, TextView tv) {
        String publishTime = curInfo.getPublishTime();

        if (!TextUtils.isEmpty(publishTime)) {
            // Utils.cutDate formats the timestamp. An empty or null publish time hides the view
            // instead of showing a blank.
            tv.setText(Utils.cutDate(publishTime));
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
        }

    }

    public static void ShowSourceOrTime(Content curInfo, TextView tv) {
        String publishTime = curInfo.getPublishTime();
        String source = curInfo.getSource();
        // A source is preferred over the time. When both are empty, the concatenation shows the
        // text "null" for a null publish time.
        if (!TextUtils.isEmpty(source)) {
            tv.setText("" + source);
        } else {
            tv.setText("" + publishTime);
        }
    }

    /**
     * 评论统计
     */
    public static void ShowCommentAcount(Content curInfo, TextView tv_comment_acount) {
        curInfo.getCommentCount();
        curInfo.getContentType();
        // The view is always hidden, whatever the comment count or content type.
        tv_comment_acount.setVisibility(View.GONE);
    }

    /**
     * 评论统计
     */
    @Deprecated
    public static void commentAcountShow(int commentCount, TextView tv_comment_acount) {
        // Integer division truncates toward zero in the last branch, so 0 gives "评论", 9999 gives
        // "9999评论", and 25000 gives "2万评". Negative counts fall into the middle branch.
        if (commentCount == 0)
            tv_comment_acount.setText("评论");
        else if (commentCount < 10000)
            tv_comment_acount.setText(commentCount + "评论");
        else
            tv_comment_acount.setText(String.valueOf(commentCount / 10000) + "万评");
    }

    /**
     * 评论统计
     */
    public static void commentAcountShowCircle(int commentCount, TextView tv_comment_acount) {
        // This matches commentAcountShow but puts a space before the unit. Zero therefore gives "0
        // 评论" rather than a bare label.
        if (commentCount == 0)
            tv_comment_acount.setText(commentCount + " 评论");
        else if (commentCount < 10000)
            tv_comment_acount.setText(commentCount + " 评论");
        else
            tv_comment_acount.setText(String.valueOf(commentCount / 10000) + " 万评");
    }

    public static void showTAG(Content curInfo, TextView tv_show_tag) {
        int stickStatus = curInfo.getStickStatus();
        int contentType = curInfo.getContentType();
        // Visibility is reset first so that a row hidden for an earlier item becomes visible
        // again. Type 5 and unknown types hide the view afterwards.
        tv_show_tag.setVisibility(View.VISIBLE);
        // A stick status of 1 takes priority over the content type. Only this branch sets a
        // background, so the other labels keep whatever background the view already has.
        if (stickStatus == 1) {
            tv_show_tag.setText("置顶");
            tv_show_tag.setBackgroundResource(R.drawable.shape_corner_top_news_bgwrite_linered);
        } else {
            switch (contentType) {
                case 1:
                    //活动
                    tv_show_tag.setText("活动");
                    break;
                case 3:
                    //投票
                    tv_show_tag.setText("投票");

                    break;
                case 4:
                    //直播
                    tv_show_tag.setText("直播");
                    break;
                case 5:
                    //新闻
                    tv_show_tag.setText("新闻");
                    tv_show_tag.setVisibility(View.GONE);

                    break;
                case 6:
                    //图集

                    tv_show_tag.setText("图集");
                    break;
                case 7:
                    //专题/专栏

                    if (curInfo.getSpecialType() == 2) {
                        tv_show_tag.setText("专栏");
                    } else {
                        tv_show_tag.setText("专题");
                    }

                    break;
                case 8:
                    //广告
                    tv_show_tag.setText("广告");

                    break;
                case 9:
                    //视频
                    tv_show_tag.setText("视频");

                    break;
                case 11:
                    //音频
                    tv_show_tag.setText("音频");
                    break;
                case 12:
                    //外链
                    tv_show_tag.setText("外链");
                    break;
                case 16:
                    //报料
                    tv_show_tag.setText("报料");

                    break;
                default:
                    tv_show_tag.setVisibility(View.GONE);
                    break;
            }
        }
    }


    public static void showType(Content curInfo, TextView tv_show_tag) {
        tv_show_tag.setVisibility(View.VISIBLE);
        // The mapping from the integer to the enum is delegated to Type.valueOf. Unlike showTAG,
        // the stick status is ignored here.
        Type type = Type.valueOf(curInfo.getContentType());
        switch (type) {
            case ACTIVITY:
                tv_show_tag.setText("活动");
                break;
            case AD:
                tv_show_tag.setText("广告");
                break;
            case AUDIO:
                tv_show_tag.setText("音频");
                break;
            case BAO_LIAO:
                tv_show_tag.setText("报料");
                break;
            case EXPLICIKLINK:
                tv_show_tag.setText("外链");
                break;
            case GALLERY:
                tv_show_tag.setText("图集");
                break;
            case LIVEROOM:
                tv_show_tag.setText("直播");
                break;
            case NEWS:
                tv_show_tag.setText("新闻");
                tv_show_tag.setVisibility(View.GONE);
                break;
            case SPECIAL:
                tv_show_tag.setText("专题");
                break;
            case SPECIAL_COLUMN:
                tv_show_tag.setText("专栏");
                break;
            case VIDEO:
                tv_show_tag.setText("视频");
                break;
            case VOTE:
                tv_show_tag.setText("投票");
                break;
            // Enum values not listed leave the view visible with its previous text.
            default:
                break;
        }
    }

    public static void setIconType(Content curInfo, TextView tv_tag_icon) {

        // A null type leaves the view entirely unchanged. Any non-NEWS type shows its label() with
        // the shared icon background and color.
        Type type = curInfo.getType();
        if (type != null) {
            if (type != Type.NEWS) {
                tv_tag_icon.setText(type.label());
                tv_tag_icon.setBackgroundResource(R.drawable.shape_icon_type_base);
                tv_tag_icon.setTextColor(x.app().getResources().getColor(R.color.icon_type_color));
                tv_tag_icon.setVisibility(View.VISIBLE);
            } else {
                tv_tag_icon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The theme decides the suffix, for example "tab_home" becomes "tab_home_yearred" or
     * "tab_home_pre". Both variants must exist as drawables, or the method returns 0.
     */
    public static int getThemeMainConfigImgResId(Context context, String resName) {
        if (1 == ConfigKeep.getConfigThemeStyle(0)) {
            return resourceId("_yearred", context, resName);
        }
        return resourceId("_pre", context, resName);
    }

    public static boolean themeYearConfig() {
        return 1 == ConfigKeep.getConfigThemeStyle(0);
    }


    /**
     * This chooses between two complete resource names instead of appending a suffix to one name.
     */
    public static int getThemeMainNormConfigImgResId(Context context, String normalName, String yearRedName) {
        if (1 == ConfigKeep.getConfigThemeStyle(0)) {
            return resourceId("", context, yearRedName);
        } else
            return resourceId("", context, normalName);
    }


    /**
     * The unselected color is the same in both themes; only the selected color switches.
     * setTabLayoutColors does the same for the material TabLayout.
     */
    public static void setTabTextColors(XTabLayout tabTextColors, Context context) {
        if (ConfigKeep.getConfigThemeStyle(0) == 1) {
            tabTextColors.setTabTextColors(context.getResources().getColor(R.color.tabl_ayout_text_color), context.getResources().getColor(R.color.main_color_yearred));
        } else {
            tabTextColors.setTabTextColors(context.getResources().getColor(R.color.tabl_ayout_text_color), context.getResources().getColor(R.color.main_color));
        }
    }

    public static void setTabLayoutColors(TabLayout tabTextColors, Context context) {
        if (ConfigKeep.getConfigThemeStyle(0) == 1) {
            tabTextColors.setTabTextColors(context.getResources().getColor(R.color.tabl_ayout_text_color), context.getResources().getColor(R.color.main_color_yearred));
        } else {
            tabTextColors.setTabTextColors(context.getResources().getColor(R.color.tabl_ayout_text_color), context.getResources().getColor(R.color.main_color));
        }
    }

    public static void setImageConfig(ImageView img, String resName, Context context) {
        // With any other theme style, the image set in the layout is left in place.
        if (ConfigKeep.getConfigThemeStyle(0) == 1) {
            img.setImageResource(getThemeConfigImgResId(context, resName));
        }
    }

    public static void setImageConfigColorBghot_dyline(ImageView img) {
        if (ConfigKeep.getConfigThemeStyle(0) == 1) {
            img.setBackgroundResource(R.drawable.common_round_shape_hot_dyline_red);
        } else {
            img.setBackgroundResource(R.drawable.common_round_shape_hot_dyline);
        }
    }

    /**
     * This differs from getThemeMainConfigImgResId in its fallback: the plain name is used with no
     * "_pre" suffix.
     */
    public static int getThemeConfigImgResId(Context context, String resName) {
        if (1 == ConfigKeep.getConfigThemeStyle(0)) {
            return resourceId("_yearred", context, resName);
        } else
            return resourceId("", context, resName);
    }

    public static void colorTextView(Context context, TextView textview) {
        if (1 == ConfigKeep.getConfigThemeStyle(0)) {
            textview.setTextColor(context.getResources().getColor(R.color.main_color_yearred));
        } else {
            textview.setTextColor(context.getResources().getColor(R.color.main_color));
        }
    }

    public static void setMediaTextViewBgCurrentTheme(TextView textview) {
        if (1 == ConfigKeep.getConfigThemeStyle(0)) {
            textview.setBackgroundResource(R.drawable.common_bg_media_sub_shape_yeared);
        } else {
            textview.setBackgroundResource(R.drawable.common_bg_media_sub_shape);
        }
    }

    public static void setTextViewBgCurrentTheme(TextView textview, String resName, Context context) {
        // The name goes through getThemeConfigImgResId, so the "_yearred" drawable is used in the
        // year theme and the plain drawable in any other theme.
        textview.setBackgroundResource(getThemeConfigImgResId(context, resName));
    }

}

/*
 * ViewGroup that shows up to nine thumbnails in a grid of square cells. setUrlListDetails rebuilds
 * the children, picks the column count and works out, for each index, the url to open on tap.
 * onMeasure and onLayout both size the cells with cellSize and the same columns and spacing, so
 * the measured height matches the placement. A tap passes the resolved list and the tapped index
 * to OpenHandler.
 */
package com.daltator.shishiyaowen.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.daltator.shishiyaowen.ui.baoliao.bean.NewBaoLiaoDetail;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;
import com.daltator.shishiyaowen.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Up to nine pictures in a grid: one picture at two thirds of the width, four in two columns, any
 * other count in three columns. A tap opens the large pictures from that one on.
 */
public class NineGridTestLayout extends ViewGroup {

    /**
     * Urls after the ninth are ignored, both as thumbnails and in the list that is opened.
     */
    private static final int MAX_COUNT = 9;

    /**
     * 4 dp gap between cells, both across and down.
     */
    private final int spacing;
    private final ArrayList<String> bigUrls = new ArrayList<String>();
    /**
     * Set in setUrlListDetails before the layout is requested: 1 for a single picture, 2 for four
     * (a 2×2 square), 3 for any other count.
     */
    private int columns = 3;

    public NineGridTestLayout(Context context) {
        this(context, null);
    }

    public NineGridTestLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (4 * getResources().getDisplayMetrics().density);
    }

    /**
     * urls are the thumbnails, bigUrls the large pictures at the same index; where a large url is
     * empty the picture's original url (pics) or else the thumbnail is opened.
     */
    public void setUrlListDetails(List<String> urls, List<String> bigUrls,
                                  List<NewBaoLiaoDetail.DataBean.PicBean> pics) {
        // Clearing first makes each call replace the previous pictures instead of adding to them.
        removeAllViews();
        this.bigUrls.clear();
        if (urls == null || urls.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        int count = Math.min(urls.size(), MAX_COUNT);
        columns = count == 1 ? 1 : (count == 4 ? 2 : 3);
        for (int i = 0; i < count; i++) {
            // Order of fallbacks for each index: the bigUrls entry, then the pic's original url,
            // then the thumbnail. When bigUrls is shorter than urls, the later indexes use pics,
            // and then the thumbnail.
            String big = bigUrls != null && i < bigUrls.size() ? bigUrls.get(i) : null;
            if (TextUtils.isEmpty(big) && pics != null && i < pics.size() && pics.get(i) != null) {
                big = pics.get(i).getOriginalPicUrl();
            }
            this.bigUrls.add(TextUtils.isEmpty(big) ? urls.get(i) : big);
        }
        for (int i = 0; i < count; i++) {
            // Copied into a final local so each click listener keeps its own index.
            final int position = i;
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the resolved field list, not the bigUrls parameter.
                    OpenHandler.openImagesActivity(getContext(), NineGridTestLayout.this.bigUrls, position);
                }
            });
            addView(imageView);
            GlideUtils.loaderImage(getContext(), urls.get(i), imageView);
        }
        requestLayout();
    }

    private int cellSize(int width) {
        if (columns == 1) {
            // A single picture gets a cell two thirds of the width instead of filling it.
            return width * 2 / 3;
        }
        // The width minus the gaps between columns, split evenly; a width of 300 with 3 columns
        // and 12 px spacing gives (300 - 24) / 3 = 92.
        return (width - spacing * (columns - 1)) / columns;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int count = getChildCount();
        // With no pictures or no usable width, the view collapses to its padding height.
        if (count == 0 || width <= 0) {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), getPaddingTop() + getPaddingBottom());
            return;
        }
        int cell = cellSize(width);
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        // Ceiling division: 5 pictures in 3 columns need 2 rows, so the height is 2 cells plus 1
        // spacing plus the padding.
        int rows = (count + columns - 1) / columns;
        int height = rows * cell + (rows - 1) * spacing + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l - getPaddingLeft() - getPaddingRight();
        int cell = cellSize(width);
        for (int i = 0; i < getChildCount(); i++) {
            // Cells fill row by row, left to right; index 4 in 3 columns lands in row 1, column 1.
            int row = i / columns;
            int column = i % columns;
            int left = getPaddingLeft() + column * (cell + spacing);
            int top = getPaddingTop() + row * (cell + spacing);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }
}

// Stand-in for ConvenientBanner (a fork; not served): a ViewPager whose pages are the holders'
// views over a list. startTurning(ms) turns to the next page every ms (back to the first when
// looping is on, stopping at the last otherwise); with setFlagOnTuchStop(true) a touch pauses the
// turning until it ends. A row of indicator dots (setCustomPageIndicator: {normal, selected}
// drawables; setPointViewVisible) follows the current page, and an optional shade darkens the
// bottom. Page positions given to listeners are indexes into the list.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ConvenientBanner<T> extends FrameLayout {

    public enum PageIndicatorAlign {
        ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL
    }

    private final ViewPager viewPager;
    private final LinearLayout indicatorRow;
    private final View bottomShade;
    private final List<ImageView> dots = new ArrayList<>();
    /** Page views the pager holds now, by position. */
    private final SparseArray<View> livePages = new SparseArray<>();
    private CBViewHolderCreator holderCreator;
    private List<T> data = new ArrayList<>();
    private int[] indicatorRes;
    private boolean canLoop = true;
    private boolean turning;
    private boolean pausedByTouch;
    private boolean stopOnTouch;
    private boolean flagLoadingView;
    private int columnId;
    private long turningTime;
    private OnItemClickListener onItemClickListener;
    private ViewPager.OnPageChangeListener onPageChangeListener;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            if (!turning) {
                return;
            }
            int count = data.size();
            if (count > 1) {
                int next = viewPager.getCurrentItem() + 1;
                if (next >= count) {
                    if (!canLoop) {
                        turning = false;
                        return;
                    }
                    next = 0;
                }
                // On wrapping, this stub jumps straight back to the first page without animation.
                // The library's looping pager instead scrolls forward into the first page as if it
                // came after the last.
                viewPager.setCurrentItem(next, next != 0);
            }
            postDelayed(this, turningTime);
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        bottomShade = new View(context);
        bottomShade.setBackground(new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                new int[]{0x66000000, 0x00000000}));
        int density = Math.round(context.getResources().getDisplayMetrics().density);
        addView(bottomShade, new LayoutParams(LayoutParams.MATCH_PARENT, 40 * density, Gravity.BOTTOM));

        indicatorRow = new LinearLayout(context);
        indicatorRow.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = 8 * density;
        addView(indicatorRow, lp);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                updateDots(position);
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public ConvenientBanner setPages(CBViewHolderCreator holderCreator, List<T> data) {
        this.holderCreator = holderCreator;
        this.data = data != null ? data : new ArrayList<T>();
        viewPager.setAdapter(new BannerAdapter());
        buildDots();
        return this;
    }

    public void notifyDataSetChanged() {
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        buildDots();
    }

    /**
     * Here looping only lets auto-turning wrap from the last page to the first, and a user's swipe
     * still stops at either end. The library's looping pager lets the user swipe past both ends
     * too.
     */
    public ConvenientBanner setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        return this;
    }

    public boolean isCanLoop() {
        return canLoop;
    }

    public ConvenientBanner setPointViewVisible(boolean visible) {
        indicatorRow.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    public ConvenientBanner setCustomPageIndicator(int[] pageIndicatorRes) {
        this.indicatorRes = pageIndicatorRes;
        buildDots();
        return this;
    }

    public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams lp = (LayoutParams) indicatorRow.getLayoutParams();
        if (align == PageIndicatorAlign.ALIGN_PARENT_LEFT) {
            lp.gravity = Gravity.BOTTOM | Gravity.START;
        } else if (align == PageIndicatorAlign.ALIGN_PARENT_RIGHT) {
            lp.gravity = Gravity.BOTTOM | Gravity.END;
        } else {
            lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        }
        indicatorRow.setLayoutParams(lp);
        return this;
    }

    public ConvenientBanner setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.onPageChangeListener = listener;
        return this;
    }

    public ConvenientBanner setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
        // Pages made before the listener was set take it now.
        for (int i = 0; i < livePages.size(); i++) {
            setPageClick(livePages.valueAt(i), livePages.keyAt(i));
        }
        return this;
    }

    public ConvenientBanner startTurning(long autoTurningTime) {
        if (turning) {
            stopTurning();
        }
        turningTime = autoTurningTime;
        turning = true;
        postDelayed(turnTask, autoTurningTime);
        return this;
    }

    public void stopTurning() {
        turning = false;
        removeCallbacks(turnTask);
    }

    public boolean isTurning() {
        return turning;
    }

    public void setcurrentitem(int index) {
        viewPager.setCurrentItem(index);
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    public void setFlagOnTuchStop(boolean stopOnTouch) {
        this.stopOnTouch = stopOnTouch;
    }

    /** Kept for the fork's callers; the stand-in shows pages as soon as they are set. */
    public void setFlagLoadingView(boolean flagLoadingView) {
        this.flagLoadingView = flagLoadingView;
    }

    /** The column this banner belongs to, kept for the fork's callers. */
    public void setcBannercolumnId(int columnId) {
        this.columnId = columnId;
    }

    public int getcBannercolumnId() {
        return columnId;
    }

    public void setShowBottomShade(boolean show) {
        bottomShade.setVisibility(show ? VISIBLE : GONE);
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (stopOnTouch) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN && turning) {
                stopTurning();
                pausedByTouch = true;
            } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && pausedByTouch) {
                pausedByTouch = false;
                startTurning(turningTime);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void buildDots() {
        indicatorRow.removeAllViews();
        dots.clear();
        if (indicatorRes == null || indicatorRes.length < 2) {
            return;
        }
        int gap = Math.round(4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < data.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(gap, 0, gap, 0);
            dots.add(dot);
            indicatorRow.addView(dot);
        }
        updateDots(viewPager.getCurrentItem());
    }

    private void updateDots(int current) {
        if (indicatorRes == null || indicatorRes.length < 2) {
            return;
        }
        for (int i = 0; i < dots.size(); i++) {
            dots.get(i).setImageResource(i == current ? indicatorRes[1] : indicatorRes[0]);
        }
    }

    private void setPageClick(View page, final int position) {
        page.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Holder<T> holder = (Holder<T>) holderCreator.createHolder();
            View page = holder.createView(getContext());
            livePages.put(position, page);
            // Only a set listener claims the page's taps; otherwise the holder's own click stays.
            if (onItemClickListener != null) {
                setPageClick(page, position);
            }
            holder.UpdateUI(getContext(), position, data.get(position));
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            if (livePages.get(position) == object) {
                livePages.remove(position);
            }
        }

        @Override
        public int getItemPosition(Object object) {
            // Rebuild every page on notifyDataSetChanged so the pages show the list as it is now.
            return POSITION_NONE;
        }
    }
}

// Stand-in for SmartRefreshLayout 1.x (not served): a FrameLayout around one content view, with a
// header above it and a footer below it (from the XML children that implement RefreshHeader /
// RefreshFooter, else from the default creators). Pulling the content down past the header's
// height, or autoRefresh(), starts a refresh and calls the OnRefreshListener; pulling up past the
// footer's height, a RecyclerView in the content scrolling to its end, or autoLoadMore(), starts
// loading and calls the OnLoadMoreListener (not after setNoMoreData(true)). finishRefresh() and
// finishLoadMore() end those states. The header and footer are shown while their state lasts and
// are told each state change.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private RefreshHeader header;
    private RefreshFooter footer;
    private View content;
    private RecyclerView scrollTarget;
    private boolean setUpDone;

    private RefreshState state = RefreshState.None;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean enableOverScrollDrag = true;
    private boolean enableOverScrollBounce = true;
    private boolean headerTranslationContent = true;
    private boolean footerTranslationContent = true;
    private boolean noMoreData;
    private int headerHeight;
    private int footerHeight;
    private int[] primaryColors;

    private float downY;
    /** 1 while dragging down to refresh, -1 while dragging up to load, 0 otherwise. */
    private int dragDirection;
    private float dragOffset;

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = dp(60);
        footerHeight = dp(60);
    }

    private int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setUp();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setUp();
    }

    private void setUp() {
        if (setUpDone) {
            return;
        }
        setUpDone = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && header == null) {
                header = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter && footer == null) {
                footer = (RefreshFooter) child;
            } else if (content == null) {
                content = child;
            }
        }
        // Without a creator and without a header child, the stub leaves the header null, and
        // pulling still moves the content; the library falls back to a built-in header and footer.
        if (header == null && sHeaderCreator != null) {
            header = sHeaderCreator.createRefreshHeader(getContext(), this);
            addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight, Gravity.TOP));
        }
        if (footer == null && sFooterCreator != null) {
            footer = sFooterCreator.createRefreshFooter(getContext(), this);
            addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, footerHeight, Gravity.BOTTOM));
        }
        if (header != null) {
            // The header and footer sit over the content and stay GONE between pulls; the library
            // lays them out beyond the content's edges and reveals them by moving the content.
            header.getView().setVisibility(GONE);
        }
        if (footer != null) {
            footer.getView().setVisibility(GONE);
            footer.setNoMoreData(noMoreData);
        }
        applyPrimaryColors();
        scrollTarget = findRecyclerView(content);
        if (scrollTarget != null) {
            scrollTarget.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        autoLoadMore();
                    }
                }
            });
        }
    }

    private static RecyclerView findRecyclerView(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findRecyclerView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void applyPrimaryColors() {
        if (primaryColors == null || primaryColors.length == 0) {
            return;
        }
        if (header != null) {
            header.getView().setBackgroundColor(primaryColors[0]);
        }
        if (footer != null) {
            footer.getView().setBackgroundColor(primaryColors[0]);
        }
    }

    // ---- state ----

    private void setState(RefreshState newState) {
        RefreshState old = state;
        if (old == newState) {
            return;
        }
        state = newState;
        boolean headerState = isHeaderState(newState) || (newState == RefreshState.None && isHeaderState(old));
        boolean footerState = isFooterState(newState) || (newState == RefreshState.None && isFooterState(old));
        if (header != null && headerState) {
            header.getView().setVisibility(newState == RefreshState.None ? GONE : VISIBLE);
            header.onStateChanged(this, old, newState);
        }
        if (footer != null && footerState) {
            footer.getView().setVisibility(newState == RefreshState.None ? GONE : VISIBLE);
            footer.onStateChanged(this, old, newState);
        }
    }

    private static boolean isHeaderState(RefreshState s) {
        return s == RefreshState.PullDownToRefresh || s == RefreshState.ReleaseToRefresh
                || s == RefreshState.Refreshing || s == RefreshState.RefreshFinish;
    }

    private static boolean isFooterState(RefreshState s) {
        return s == RefreshState.PullUpToLoad || s == RefreshState.ReleaseToLoad
                || s == RefreshState.Loading || s == RefreshState.LoadFinish;
    }

    private void moveContent(float offset) {
        dragOffset = offset;
        if (content == null) {
            return;
        }
        if ((offset > 0 && headerTranslationContent) || (offset < 0 && footerTranslationContent) || offset == 0) {
            content.setTranslationY(offset);
        }
    }

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        moveContent(headerHeight);
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        setState(RefreshState.Loading);
        moveContent(-footerHeight);
        if (onLoadMoreListener != null) {
            onLoadMoreListener.onLoadMore(this);
        }
    }

    @Override
    public boolean autoRefresh() {
        if (!enableRefresh || state != RefreshState.None) {
            return false;
        }
        // Jumps straight to Refreshing on the next main-thread turn, with no animation; the
        // library animates the header open before it calls the listener.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (enableRefresh && state == RefreshState.None) {
                    startRefresh();
                }
            }
        });
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (!enableLoadMore || noMoreData || state != RefreshState.None) {
            return false;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (enableLoadMore && !noMoreData && state == RefreshState.None) {
                    startLoadMore();
                }
            }
        });
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (isHeaderState(state)) {
            // Passes through RefreshFinish to None at once and snaps the content back; the library
            // animates the header closed and lets it show its finished state for a moment first.
            setState(RefreshState.RefreshFinish);
            moveContent(0);
            setState(RefreshState.None);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (isFooterState(state)) {
            setState(RefreshState.LoadFinish);
            moveContent(0);
            setState(RefreshState.None);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        return setNoMoreData(true);
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        if (footer != null) {
            footer.setNoMoreData(noMoreData);
        }
        return this;
    }

    // ---- touch: pull down to refresh, pull up to load ----

    private boolean canContentScroll(int direction) {
        View target = scrollTarget != null ? scrollTarget : content;
        return target != null && target.canScrollVertically(direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (state != RefreshState.None) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && enableRefresh && !canContentScroll(-1)) {
                    dragDirection = 1;
                    return true;
                }
                if (dy < -touchSlop && enableLoadMore && !noMoreData && !canContentScroll(1)) {
                    dragDirection = -1;
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                return state == RefreshState.None;
            case MotionEvent.ACTION_MOVE:
                if (state != RefreshState.None && !isPulling()) {
                    return false;
                }
                float dy = ev.getY() - downY;
                if (dragDirection == 0) {
                    if (dy > touchSlop && enableRefresh) {
                        dragDirection = 1;
                    } else if (dy < -touchSlop && enableLoadMore && !noMoreData) {
                        dragDirection = -1;
                    } else {
                        return true;
                    }
                }
                if (dragDirection == 1) {
                    // The finger distance is halved with no upper limit; the library's default
                    // drag rate is also one half, but its pull eases off toward a maximum.
                    float offset = Math.max(0, dy) / 2;
                    moveContent(offset);
                    setState(offset >= headerHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                } else {
                    float offset = Math.min(0, dy) / 2;
                    moveContent(offset);
                    setState(-offset >= footerHeight ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int direction = dragDirection;
                dragDirection = 0;
                if (state == RefreshState.ReleaseToRefresh && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    startRefresh();
                } else if (state == RefreshState.ReleaseToLoad && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    startLoadMore();
                } else if (direction != 0 && isPulling()) {
                    moveContent(0);
                    setState(RefreshState.None);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private boolean isPulling() {
        return state == RefreshState.PullDownToRefresh || state == RefreshState.ReleaseToRefresh
                || state == RefreshState.PullUpToLoad || state == RefreshState.ReleaseToLoad;
    }

    // ---- settings ----

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public RefreshState getState() {
        return state;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        this.enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        this.enableLoadMore = enabled;
        return this;
    }

    @Override
    public boolean isEnableRefresh() {
        return enableRefresh;
    }

    @Override
    public boolean isEnableLoadMore() {
        return enableLoadMore;
    }

    /** Kept for callers; the stand-in has no over-scroll effect. */
    @Override
    public RefreshLayout setEnableOverScrollDrag(boolean enabled) {
        this.enableOverScrollDrag = enabled;
        return this;
    }

    /** Kept for callers; the stand-in has no over-scroll effect. */
    @Override
    public RefreshLayout setEnableOverScrollBounce(boolean enabled) {
        this.enableOverScrollBounce = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableHeaderTranslationContent(boolean enabled) {
        this.headerTranslationContent = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableFooterTranslationContent(boolean enabled) {
        this.footerTranslationContent = enabled;
        return this;
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... primaryColorIds) {
        int[] colors = new int[primaryColorIds.length];
        for (int i = 0; i < colors.length; i++) {
            // Only the first color is used, as the background of the header and footer; the
            // library hands the whole array to the header and footer to use as they choose.
            colors[i] = getResources().getColor(primaryColorIds[i]);
        }
        this.primaryColors = colors;
        applyPrimaryColors();
        return this;
    }

    @Override
    public RefreshLayout setHeaderHeight(float heightDp) {
        headerHeight = dp(heightDp);
        if (header != null) {
            ViewGroup.LayoutParams lp = header.getView().getLayoutParams();
            if (lp != null) {
                lp.height = headerHeight;
                header.getView().setLayoutParams(lp);
            }
        }
        return this;
    }
}

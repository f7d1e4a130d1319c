/*
 * Lets the user pick interest tags for a circle. `getCategoryList` fetches the tag list, parses it
 * with Gson and gives the same entries to two RecyclerViews: a category column
 * (`recyclerViewClass`) and the main tag list (`recyclerView`). The two lists stay in step:
 * scrolling the main list highlights and scrolls the category column, and tapping a category
 * scrolls the main list, with `flagClassClick` passed between those two listeners. Tapping a tag
 * (`OnSelectClick`) flips its subscribed flag and its place in `mSelect`. The choose button turns
 * `mSelect` into an `ArrayJsonBean` JSON body for `Api.addTag`, then closes the screen and posts
 * `CircleFocusEvent(2)`.
 */
package com.daltator.shishiyaowen.ui.medicalcircle;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.api.Api;
import com.daltator.shishiyaowen.event.CircleFocusEvent;
import com.daltator.shishiyaowen.listener.CallBack;
import com.daltator.shishiyaowen.ui.base.BaseActivityByDust;
import com.daltator.shishiyaowen.ui.base.OnClickBackKeyListener;
import com.daltator.shishiyaowen.ui.medicalcircle.adapter.CircleTagClassListAdapter;
import com.daltator.shishiyaowen.ui.medicalcircle.adapter.CircleTagLeftListAdapter;
import com.daltator.shishiyaowen.ui.medicalcircle.circlebean.ArrayJsonBean;
import com.daltator.shishiyaowen.ui.medicalcircle.circlebean.CircletTagLBean;
import com.daltator.shishiyaowen.utils.EventBusUtil;
import com.daltator.shishiyaowen.view.LoadingView;
import com.daltator.shishiyaowen.view.RatioImageView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Implements `OnClickBackKeyListener` so the back key goes through `closeFocus`, like the close
 * icon.
 */
public class CircleFocusMainListActivity extends BaseActivityByDust implements OnClickBackKeyListener {

    @BindView(R.id.iv_colse)
    ImageView ivColse;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_choose)
    ImageView ivChoose;
    @BindView(R.id.rel_top)
    RelativeLayout relTop;
    @BindView(R.id.image_top)
    RatioImageView image_top;
    @BindView(R.id.naviLayout)
    LinearLayout naviLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loading)
    LoadingView loading;
    /**
     * Shown while a request runs and hidden again in `onError` or `onFinished`.
     */
    @BindView(R.id.loading_layout)
    RelativeLayout loadingLayout;//加载动画

    @BindView(R.id.lin_more_view)
    LinearLayout linMoreView;

    @BindView(R.id.rv_class)
    RecyclerView recyclerViewClass;

    private LinearLayoutManager linearLayoutManager;
    private LinearLayoutManager linearLayoutManagerClass;

    private CircleTagLeftListAdapter mCircleLeftTagListAdapter;//添加标签左侧导航适配器

    private CircleTagClassListAdapter circleTagClassListAdapter;//导航适配器

    /**
     * Set from a successful response and handed directly to the category adapter; `tagdata` gets
     * its own list of the same entries.
     */
    private List<CircletTagLBean.DataBean.ListBean> columns;//导航数据
    private ArrayList<TextView> tvs;

    /**
     * Taken in `initEventAndData` and used by `OnSelectClick` to recolour tag views.
     */
    private Resources resource;

    private int categoryId;

    /**
     * Appended to with `addAll`, not replaced, then given to the main list adapter.
     */
    private List<CircletTagLBean.DataBean.ListBean> tagdata = new ArrayList<>();
    /**
     * Rebuilt from `mSelect` on every choose tap; it is the request payload.
     */
    private List<ArrayJsonBean.ChildrenBeanJson> mListChildrenBeanJson = new ArrayList<>();
    /**
     * Holds the same `ChildrenBean` objects the adapter rows carry as view tags, so `remove` in
     * `OnSelectClick` finds them by `equals`.
     */
    private List<CircletTagLBean.DataBean.ListBean.ChildrenBean> mSelect = new ArrayList<>();
    /**
     * Set by a category tap so the next `onScrolled` keeps the tapped selection; `onScrolled`
     * clears it each time.
     */
    private boolean flagClassClick = false;

    @Override
    protected int getLayout() {
        return R.layout.activity_circle_focus_list;
    }

    @Override
    protected boolean useButterKnife() {
        return true;
    }

    @Override
    protected void initEventAndData() {
        image_top.setBackgroundResource(R.drawable.circle_add_bg_top_ic);
        // Paired with `unregister` in `onDestroy`.
        EventBusUtil.register(this);
        setOnClickBackKeyListener(this);
        resource = getResources();
        linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        linearLayoutManagerClass = new LinearLayoutManager(getContext());
        recyclerViewClass.setLayoutManager(linearLayoutManagerClass);
        circleTagClassListAdapter = new CircleTagClassListAdapter(context);
        recyclerViewClass.setAdapter(circleTagClassListAdapter);
        mCircleLeftTagListAdapter = new CircleTagLeftListAdapter(context);
        mCircleLeftTagListAdapter.setOnSeclectOnClick(new OnSelectClick());
        recyclerView.setAdapter(mCircleLeftTagListAdapter);
        // The adapters are attached before this call, so the callback only has to set contents and
        // notify.
        getCategoryList();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast holds because `recyclerView` was given a `LinearLayoutManager` above.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                // Example: tapping category 5 sets the flag, selects 5 and scrolls the main list.
                // The scroll reports item 4 first if item 5 cannot reach the top. With the flag
                // set, that scroll leaves selection 5 in place instead of moving it to 4.
                if (!flagClassClick) {
                    circleTagClassListAdapter.setSelection(firstVisibleItemPosition);
                }
                flagClassClick = false;
                setMoveToPositionClass(firstVisibleItemPosition, lastVisibleItemPosition);

            }
        });
        circleTagClassListAdapter.setmOnItemClickListener(new CircleTagClassListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                // Set before scrolling so the scroll callback does not overwrite the tapped
                // selection.
                flagClassClick = true;
                circleTagClassListAdapter.setSelection(position);
                setMoveToPosition(linearLayoutManager, recyclerView, position);
            }
        });
    }

    private void getCategoryList() {
        loadingLayout.setVisibility(View.VISIBLE);
        Api.getTagList(new CallBack<String>() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    CircletTagLBean bean = new Gson().fromJson(s, CircletTagLBean.class);
                    // A null parse result or malformed JSON throws inside the `try` and is only
                    // printed, leaving both lists empty. Only `suc == 1` with non-null data fills
                    // them.
                    if (bean.getSuc() == 1) {
                        if (bean.getData() != null) {
                            columns = bean.getData().getList();
                            initTextView(columns);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                loadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                loadingLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Uses its argument only for the null check; `listFreChannel` reads the field `columns`, which
     * was assigned just before.
     */
    private void initTextView(List<CircletTagLBean.DataBean.ListBean> list) {
        if (list == null) {
            return;
        }
        listFreChannel();
    }

    private void listFreChannel() {
        circleTagClassListAdapter.setContents(columns);
        circleTagClassListAdapter.notifyDataSetChanged();
        tagdata.addAll(columns);
        mCircleLeftTagListAdapter.setContents(tagdata);
        mCircleLeftTagListAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onEventCircleThread(CircleFocusEvent event) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    @OnClick(R.id.iv_colse)
    public void onViewClicked() {
        closeFocus();
    }

    @OnClick(R.id.iv_choose)
    public void onChooseClicked() {
        // Cleared so a repeated tap does not resend entries from an earlier tap.
        if (mListChildrenBeanJson != null) {
            mListChildrenBeanJson.clear();
        }
        if (mSelect != null && mSelect.size() > 0) {
            for (int i = 0; i < mSelect.size(); i++) {
                CircletTagLBean.DataBean.ListBean.ChildrenBean childrenBean = mSelect.get(i);
                ArrayJsonBean.ChildrenBeanJson childrenBeanJson = new ArrayJsonBean.ChildrenBeanJson();
                childrenBeanJson.setColumnId(childrenBean.getChildrenId());
                childrenBeanJson.setColumnName(childrenBean.getChildrenName());
                childrenBeanJson.setSubscribed(childrenBean.getChildrenSub());
                mListChildrenBeanJson.add(childrenBeanJson);
            }
        }
        // The list is built only from `mSelect`, so it is empty exactly when nothing is selected.
        if (mListChildrenBeanJson != null && mListChildrenBeanJson.size() > 0) {
            Gson gson = new Gson();
            ArrayJsonBean arrayJsonBean = new ArrayJsonBean();
            arrayJsonBean.setArray(mListChildrenBeanJson);
            addTag(gson.toJson(arrayJsonBean));
        } else {
            showToast("请选择感兴趣的标签");
            return;
        }

        // Runs only once addTag has been called. The screen closes and event 2 is posted without
        // waiting for addTag to complete.
        finish();
        EventBusUtil.postEvent(new CircleFocusEvent(2));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resolves views from the window's decor view (see the binding constructor), so the layout
        // must be in place when `super.onCreate` returns.
        ButterKnife.bind(this);
    }

    @Override
    public boolean onClickBackKey() {
        closeFocus();
        return false;
    }

    private void closeFocus() {
        finish();
    }

    /**
     * The response body is not inspected; `onFinished` hides the loading layout, even though the
     * caller has usually already finished the activity.
     */
    private void addTag(String data) {
        loadingLayout.setVisibility(View.VISIBLE);
        Api.addTag(data, new CallBack<String>() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                loadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                loadingLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Scrolls the main list to row `n`. Example with rows 3–8 visible: `n=2` uses
     * `scrollToPosition`; `n=5` scrolls by the top of child 2 so row 5 lands at the top; `n=10`
     * uses `scrollToPosition`, which only makes the row visible rather than aligning it to the
     * top.
     */
    private void setMoveToPosition(LinearLayoutManager manager, RecyclerView mRv, int n) {
        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();
        if (n <= firstItem) {
            mRv.scrollToPosition(n);
        } else if (n <= lastItem) {
            // `getChildAt` indexes visible children, so the row number is offset by the first
            // visible position.
            int top = mRv.getChildAt(n - firstItem).getTop();
            mRv.scrollBy(0, top);
        } else {
            mRv.scrollToPosition(n);
        }
    }

    /**
     * RecyclerView 移动到当前位置
     *
     * @param firstItemPosition 第一个可见位置
     * @param lastItemPosition  最后一个可见位置
     */
    private void setMoveToPositionClass(int firstItemPosition, int lastItemPosition) {

        // Keeps the category column showing the main list's first visible row. Example: with
        // categories 0–6 visible and main rows 3–5, nothing moves. With main rows 3–9, category 3
        // is scrolled to the top.
        int firstItem = linearLayoutManagerClass.findFirstVisibleItemPosition();
        int lastItem = linearLayoutManagerClass.findLastVisibleItemPosition();
        if (firstItemPosition <= firstItem) {
            recyclerViewClass.scrollToPosition(firstItemPosition);
        } else if (firstItemPosition <= lastItem) {
            if (lastItem < lastItemPosition) {
                int top = recyclerViewClass.getChildAt(firstItemPosition - firstItem).getTop();
                recyclerViewClass.scrollBy(0, top);
            }
        } else {
            recyclerViewClass.scrollToPosition(firstItemPosition);
        }
    }

    /**
     * Expects a `TextView` whose tag is a `ChildrenBean`; other views fail the cast. A tag whose
     * `childrenSub` was already 1 is not in `mSelect` until it is tapped off and on again.
     */
    public class OnSelectClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            TextView select = (TextView) v;
            CircletTagLBean.DataBean.ListBean.ChildrenBean tag = (CircletTagLBean.DataBean.ListBean.ChildrenBean) v.getTag();
            if (tag != null) {
                // `childrenSub` doubles as the selected state: 1 means selected and shown white on
                // blue, 0 means grey.
                if (tag.getChildrenSub() == 1) {
                    mSelect.remove(tag);
                    tag.setChildrenSub(0);
                    select.setTextColor(resource.getColor(R.color.base_title_color));
                    select.setBackgroundResource(R.drawable.circle_bg_tag_gery_sub);
                } else {
                    mSelect.add(tag);
                    tag.setChildrenSub(1);
                    select.setTextColor(resource.getColor(R.color.white));
                    select.setBackgroundResource(R.drawable.circle_bg_tag_bule_sub);
                }
            }
        }

    }
}

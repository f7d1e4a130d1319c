/*
 * Fetches the tag groups with Api.getTagList, parses them with Gson, lists the group names down
 * the left in naviLayout, and shows the matching groups in a RecyclerView through
 * CircleTagLeftListAdapter. Child tags whose subscribed flag is 1 are collected in mSelect.
 * OnSelectClick then toggles both the flag and membership as the user taps tags. The choose button
 * sends mSelect as JSON through Api.addTag and closes the screen, while the close button and the
 * back key only close it. Either way a CircleFocusEvent is posted (2 for choose, 1 for close)
 * unless the "flag" extra was true. The columns, mSelect, categoryId and tvs fields are shared
 * across these steps, and initTextView must run before listFreChannel because listFreChannel reads
 * columns.
 */
package com.daltator.shishiyaowen.ui.medicalcircle;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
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
 * 功能描述：选择感兴趣的列表
 */
public class CircleFocusListActivity extends BaseActivityByDust implements OnClickBackKeyListener {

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
    @BindView(R.id.loading_layout)
    RelativeLayout loadingLayout;
    @BindView(R.id.lin_more_view)
    LinearLayout linMoreView;
    /**
     * Full group list from the last successful fetch; null until then.
     */
    private List<CircletTagLBean.DataBean.ListBean> columns;
    private LinearLayoutManager linearLayoutManager;
    private CircleTagLeftListAdapter mCircleLeftTagListAdapter;
    /**
     * List handed to the adapter; listFreChannel clears and refills this same instance rather than
     * allocating a new one.
     */
    private List<CircletTagLBean.DataBean.ListBean> tagdata = new ArrayList();
    /**
     * Scratch list for the outgoing payload, cleared at the start of each choose click.
     */
    private List<ArrayJsonBean.ChildrenBeanJson> mListChildrenBeanJson = new ArrayList<>();
    /**
     * Child tags currently marked subscribed; seeded in initTextView and kept in step with each
     * tag's flag by OnSelectClick.
     */
    private List<CircletTagLBean.DataBean.ListBean.ChildrenBean> mSelect = new ArrayList<>();
    /**
     * Gap in pixels between a group row's left indicator drawable and its text.
     */
    private int drawPadding = 50;
    private int categoryId;
    private Resources resource;
    /**
     * Group TextViews in the same order as columns, so index 0 is the first group.
     */
    private ArrayList<TextView> tvs;
    /**
     * Read from the "flag" intent extra; when true, neither closing path posts a CircleFocusEvent.
     */
    private boolean flag = false;

    @Override
    protected boolean useButterKnife() {
        return true;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_circle_focus_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding goes through CircleFocusListActivity_ViewBinding, which looks up each annotated
        // view and wires the close and choose click handlers.
        ButterKnife.bind(this);
    }

    @Override
    protected void initEventAndData() {
        flag = getIntent().getBooleanExtra("flag", false);
        image_top.setBackgroundResource(R.drawable.circle_add_bg_top_ic);
        // Paired with the unregister in onDestroy.
        EventBusUtil.register(this);
        setOnClickBackKeyListener(this);
        resource = getResources();
        linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        mCircleLeftTagListAdapter = new CircleTagLeftListAdapter(context);
        // Tag taps inside the list are routed to OnSelectClick, which keeps mSelect current.
        mCircleLeftTagListAdapter.setOnSeclectOnClick(new OnSelectClick());
        recyclerView.setAdapter(mCircleLeftTagListAdapter);
        // The fetch starts last, so the adapter and layout manager already exist when results
        // arrive.
        getCategoryList();
    }

    /**
     * 获取标签组
     */
    private void getCategoryList() {
        // Hidden again in both onError and onFinished.
        loadingLayout.setVisibility(View.VISIBLE);
        Api.getTagList(new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    Gson gson = new Gson();
                    // Any parse or null-access exception inside this block is caught below, which
                    // leaves the page without group rows.
                    CircletTagLBean fromJson = gson.fromJson(result, CircletTagLBean.class);
                    // Rows are built only when suc is 1 and data is present; otherwise the screen
                    // stays empty.
                    if (fromJson.getSuc() == 1) {
                        if (null != fromJson.getData()) {
                            columns = fromJson.getData().getList();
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
     * Seeds mSelect from the server state, builds one clickable row per group, and then highlights
     * the first group and lists its content.
     */
    private void initTextView(List<CircletTagLBean.DataBean.ListBean> menuTitles) {

        if (menuTitles == null) {
            return;
        }

        if (menuTitles != null && menuTitles.size() > 0) {
            for (int i = 0; i < menuTitles.size(); i++) {
                CircletTagLBean.DataBean.ListBean namecircletagBean = menuTitles.get(i);
                List<CircletTagLBean.DataBean.ListBean.ChildrenBean> Namechildren = namecircletagBean.getChildren();
                // Each group's children list is read without a null check; a null list throws into
                // onSuccess's catch and stops the build.
                for (int j = 0; j < Namechildren.size(); j++) {
                    CircletTagLBean.DataBean.ListBean.ChildrenBean children = Namechildren.get(j);
                    // Tags already subscribed on the server start in mSelect, so they are resent
                    // on choose unless the user toggles them off.
                    if (children.getChildrenSub() == 1) {
                        mSelect.add(children);
                    }
                }

            }
        }

        tvs = new ArrayList<>();
        for (int i = 0; i < menuTitles.size(); i++) {
            CircletTagLBean.DataBean.ListBean listBean = menuTitles.get(i);
            // Inflated with a null parent, so the layout params below are set by hand: -1 is
            // MATCH_PARENT width and -2 is WRAP_CONTENT height.
            View view = LayoutInflater.from(this).inflate(R.layout.circle_right_item, null);
            TextView name = view.findViewById(R.id.name);
            name.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
            name.setText(listBean.getName());
            name.setTextSize(15);
            // The group bean is stored on the view and read back in the click listener.
            name.setTag(listBean);
            // The first look uses title_color, which differs from the base_title_color that
            // setCategoryTextViewUnChecked applies after any tap.
            name.setTextColor(resource.getColor(R.color.title_color));
            name.setPadding(0, 20, 40, 20);
            Drawable drawable = context.getResources().getDrawable(R.mipmap.circle_tag_left_ic_write_line);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            name.setCompoundDrawables(drawable, null, null, null);
            name.setCompoundDrawablePadding(drawPadding);
            // Every row is reset first, and then both the tapped row and row 0 are checked.
            // Tapping the third group, for example, leaves groups 0 and 2 highlighted, with
            // categoryId set to group 2's id.
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (TextView tv : tvs) {
                        setCategoryTextViewUnChecked(tv);
                    }
                    TextView textView = (TextView) view;
                    setCategoryTextViewChecked(textView);
                    setCategoryTextViewChecked(tvs.get(0));
                    CircletTagLBean.DataBean.ListBean channel = (CircletTagLBean.DataBean.ListBean) view.getTag();
                    categoryId = channel.getId();
                    listFreChannel();
                }
            });
            naviLayout.addView(view);
            tvs.add(name);
        }

        // With an empty group list, tvs is empty here and get(0) throws; the exception lands in
        // onSuccess's catch.
        setCategoryTextViewChecked(tvs.get(0));
        categoryId = menuTitles.get(0).getId();
        listFreChannel();
    }

    /**
     * 列出推荐栏目
     */
    private void listFreChannel() {
        // Clearing in place keeps the same list instance that was passed to the adapter.
        if (tagdata != null && tagdata.size() > 0) {
            tagdata.clear();
        }
        // A group is kept if its recommend value is "1" or its id equals categoryId, and columns
        // order is preserved. For ids 5 (recommend "1"), 7 ("0") and 9 (null) with categoryId 9,
        // the result is [5, 9].
        for (int i = 0; i < columns.size(); i++) {
            int id = columns.get(i).getId();
            String recommend = columns.get(i).getRecommend();
            if (id == categoryId && recommend != null && recommend.equals("1")) {
                tagdata.add(columns.get(i));
            } else if (recommend != null && recommend.equals("1")) {
                tagdata.add(columns.get(i));
            } else if (id == categoryId) {
                tagdata.add(columns.get(i));
            }
        }
        mCircleLeftTagListAdapter.setContents(tagdata);
        // A full refresh, because the contents are replaced wholesale.
        mCircleLeftTagListAdapter.notifyDataSetChanged();
    }


    /**
     * setCompoundDrawables draws only within the drawable's bounds, so setBounds must come first
     * or the indicator is sized zero.
     */
    private void setCategoryTextViewUnChecked(TextView textView) {
        textView.setTextColor(resource.getColor(R.color.base_title_color));
        Drawable drawable = context.getResources().getDrawable(R.mipmap.circle_tag_left_ic_write_line);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
        textView.setCompoundDrawablePadding(drawPadding);
    }

    /**
     * The checked state uses main_color and the blue-line drawable, in contrast to the
     * base_title_color and white line used when unchecked.
     */
    private void setCategoryTextViewChecked(TextView textView) {
        textView.setTextColor(resource.getColor(R.color.main_color));
        Drawable drawable = context.getResources().getDrawable(R.mipmap.circle_tag_left_ic_bule_line);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
        textView.setCompoundDrawablePadding(drawPadding);
    }




    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the subscription made in initEventAndData.
        EventBusUtil.unregister(this);
    }

    @Subscribe
    public void onEventCircleThread(CircleFocusEvent event) {

    }

    @OnClick(R.id.iv_colse)
    public void onViewClicked() {
        closeFocus();
    }

    /**
     * Sends every tag in mSelect as JSON through addTag. With nothing selected it only shows a
     * toast; otherwise the activity finishes and posts CircleFocusEvent(2) unless flag is set.
     */
    @OnClick(R.id.iv_choose)
    public void onChooseClicked() {
        // Cleared so repeated taps do not stack earlier payloads.
        if (null != mListChildrenBeanJson) {
            mListChildrenBeanJson.clear();
        }
        if (null != mSelect && mSelect.size() > 0) {
            // Maps childrenId to columnId, childrenName to columnName and childrenSub to
            // subscribed; entries enter mSelect through initTextView and OnSelectClick only with
            // flag 1.
            for (int i = 0; i < mSelect.size(); i++) {
                ArrayJsonBean.ChildrenBeanJson json = new ArrayJsonBean.ChildrenBeanJson();
                CircletTagLBean.DataBean.ListBean.ChildrenBean childrenBean = mSelect.get(i);
                json.setColumnId(childrenBean.getChildrenId());
                json.setColumnName(childrenBean.getChildrenName());
                json.setSubscribed(childrenBean.getChildrenSub());
                mListChildrenBeanJson.add(json);
            }
        }
        if (null != mListChildrenBeanJson && mListChildrenBeanJson.size() > 0) {
            Gson gson = new Gson();
            ArrayJsonBean arrayJsonBean = new ArrayJsonBean();
            arrayJsonBean.setArray(mListChildrenBeanJson);
            String tags = gson.toJson(arrayJsonBean);
            // The request is only started here; nothing waits for its result.
            addTag(tags);
        } else {
            showToast("请选择感兴趣的标签");
            return;
        }
        // Runs right after addTag is started rather than in its callback, so the screen closes
        // whatever the outcome of the request.
        finish();
        if (!flag) {
            // Value 2 marks a confirmed choice, as opposed to the 1 that closeFocus posts.
            EventBusUtil.postEvent(new CircleFocusEvent(2));
        }
    }

    @Override
    public boolean onClickBackKey() {
        // The back key takes the same path as the close button.
        closeFocus();
        return false;
    }

    /**
     * Closes without sending anything, so tag toggles made on this screen are not submitted.
     */
    private void closeFocus() {
        finish();
        if (!flag) {
            EventBusUtil.postEvent(new CircleFocusEvent(1));
        }
    }

//    取消/关注 标签的点击事件
    public class OnSelectClick implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            TextView tvtag = (TextView) view;
            CircletTagLBean.DataBean.ListBean.ChildrenBean tag = (CircletTagLBean.DataBean.ListBean.ChildrenBean) view.getTag();
            if (null != tag) {
                if (tag.getChildrenSub() == 1) {
                    mSelect.remove(tag);
                    tag.setChildrenSub(0);
                    tvtag.setTextColor(resource.getColor(R.color.base_title_color));
                    tvtag.setBackgroundResource(R.drawable.circle_bg_tag_gery_sub);
                } else {
                    mSelect.add(tag);
                    tag.setChildrenSub(1);
                    tvtag.setTextColor(resource.getColor(R.color.white));
                    tvtag.setBackgroundResource(R.drawable.circle_bg_tag_bule_sub);
                }
            }
        }
    }


    /**
     * Shows the overlay and posts the JSON tags; the response body is not inspected, and the
     * overlay is hidden in onError and onFinished.
     */
    private void addTag( String tag) {
        loadingLayout.setVisibility(View.VISIBLE);
        Api.addTag(tag, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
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

}

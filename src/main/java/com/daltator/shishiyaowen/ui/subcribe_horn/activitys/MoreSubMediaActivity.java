/*
 * Shows a screen for browsing self-media accounts by category and searching them, and lets the
 * user subscribe to or unsubscribe from an account from either list. `init` builds the category
 * list, the main article list and the search list, then requests categories. The first category
 * that arrives is selected and its articles are loaded through `listSelfMediaFreChannel`, paged by
 * `page`. Typing switches to the search panel, and the keyboard search action pages through
 * `searchSelfMedia` with `searchPage`. Each successful subscribe toggle is recorded by id in
 * `meidaListBeans`, and `onDestroy` posts those records as a `MySubcribeEvent`.
 */
package com.daltator.shishiyaowen.ui.subcribe_horn.activitys;

import android.content.Intent;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.base.App;
import com.daltator.shishiyaowen.bean.Column;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.bean.Page;
import com.daltator.shishiyaowen.bean.User;
import com.daltator.shishiyaowen.hepler.MediaSubHandler;
import com.daltator.shishiyaowen.hepler.SmartRefreshHelp;
import com.daltator.shishiyaowen.listener.EmptyViewClickListener;
import com.daltator.shishiyaowen.net.ComParamsHelper;
import com.daltator.shishiyaowen.net.RetrofitHelper;
import com.daltator.shishiyaowen.ui.base.BaseActivityByDust;
import com.daltator.shishiyaowen.ui.base.CallbackInterface1;
import com.daltator.shishiyaowen.ui.subcribe_horn.adapters.MediaCategoryItemAdapter;
import com.daltator.shishiyaowen.ui.subcribe_horn.adapters.MediaListAdapter;
import com.daltator.shishiyaowen.ui.subcribe_horn.bean.CategoryBean;
import com.daltator.shishiyaowen.ui.subcribe_horn.bean.CategoryDataBean;
import com.daltator.shishiyaowen.ui.subcribe_horn.bean.MediaListDataBean;
import com.daltator.shishiyaowen.ui.subcribe_horn.bean.MeidaListBean;
import com.daltator.shishiyaowen.ui.subcribe_horn.evenbus.MySubcribeEvent;
import com.daltator.shishiyaowen.ui.user.UserLoginActivity;
import com.daltator.shishiyaowen.utils.ToastUtils;
import com.mvp.library.helper.RxHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 订阅号更多界面
 */
public class MoreSubMediaActivity extends BaseActivityByDust {
    /**
     * Request code used when opening `MediaDetailActivity` from either list, and compared in
     * `onActivityResult`.
     */
    private static int REQUESTCODE_CONTENTDETAIL = 3;

    /**
     * Backing list shared with `categoryAdapter`; it is filled in place by
     * `getSelfMediaCategoryList`, and the entry whose check flag is true is the one drawn as
     * selected.
     */
    private List<CategoryBean> myCategoryList = new ArrayList<>();
    private MediaCategoryItemAdapter categoryAdapter; //自媒体分类列表适配器
    /**
     * Sent as the first argument of `listSelfMediaFreChannel`; it holds 0 until categories arrive,
     * then the first category's id, then the id of whichever category is tapped.
     */
    private int categoryId;    //二级分类项ID
    private List<Column> columns;
    @ViewInject(R.id.category_recyclerView)
    private RecyclerView categorRecyclerView; //自媒体分类列表

    private List<Content> contents;
    /**
     * Reset with `setFirstPage` and advanced with `nextPage`, then written into the request by
     * `ComParamsHelper.setPage` and passed to `SmartRefreshHelp.noHeaderShowData` with each
     * response.
     */
    private Page page;   //自媒体文章分页
    private MediaListAdapter adapter;  //自媒体文章展示列表适配器

    /**
     * Shared by reference with `adapter`, so it is cleared and filled in place rather than
     * replaced; row positions from the adapter index straight into it.
     */
    private List<MeidaListBean> mContentList = new ArrayList<>();     //自媒体文章展示列表集合
    @ViewInject(R.id.recyclerView)
    private RecyclerView mRecyclerView;    //自媒体文章展示列表
    @ViewInject(R.id.refreshLayout)
    private SmartRefreshLayout mRefreshLayout;  // 刷新、加载控件
    /**
     * Shared by reference with `searchAdapter` in the same way; `clearSearchData` empties it when
     * the search panel closes.
     */
    private List<MeidaListBean> mSearchContentList = new ArrayList<>();     //自媒体文章展示列表集合
    @ViewInject(R.id.media_search)
    private EditText editText_search; // 搜索

    @ViewInject(R.id.close_search)
    private ImageView close_search;

    /**
     * Paging state for the search list only, kept apart from `page` so searching does not disturb
     * the category list's position.
     */
    private Page searchPage;   //自媒体文章分页
    private MediaListAdapter searchAdapter;  //自媒体文章展示列表适配器
    @ViewInject(R.id.search_view)
    private RecyclerView search_view;    //自媒体文章展示列表
    @ViewInject(R.id.refreshLayoutsearch_view)
    private SmartRefreshLayout search_viewSmartRefresh;

    private Resources resource;
    private ArrayList<TextView> tvs;

    /**
     * This panel and `lin_more_view` are shown one at a time: text in the search box shows this
     * one, and an empty box or the close button shows the other.
     */
    @ViewInject(R.id.lin_search_view)
    private LinearLayout lin_search_view;
    @ViewInject(R.id.lin_more_view)
    private LinearLayout lin_more_view;
    @ViewInject(R.id.layout_no_data)
    private LinearLayout layout_no_data;
    @ViewInject(R.id.title)
    private TextView title;

    //保存最新消息订阅状态
    private List<MeidaListBean> meidaListBeans = new ArrayList<>();

    /**
     * `init` runs first so the adapters and page objects exist before any listener can fire. The
     * main list gets both pull-to-refresh and load-more, while the search list gets load-more
     * only.
     */
    @Override
    protected void initEventAndData() {
        init();
        //SmartRefreshLayout下拉和上拉事件
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts from the first page and reloads articles for the current
                // `categoryId`.
                page.setFirstPage();
                listSelfMediaFreChannel();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request so that `ComParamsHelper.setPage` sends
                // the next page number.
                page.nextPage();
                listSelfMediaFreChannel();
            }
        });

        // 搜索列表上拉加载事件
        search_viewSmartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more for the search list re-reads the current text of the search box, so it
                // pages whatever keyword is typed at that moment.
                searchPage.nextPage();
                searchSelfMedia();
            }
        });
    }

    // 初始化数据
    private void init() {
        // Setup order matters here: `page` and `searchPage` are created before
        // `getSelfMediaCategoryList` is called, because the category response goes straight on to
        // `listSelfMediaFreChannel`, which reads `page`.
        title.setText("关注更多订阅号");

        resource = getResources();

        //自媒体文章分绑定二级分类列表
        LinearLayoutManager categorLayout = new LinearLayoutManager(getContext());
        categorLayout.setOrientation(LinearLayoutManager.VERTICAL);
        categorRecyclerView.setLayoutManager(categorLayout);
        categoryAdapter = new MediaCategoryItemAdapter(getContext(), myCategoryList);
        categorRecyclerView.setAdapter(categoryAdapter);
        categoryAdapter.setmOnItemClickListener(new MediaCategoryItemAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                // Every flag is cleared before the tapped one is set, so only one category is
                // marked. For example, tapping position 2 while 0 is selected leaves 0 false and 2
                // true.
                for (int i = 0; i < myCategoryList.size(); i++) {
                    myCategoryList.get(i).setCheck(false);
                }
                CategoryBean categoryBean = myCategoryList.get(position);
                categoryId = categoryBean.getId();
                categoryBean.setCheck(true);
                categoryAdapter.notifyDataSetChanged();
                // Going back to the first page keeps the newly chosen category from starting at
                // the page number reached in the previous one.
                page.setFirstPage();
                //当点击某一个二级栏目时候，对应显示该栏目下的公众号文章目
                listSelfMediaFreChannel();
            }
        });

        //自媒体文章分页处理
        page = new Page();
        //自媒体资讯适配器
        adapter = new MediaListAdapter(context, mContentList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        //自媒体文章点击监听
        adapter.setmOnItemClickListener(new MediaListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                MeidaListBean meidaListBean = mContentList.get(position);
                if (meidaListBean != null) {
                    Intent toDetail = new Intent(context, MediaDetailActivity.class);
                    // The detail screen receives the account id and the row position under the
                    // extras "id" and "position".
                    toDetail.putExtra("id", meidaListBean.getId());
                    toDetail.putExtra("position", position);
                    startActivityForResult(toDetail, REQUESTCODE_CONTENTDETAIL);
                }
            }

            @Override
            public void onSubClick(View v, int position) {
                // In the no-login build, subscribing is refused with a toast. A user who is not
                // logged in is sent to the login screen, and the tap is not replayed after login.
                if (App.NO_LOGIN_APP) {
                    ToastUtils.showToast(context.getResources().getString(R.string.str_nologin_app));
                    return;
                }
                if (!User.isAlreadyLogined()) {
                    Intent toLogin = new Intent(getContext(), UserLoginActivity.class);
                    startActivity(toLogin);
                    return;
                }
                MeidaListBean meidaListBean = mContentList.get(position);
                if (meidaListBean != null) {
                    // `MediaSubHandler.isSubscribe` is given the account id, and the callback
                    // reports whether the request succeeded and the resulting state; on failure
                    // nothing is changed.
                    MediaSubHandler.isSubscribe(meidaListBean.getId(), new CallbackInterface1() {
                        @Override
                        public void onComplete(boolean isSuccess, int state) {
                            if (isSuccess) {
                                // State 1 marks the account subscribed. Any other value is stored
                                // as 0, so both the row and the saved record hold only 0 or 1; for
                                // example, a state of 2 becomes 0.
                                if (state == 1) {
                                    meidaListBean.setIsSubscribe(1);
                                } else {
                                    meidaListBean.setIsSubscribe(0);
                                    state = 0;
                                }
                                // Only the tapped row is redrawn to show its new subscribe state.
                                adapter.notifyItemChanged(position);
                                //保存状态
                                int id = meidaListBean.getId();
                                // Find-or-append by id, so each account appears at most once with
                                // its latest state. For example, with saved ids [5, 8] and a tap
                                // on id 8, the state at index 1 is updated. A tap on id 9 finds no
                                // match at index 0, none at index 1, which is the last index, so
                                // id 9 is appended, giving three records.
                                if (meidaListBeans != null && meidaListBeans.size() > 0) {
                                    for (int i = 0; i < meidaListBeans.size(); i++) {
                                        if (meidaListBeans.get(i).getId() == id) {
                                            meidaListBeans.get(i).setIsSubscribe(state);
                                            break;
                                        }
                                        // Reaching the last index without a match means the id is
                                        // new. The `break` after the append stops the loop before
                                        // it visits the entry it just added.
                                        if (i == meidaListBeans.size() - 1) {
                                            MeidaListBean data = new MeidaListBean();
                                            data.setId(id);
                                            data.setIsSubscribe(state);
                                            meidaListBeans.add(data);
                                            break;
                                        }
                                    }
                                } else {
                                    // With no saved records yet, the first toggle goes straight in
                                    // as a new record.
                                    MeidaListBean data = new MeidaListBean();
                                    data.setId(id);
                                    data.setIsSubscribe(state);
                                    meidaListBeans.add(data);
                                }
                            }
                        }
                    });
                }
            }
        });

        // 搜索页
        //自媒体文章分页处理
        searchPage = new Page();
        //自媒体资讯适配器
        searchAdapter = new MediaListAdapter(context, mSearchContentList);
        search_view.setLayoutManager(new LinearLayoutManager(this));
        search_view.setAdapter(searchAdapter);
        //自媒体文章点击监听
        searchAdapter.setmOnItemClickListener(new MediaListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                MeidaListBean meidaListBean = mSearchContentList.get(position);
                if (meidaListBean != null) {
                    Intent toDetail = new Intent(context, MediaDetailActivity.class);
                    toDetail.putExtra("id", meidaListBean.getId());
                    toDetail.putExtra("position", position);
                    startActivityForResult(toDetail, REQUESTCODE_CONTENTDETAIL);
                }
            }

            @Override
            public void onSubClick(View v, int position) {
                // As in the main list, the app without login refuses with a message. Otherwise an
                // user who is not logged in is sent to login and the tap is dropped.
                if (App.NO_LOGIN_APP) {
                    ToastUtils.showToast(context.getResources().getString(R.string.str_nologin_app));
                    return;
                }
                if (!User.isAlreadyLogined()) {
                    Intent toLogin = new Intent(getContext(), UserLoginActivity.class);
                    startActivity(toLogin);
                    return;
                }
                // The row comes from the search results, but the change is saved into the same
                // `meidaListBeans` as the main list, so `onDestroy` reports changes made in both
                // panels.
                MeidaListBean meidaListBean = mSearchContentList.get(position);
                if (meidaListBean != null) {
                    MediaSubHandler.isSubscribe(meidaListBean.getId(), new CallbackInterface1() {
                        @Override
                        public void onComplete(boolean isSuccess, int state) {
                            if (isSuccess) {
                                if (state == 1) {
                                    meidaListBean.setIsSubscribe(1);
                                } else {
                                    meidaListBean.setIsSubscribe(0);
                                    state = 0;
                                }
                                // Only the search list's row is redrawn; a row for the same
                                // account in the main list keeps its old state on screen.
                                searchAdapter.notifyItemChanged(position);
                                //保存状态
                                int id = meidaListBean.getId();
                                if (meidaListBeans != null && meidaListBeans.size() > 0) {
                                    for (int i = 0; i < meidaListBeans.size(); i++) {
                                        if (meidaListBeans.get(i).getId() == id) {
                                            meidaListBeans.get(i).setIsSubscribe(state);
                                            break;
                                        }
                                        if (i == meidaListBeans.size() - 1) {
                                            MeidaListBean data = new MeidaListBean();
                                            data.setId(id);
                                            data.setIsSubscribe(state);
                                            meidaListBeans.add(data);
                                            break;
                                        }
                                    }
                                } else {
                                    MeidaListBean data = new MeidaListBean();
                                    data.setId(id);
                                    data.setIsSubscribe(state);
                                    meidaListBeans.add(data);
                                }
                            }
                        }
                    });
                }
            }
        });
        //获取自媒体分类列表
        getSelfMediaCategoryList();

        // Results are fetched only on the keyboard's search action, starting from the first search
        // page. Returning true consumes that action, and other actions return false so the default
        // handling still applies.
        editText_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchPage.setFirstPage();
                    searchSelfMedia();
                    return true;
                }
                return false;
            }
        });
        editText_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Plain spaces are removed before the emptiness check, so a box holding only
                // spaces counts as empty and closes the search panel.
                String search = s.toString().replace(" ", "");
                if (!TextUtils.isEmpty(search)) {
                    // Typing only switches panels and shows the close icon; no request is made
                    // until the search action.
                    close_search.setVisibility(View.VISIBLE);
                    lin_search_view.setVisibility(View.VISIBLE);
                    lin_more_view.setVisibility(View.GONE);
                } else {
                    close_search.setVisibility(View.GONE);
                    // Emptying the box restores the category panel and drops the old search
                    // results and paging.
                    clearSearchData();
                }
            }
        });
    }

    /**
     * This button opens `SearchSubMediaActivity` instead of using the search box on this screen.
     */
    @Event(value = R.id.search)
    private void searchClick(View view) {
        Intent intent = new Intent(context, SearchSubMediaActivity.class);
        startActivity(intent);
    }

    @Event(value = R.id.close_search)
    private void searchCloseClick(View view) {
        clearSearchData();
    }

    /**
     * Shared by the close button and by the text watcher when the box becomes empty. It returns to
     * the category panel, empties the result list and resets `searchPage` so the next search
     * starts from the first page.
     */
    private void clearSearchData() {
        lin_search_view.setVisibility(View.GONE);
        lin_more_view.setVisibility(View.VISIBLE);
        close_search.setVisibility(View.GONE);
        editText_search.setHint("请输入关键字");
        mSearchContentList.clear();
        searchAdapter.notifyDataSetChanged();
        searchPage.setFirstPage();
    }

    //获取自媒体二级分类列表
    private void getSelfMediaCategoryList() {
        // Requests the category list; results and errors are handled in the observer below, and
        // the `Disposable` passed to `onSubscribe` is not kept.
        RetrofitHelper.getBaseApi().getSelfMediaCategory("YOUR_SITE_ID").compose(RxHelper.handleResult()).subscribe(new Observer<CategoryDataBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CategoryDataBean selfMediaDataBean) {
                List<CategoryBean> items = selfMediaDataBean.getList();
                // A null or empty category list leaves the current categories untouched and loads
                // no articles.
                if (items != null && items.size() > 0) {
                    myCategoryList.clear();
                    myCategoryList.addAll(items);
                    // The first category is preselected, and its articles are requested at once.
                    CategoryBean categoryBean = myCategoryList.get(0);
                    categoryId = categoryBean.getId();
                    categoryBean.setCheck(true);
                    categoryAdapter.notifyDataSetChanged();
                    /* 默认显示第一个分类列表资讯 */
                    listSelfMediaFreChannel();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Category errors are only printed, so the screen stays without categories until
                // it is reopened.
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Event(value = R.id.back)
    private void backClick(View view) {
        finish();
    }


    /* 获取自媒体分类列表文资讯章 */
    private void listSelfMediaFreChannel() {
        HashMap<String, Object> params = new HashMap<>();
        ComParamsHelper.setNodeCode(params);
        ComParamsHelper.setPage(params, page);
        // The category id is sent as text, and the map carries the node code and the page fields
        // set just above.
        RetrofitHelper.getBaseApi().listSelfMediaFreChannel(categoryId + "", params).compose(RxHelper.handleResult()).subscribe(new Observer<MediaListDataBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(MediaListDataBean mediaListDataBean) {
                List<MeidaListBean> data = mediaListDataBean.getList();
                // A null list shows a "no data" toast and stops both refresh animations; the
                // result, null included, is then still passed to `noHeaderShowData` with the page,
                // the adapter and `mContentList`.
                if (data == null) {
                    ToastUtils.showToast("暂无数据");
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                SmartRefreshHelp.noHeaderShowData(mRefreshLayout, page, adapter, data, mContentList);
            }

            // Both the refresh and load-more indicators are stopped, so a failed request does not
            // leave a spinner running.
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }

            @Override
            public void onComplete() {
                // After the stream completes, the indicators stop and `showEmptyView` is given
                // `mContentList`. Its retry click restarts the current category from the first
                // page.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                SmartRefreshHelp.showEmptyView(mRefreshLayout, mRecyclerView, null, mContentList, new EmptyViewClickListener() {
                    @Override
                    public void onViewClick(View view) {
                        page.setFirstPage();
                        listSelfMediaFreChannel();
                    }
                });
            }
        });
    }

    /* 搜索更多订阅号 */
    private void searchSelfMedia() {
        // The keyword is sent as typed, spaces included, unlike the space-stripped check in
        // `afterTextChanged`.
        String keyW = editText_search.getEditableText().toString();
        HashMap<String, Object> params = new HashMap<>();
        ComParamsHelper.setNodeCode(params);
        ComParamsHelper.setPage(params, searchPage);
        RetrofitHelper.getBaseApi().searchSelfMedia(keyW, params).compose(RxHelper.handleResult()).subscribe(new Observer<MediaListDataBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(MediaListDataBean mediaListDataBean) {
                List<MeidaListBean> data = mediaListDataBean.getList();
                if (data == null) {
                    ToastUtils.showToast("暂无数据");
                    search_viewSmartRefresh.finishRefresh();
                    search_viewSmartRefresh.finishLoadMore();
                }
                // Search results are merged into `mSearchContentList` through `searchAdapter`,
                // paged by `searchPage`.
                SmartRefreshHelp.noHeaderShowData(search_viewSmartRefresh, searchPage, searchAdapter, data, mSearchContentList);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                search_viewSmartRefresh.finishRefresh();
                search_viewSmartRefresh.finishLoadMore();
            }

            @Override
            public void onComplete() {
                // Unlike the category list, the search list gets no empty view or retry, only an
                // end to its indicators.
                search_viewSmartRefresh.finishRefresh();
                search_viewSmartRefresh.finishLoadMore();
            }
        });
    }

    /* 是否正在显示更多订阅号列表 */
    private boolean isShowMore() {
        return lin_more_view.getVisibility() == View.VISIBLE;
    }

    /* 获取详情返回所修改的那条数据是否已经被订阅 */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUESTCODE_CONTENTDETAIL) {
                int index = data.getIntExtra("position", 0);
                int isSubscribe = data.getIntExtra("isSubscribe", 0);

            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // An event is posted only if at least one toggle succeeded while the screen was open. It
        // carries type 1 and the id/state records, one per account.
        if (meidaListBeans != null && meidaListBeans.size() > 0) {
            MySubcribeEvent event = new MySubcribeEvent();
            event.setEventType(1);
            event.setMeidaListBeans(meidaListBeans);
            EventBus.getDefault().post(event);
        }
    }

    @Override
    protected int getLayout() {
        // Layout that must contain every view id injected by the annotated fields and clicked by
        // the `@Event` handlers above.
        return R.layout.activity_moresub_media;
    }
}

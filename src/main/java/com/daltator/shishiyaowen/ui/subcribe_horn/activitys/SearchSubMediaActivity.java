/*
 * Searches self-media by keyword and shows the results in a RecyclerView with the same open and
 * subscribe actions as MySubMediaActivity. A search starts when the keyboard's search action
 * fires, when the activity restarts, or when the empty view is tapped. Each of these resets page
 * to the first page and calls searchSelfMedia, which sends the search box's current text with the
 * node code and page parameters. Results pass through SmartRefreshHelp into mContentList, which
 * the adapter's item callbacks read by position. SubClickListener is a tag-based subscribe toggle
 * that redraws the whole list instead of one row.
 */
package com.daltator.shishiyaowen.ui.subcribe_horn.activitys;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.base.App;
import com.daltator.shishiyaowen.base.MvpBaseActivity;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.bean.Page;
import com.daltator.shishiyaowen.bean.User;
import com.daltator.shishiyaowen.hepler.MediaSubHandler;
import com.daltator.shishiyaowen.hepler.SmartRefreshHelp;
import com.daltator.shishiyaowen.listener.EmptyViewClickListener;
import com.daltator.shishiyaowen.net.ComParamsHelper;
import com.daltator.shishiyaowen.net.RetrofitHelper;
import com.daltator.shishiyaowen.ui.base.CallbackInterface1;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;
import com.daltator.shishiyaowen.ui.subcribe_horn.adapters.MediaListAdapter;
import com.daltator.shishiyaowen.ui.subcribe_horn.bean.MediaListDataBean;
import com.daltator.shishiyaowen.ui.subcribe_horn.bean.MeidaListBean;
import com.daltator.shishiyaowen.ui.user.UserLoginActivity;
import com.daltator.shishiyaowen.utils.ToastUtils;
import com.mvp.library.helper.RxHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchSubMediaActivity extends MvpBaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.input_search)
    EditText editText_search;
    /**
     * Adapter over mContentList; the same list goes to SmartRefreshHelp, and the item callbacks
     * read it by position.
     */
    private MediaListAdapter searchAdapter;
    private List<MeidaListBean> mContentList = new ArrayList<>();
    private Page page = new Page();
    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_searchsub_media;
    }
    @Override
    protected void initInjector() {

    }

    @Override
    protected void initViews() {
        //设置 Adapter
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(false);
        searchAdapter = new MediaListAdapter(getBaseContext(),mContentList);
        mRecyclerView.setAdapter(searchAdapter);
        searchAdapter.setmOnItemClickListener(new MediaListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                MeidaListBean bean = mContentList.get(position);
                if(bean != null) {
                    OpenHandler.openMediaDetail(getBaseContext(), bean.getId());
                }
            }

            @Override
            public void onSubClick(View view, int position) {
                // In the app's no-login mode, a toast is shown and the tap does nothing else.
                if(App.NO_LOGIN_APP) {
                    ToastUtils.showToast(getResources().getString(R.string.str_nologin_app));
                    return;
                }
                // Signed-out users go to UserLoginActivity. Coming back runs onRestart, which
                // repeats the search with the current text.
                if (!User.isAlreadyLogined()) {
                    startActivity(new Intent(getContext(), UserLoginActivity.class));
                } else {
                    MeidaListBean content = mContentList.get(position);
                    if (content != null) {
                        MediaSubHandler.isSubscribe(content.getId(), new CallbackInterface1() {
                            @Override
                            public void onComplete(boolean success, int type) {
                                // On success, type 1 stores 1 and any other type stores 0, so type
                                // 0 and type 2 both mark the row unsubscribed. A failed call
                                // leaves the bean unchanged.
                                if (success) {
                                    if(type == 1)
                                        content.setIsSubscribe(1);
                                    else
                                        content.setIsSubscribe(0);
                                    // Only the tapped row is redrawn.
                                    searchAdapter.notifyItemChanged(position);
                                }
                            }
                        });

                    }
                }
            }
        });
        // initViews makes no request, so the list stays empty until a search runs. Returning true
        // consumes the IME search action; any other action returns false so the default handling
        // still runs.
        editText_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionCode, KeyEvent event) {
                if (actionCode == EditorInfo.IME_ACTION_SEARCH) {
                    page.setFirstPage();
                    searchSelfMedia();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onRestart() {
        // Repeats the search with whatever text is in the box, even when the box is empty, each
        // time the activity comes back after being stopped.
        super.onRestart();
        page.setFirstPage();
        searchSelfMedia();
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }


    /**
     * Expects a Content in the clicked view's tag. Unlike the item callbacks above, it sends users
     * who are not signed in to UserLoginActivity.
     */
    public class SubClickListener implements View.OnClickListener{

        @Override
        public void onClick(View view) {
            // Unlike the item callbacks, this listener has no no-login-mode check.
            if (!User.isAlreadyLogined()) {
                startActivity(new Intent(getBaseContext(), UserLoginActivity.class));
            } else {
                // The tag must hold a Content, not a MeidaListBean. Any other non-null tag makes
                // this cast throw ClassCastException, while a null tag does nothing.
                Content content = (Content) view.getTag();
                if (content != null) {
                    MediaSubHandler.isSubscribe(content.getId(), new CallbackInterface1() {
                        @Override
                        public void onComplete(boolean success, int type) {
                            if (success) {
                                // The Content's own flag is not changed here; on success the whole
                                // list is redrawn instead of one row.
                                searchAdapter.notifyDataSetChanged();
                            }
                        }
                    });

                }
            }
        }
    }

    @OnClick(R.id.search_close)
    public void onCloseClick(View view) {
        finish();
    }

    @OnClick(R.id.back)
    public void onBackClick(View view) {
        finish();
    }

    /**
     * 检索自媒体
     */
    private void searchSelfMedia() {
        // The keyword is read at call time, so a restart or an empty-view retry uses the box's
        // current text rather than the text of the last search.
        String keywords = editText_search.getEditableText().toString();
        HashMap<String, Object> map = new HashMap<>();
        ComParamsHelper.setNodeCode(map);
        ComParamsHelper.setPage(map,page);
        RetrofitHelper.getBaseApi()
                .searchSelfMedia(keywords, map)
                .compose(RxHelper.handleResult())
                .compose(bindToLife())
                .subscribe(new Observer<MediaListDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MediaListDataBean data) {
                        List<MeidaListBean> list = data.getList();
                        // A null list only adds a toast; it is still handed to noHeaderShowData.
                        if(list == null) {
                            ToastUtils.showToast("暂无数据");
                        }
                        SmartRefreshHelp.noHeaderShowData(mRefreshLayout,page, searchAdapter, list, mContentList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are logged. RxJava does not call onComplete after onError, so it
                        // is called here to finish the refresh and show the empty view.
                        e.printStackTrace();
                        onComplete();
                    }

                    @Override
                    public void onComplete() {
                        // Runs after a response, and from onError after a failure. Tapping the
                        // empty view repeats the search from the first page.
                        SmartRefreshHelp.showEmptyView(mRefreshLayout,
                                mRecyclerView, mEmptyLayout, mContentList, new EmptyViewClickListener() {
                                    @Override
                                    public void onViewClick(View v) {
                                        // The retry reads the box again inside searchSelfMedia, so
                                        // an edited keyword is used.
                                        page.setFirstPage();
                                        searchSelfMedia();
                                    }
                                });
                    }

                });
    }

}

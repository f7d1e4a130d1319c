/*
 * Lists self-media categories in a five-column grid and opens CategoryDownMediaListActivity for
 * the tapped one, passing its name and id. The categories are fetched by getSelfMediaCategory with
 * a fixed node code, first from initViews and again on each empty-view retry. A non-empty result
 * replaces the list. Afterwards, on success or failure, SmartRefreshHelp.showEmptyView receives
 * the list along with a retry that fetches again. The back and close buttons finish the activity;
 * the search field opens SearchSubMediaActivity.
 */
package com.daltator.shishiyaowen.ui.subcribe_horn.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.base.MvpBaseActivity;
import com.daltator.shishiyaowen.bean.Page;
import com.daltator.shishiyaowen.hepler.SmartRefreshHelp;
import com.daltator.shishiyaowen.listener.EmptyViewClickListener;
import com.daltator.shishiyaowen.net.RetrofitHelper;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;
import com.daltator.shishiyaowen.ui.subcribe_horn.adapters.MediaCategoryItemAdapter;
import com.daltator.shishiyaowen.ui.subcribe_horn.bean.CategoryBean;
import com.daltator.shishiyaowen.ui.subcribe_horn.bean.CategoryDataBean;
import com.mvp.library.helper.RxHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MediaCategoryActivity extends MvpBaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_search)
    TextView inputSearch;
    @BindView(R.id.search_close)
    TextView searchClose;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private MediaCategoryItemAdapter listAdapter;

    private List<CategoryBean> myCategoryList = new ArrayList<>();

    private Page page = new Page();

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_media_category;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initViews() {

        // Five items per row.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 5);

        recyclerView.setLayoutManager(manager);

        listAdapter = new MediaCategoryItemAdapter(getContext(), myCategoryList);

        recyclerView.setAdapter(listAdapter);

        listAdapter.setmOnItemClickListener(new MediaCategoryItemAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The adapter was built on myCategoryList, so the position indexes it directly.
                CategoryBean categoryBean = myCategoryList.get(position);

                String categoryName = categoryBean.getName();
                // Concatenation turns the id into the String passed on to the opener.
                String categoryId = categoryBean.getId() + "";
                //跳转到 精选自媒体栏目 详情
                OpenHandler.openCategoryDownMediaListActivity(getContext(), categoryName, categoryId);
            }
        });

        getSelfMediaCategory();


    }

    public void getSelfMediaCategory() {
        String nodeCode = "ecdc5307-888e-4322-8817-f04bd81a7e82";
        RetrofitHelper.getBaseApi()
                .getSelfMediaCategory(nodeCode)
                .compose(RxHelper.handleResult())
                .compose(bindToLife())
                .subscribe(new Observer<CategoryDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CategoryDataBean data) {

                        List<CategoryBean> list = data.getList();
                        // A null or empty result leaves the current categories untouched, so a
                        // retry that returns nothing keeps earlier items on screen.
                        if (list != null && list.size() > 0) {
                            myCategoryList.clear();
                            myCategoryList.addAll(list);
                            listAdapter.notifyDataSetChanged();
                        }


                    }

                    // Errors are logged and then handled like completion, so the empty view
                    // with its retry appears.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Because onError calls onComplete, a failed request still lets the empty
                        // view and its retry appear.
                        onComplete();
                    }

                    @Override
                    public void onComplete() {
                        // Null is passed for the refresh layout because this screen has none; the
                        // retry calls the fetch again without clearing the list.
                        SmartRefreshHelp.showEmptyView(null, recyclerView, mEmptyLayout, myCategoryList, new EmptyViewClickListener() {
                            @Override
                            public void onViewClick(View view) {
                                getSelfMediaCategory();
                            }
                        });
                    }
                });

    }


    @Override
    protected void updateViews(boolean isRefresh) {

    }


    @OnClick({R.id.back, R.id.search_close, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            // back and search_close fall through to the same finish().
            case R.id.back:
            case R.id.search_close:
                finish();
                break;

            //搜索
            case R.id.tv_search:
                startActivity(new Intent(getContext(), SearchSubMediaActivity.class));
                break;
        }
    }
}

/*
 * Runs the points mall screen. On start it fires three separate requests, for the balance, the
 * category tabs and the first page of commodities, and their answers may arrive in any order. The
 * refresh, load-more, tab and empty-view paths share cateId and page, and all of them end in
 * loadCommodities. Its callback fills mContentList, which CommodityAdapter renders. A tap on 兑换
 * passes through confirmExchange to exchange.
 */
package com.daltator.shishiyaowen.ui.integral.activity;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.api.Api;
import com.daltator.shishiyaowen.api.JsonParser;
import com.daltator.shishiyaowen.bean.GetIntegralBean;
import com.daltator.shishiyaowen.bean.Page;
import com.daltator.shishiyaowen.bean.Result;
import com.daltator.shishiyaowen.bean.User;
import com.daltator.shishiyaowen.ui.base.BaseActivityByDust;
import com.daltator.shishiyaowen.ui.handler.RefreshCallbackHellper;
import com.daltator.shishiyaowen.ui.integral.bean.Category;
import com.daltator.shishiyaowen.ui.integral.bean.Product;
import com.daltator.shishiyaowen.utils.GlideUtils;
import com.daltator.shishiyaowen.utils.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 积分商城. Shows the member's 食药币, the commodity categories as tabs ("全部" first) and the
 * commodities of the chosen one, paged. 兑换 exchanges points for one piece after a confirmation;
 * the balance and the stock are then loaded again.
 */
public class IntegralMainActivity extends BaseActivityByDust {

    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    @ViewInject(R.id.tv_integral_num)
    private TextView tvIntegralNum;
    @ViewInject(R.id.commodity_tab_layout)
    private TabLayout tabLayout;
    @ViewInject(R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(R.id.recyclerView)
    private RecyclerView recyclerView;
    @ViewInject(R.id.layout_no_data)
    private LinearLayout layout_no_data;

    /**
     * Shared state: the load callback clears and appends to this list, and the adapter reads it by
     * position. Every change must therefore be followed by a notify call on the adapter.
     */
    private List<Product> mContentList = new ArrayList<>();
    private CommodityAdapter adapter;
    /**
     * Paging state that every load path reads and moves. It is also handed to
     * RefreshCallbackHellper together with the list.
     */
    private Page page = new Page();
    /**
     * The chosen category; 0 lists every commodity.
     */
    private int cateId;

    @Override
    protected int getLayout() {
        return R.layout.activity_integral_main;
    }

    @Override
    protected void initEventAndData() {
        userHeaderText.setText("积分商城");
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CommodityAdapter();
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts at the first page, which makes onRefreshSuccess clear the
                // list instead of appending to it.
                page.setFirstPage();
                loadCommodities();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request, so the request asks for the next page
                // and its results are appended.
                page.nextPage();
                loadCommodities();
            }
        });
        // The 全部 tab carries tag 0, which matches cateId's starting value. Adding a tab to an
        // empty TabLayout selects it, but the listener is only attached afterwards, so that
        // selection loads nothing. For that reason initEventAndData starts the first load itself.
        tabLayout.addTab(tabLayout.newTab().setText("全部").setTag(0));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Every tag is an Integer (0, or a category id autoboxed in loadCategories), so
                // the cast holds. Any new tab must keep an Integer tag. The page then resets so
                // the chosen category starts from page one.
                cateId = (Integer) tab.getTag();
                page.setFirstPage();
                loadCommodities();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // None of these three waits for another, and none depends on another's result.
        loadScore();
        loadCategories();
        loadCommodities();
    }

    @Event(R.id.userHeaderBackIcon)
    private void onBackClicked(View view) {
        finish();
    }

    /**
     * Only a response with suc equal to 1 and a non-null data object updates the number. Errors,
     * cancels and other answers leave the previous text showing.
     */
    private void loadScore() {
        Api.getMemberScoreBymemberId(User.getInstance().getUserId(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                GetIntegralBean bean = new Gson().fromJson(result, GetIntegralBean.class);
                if (bean.getSuc() == 1 && bean.getData() != null) {
                    tvIntegralNum.setText(bean.getData().getScore() + "");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Appends one tab per category after 全部. Passing false keeps the current selection, so adding
     * tabs triggers no load. A null list adds nothing, and a failed request leaves only 全部.
     */
    private void loadCategories() {
        Api.getCommodityCate(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                List<Category> categories = JsonParser.getCommodityCate(result);
                if (categories != null) {
                    for (Category category : categories) {
                        tabLayout.addTab(tabLayout.newTab().setText(category.getName()).setTag(category.getId()), false);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private void loadCommodities() {
        // "全部" asks for every commodity, a category tab for its own.
        Api.listCommodity(null, cateId, 0, cateId == 0 ? 1 : 0, page,
                new RefreshCallbackHellper(refreshLayout, recyclerView, layout_no_data, mContentList, page) {
                    @Override
                    public void onRefreshSuccess(String result) {
                        List<Product> products = JsonParser.listCommodity(result);
                        // Page one clears the list and resets the no-more-data flag, then results
                        // are appended. An empty or null result ends load-more only after page
                        // one. For example, page 3 returning nothing marks no more data, while
                        // page 1 returning nothing just leaves the list empty.
                        if (page.isFirstPage()) {
                            refreshLayout.setNoMoreData(false);
                            mContentList.clear();
                        }
                        if (products != null && products.size() > 0) {
                            mContentList.addAll(products);
                        } else if (!page.isFirstPage()) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        // Runs on every response, so a cleared list also clears the screen.
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onEmptyViewClick(View view) {
                        // Tapping the empty view reloads page one of the current category.
                        page.setFirstPage();
                        loadCommodities();
                    }
                });
    }

    /**
     * Asks before points are spent. A price of 200 reads 确定用200食药币兑换 followed by the product name.
     * 取消 has no listener and only closes the dialog.
     */
    private void confirmExchange(final Product product) {
        new AlertDialog.Builder(context)
                .setMessage("确定用" + product.getPrice() + "食药币兑换" + product.getName() + "？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        exchange(product);
                    }
                })
                .show();
    }

    /**
     * Orders one piece of the product under the current user's name and phone. Any server answer
     * has its message toasted, but only a successful one reloads the balance and page one, so the
     * new balance and stock appear. A network error toasts 兑换失败.
     */
    private void exchange(Product product) {
        User user = User.getInstance();
        Api.addOrderForm(product.getId(), 1, "", user.getUsername(), user.getPhone(), 0, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Result r = JsonParser.getResult(result);
                ToastUtils.showToast(r.getMsg());
                if (r.isSuccess()) {
                    loadScore();
                    page.setFirstPage();
                    loadCommodities();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showToast("兑换失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Renders mContentList with item_commodity rows, one per product, and routes each row's 兑换 tap
     * to confirmExchange.
     */
    private class CommodityAdapter extends RecyclerView.Adapter<CommodityAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_commodity, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The product is captured by the click listener. Because the listener is set again on
            // every bind, a recycled row always acts on the product it now shows.
            final Product product = mContentList.get(position);
            GlideUtils.loaderImage(context, product.getPicUrl(), holder.photo);
            holder.title.setText(product.getName());
            holder.price.setText(product.getPrice() + "食药币");
            // A positive remain shows the count, so 3 gives 剩余3件. Zero or less shows 已兑完.
            holder.remain.setText(product.getRemain() > 0 ? "剩余" + product.getRemain() + "件" : "已兑完");
            holder.exchange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmExchange(product);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mContentList.size();
        }

        /**
         * Looks up its views with findViewById once per inflated row and keeps them for every
         * later rebind.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView photo;
            TextView title;
            TextView price;
            TextView remain;
            TextView exchange;

            ViewHolder(View itemView) {
                super(itemView);
                photo = (ImageView) itemView.findViewById(R.id.iv_photo);
                title = (TextView) itemView.findViewById(R.id.tv_title);
                price = (TextView) itemView.findViewById(R.id.tv_price);
                remain = (TextView) itemView.findViewById(R.id.tv_remain);
                exchange = (TextView) itemView.findViewById(R.id.tv_exchange);
            }
        }
    }
}

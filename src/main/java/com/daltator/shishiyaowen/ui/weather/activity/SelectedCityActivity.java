/*
 * Lets the user pick a city from a four-column grid of local columns and returns the choice to the
 * caller. init reads the current column id from the intent and fills the grid from the server. It
 * also starts a location service whose listener puts the detected city name on the location
 * button. Tapping a cell puts that column's name and id into the launching intent and finishes
 * with RESULT_OK. The location service started in init is unregistered and stopped in onDestroy.
 */
package com.daltator.shishiyaowen.ui.weather.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.api.Api;
import com.daltator.shishiyaowen.api.JsonParser;
import com.daltator.shishiyaowen.base.App;
import com.daltator.shishiyaowen.bean.Column;
import com.daltator.shishiyaowen.common.ConfigKeep;
import com.daltator.shishiyaowen.ui.base.BaseActivityByDust;
import com.daltator.shishiyaowen.ui.rentbike.service.MyLocationService;
import com.daltator.shishiyaowen.ui.selected_city.CityAdapter;
import com.daltator.shishiyaowen.utils.CacheUtils;
import com.daltator.shishiyaowen.utils.ViewUtils;
import com.daltator.shishiyaowen.view.ItemDivider;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class SelectedCityActivity extends BaseActivityByDust {
    private static final String TAG = SelectedCityActivity.class.getSimpleName();
    private MyLocationService locationService;
    public static final String INTENT_KEY_COLUMN_Name = "column_name";
    public static final String INTENT_KEY_COLUMN_ID = "columnId";

    /**
     * The same list instance is given to CityAdapter and is filled in place by getColumns, so the
     * adapter only needs notifyDataSetChanged, not a new list.
     */
    private List<Column> mList = new ArrayList<Column>();

    @ViewInject(R.id.tv_title)
    private TextView titleTV;
    private CityAdapter adapter;
    @ViewInject(R.id.recyclerView)
    private RecyclerView loadMoreRecyclerView;
    @ViewInject(R.id.btn_current_location)
    private TextView cityBtn;
    @ViewInject(R.id.iv_locad)
    private ImageView iv_locad;
    private int columnId;
    private String title_name;
    private String keyword;

    @Override
    protected int getLayout() {
        return R.layout.activity_select_city;
    }

    @Override
    protected void initEventAndData() {

        init();


    }

    private void init() {
        // Defaults to 0 when the caller sends no id, and then only a column whose id is 0 is
        // marked as chosen.
        columnId = getIntent().getIntExtra("columnId", 0);

        ViewUtils.setImageConfig(iv_locad, "ic_address_select", context);
        ItemDivider itemDivider = new ItemDivider(context, R.drawable.item_divider);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        loadMoreRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        // set adapter
        adapter = new CityAdapter(this, mList);
        loadMoreRecyclerView.setAdapter(adapter);
        adapter.setmItemClickListener(new CityAdapter.onItemClickListener() {
            @Override
            public void onclick(int position) {
                // The position indexes mList directly, which works because the adapter was built
                // on this same list.
                Column column = mList.get(position);
                String column_name = column.getName();
                int columnId = column.getId();
                // The launching intent is reused as the result, so any extras it arrived with go
                // back too, with these two keys overwritten.
                Intent intent = getIntent();
                intent.putExtra(INTENT_KEY_COLUMN_Name, column_name);
                intent.putExtra(INTENT_KEY_COLUMN_ID, columnId);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // The cached area name is shown until location reports a city.
        String name = CacheUtils.getAreaName(App.getInstance());
        cityBtn.setText(name);

        keyword = "北京";

        locationService = new MyLocationService(this);
        // The listener is registered before start so that the first location result reaches it.
        locationService.registerListener(mListener);
        locationService.start();
        getColumns();
    }

    @Event(R.id.btn_cancle)
    private void cancleClick(View view) {
        finish();

    }

    @Override
    protected void onDestroy() {
        if (locationService != null) {
            locationService.unregisterListener(mListener);
            locationService.stop();
        }
        super.onDestroy();
    }


    private void getColumns() {
      Api.getLocalColumnList(new Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            try {
                // Results are appended to mList, and the entry whose id equals the one passed in
                // is marked checked so the grid can show the current choice.
                List<Column> cityList = JsonParser.getChildrenByParentIdByDistrict(result, ConfigKeep.getNodeCode());
                // A null or empty result leaves the grid unchanged.
                if (cityList != null && cityList.size() > 0) {
                    mList.addAll(cityList);
                    for (int i = 0; i < mList.size(); i++){
                        int id = mList.get(i).getId();
                        if (columnId == id) {
                            mList.get(i).setCheck(true);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {

        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {
          cex.printStackTrace();
        }

        @Override
        public void onFinished() {

        }
    });

    }

    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            int code = bdLocation.getLocType();
            // Location type 167 is ignored, and so is a null location.
            if (bdLocation != null && bdLocation.getLocType() != 167) {
                String name = bdLocation.getCity();
                if (!TextUtils.isEmpty(name)) {
                    cityBtn.setText(name);
                    // The service stops after the first non-empty city name, so the button is
                    // updated once.
                    locationService.stop();
                } else {
                    // Without a city name the service is started again to ask for another result.
                    locationService.start();// 定位SDK
                }

            }

        }
    };


}

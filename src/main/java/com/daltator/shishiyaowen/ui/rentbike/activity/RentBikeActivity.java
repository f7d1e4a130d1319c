/*
 * Decides where to search from: a point passed in the extras, or else a single location fix. It
 * then asks CisApi for the stations near that point and feeds the parsed BikeDistance list to
 * NearDistanceListAdapter. tipsTV shows the current state at each step: which point is used,
 * locating, failure or an empty result. The location service is created only in the fallback, and
 * the listener stops it after the first fix; onDestroy unregisters and stops it if it exists.
 */
package com.daltator.shishiyaowen.ui.rentbike.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.api.JsonParser;
import com.daltator.shishiyaowen.cisapi.CisApi;
import com.daltator.shishiyaowen.listener.CallBack;
import com.daltator.shishiyaowen.ui.base.BaseActivityByDust;
import com.daltator.shishiyaowen.ui.rentbike.adapter.NearDistanceListAdapter;
import com.daltator.shishiyaowen.ui.rentbike.bean.BikeDistance;
import com.daltator.shishiyaowen.ui.rentbike.service.MyLocationService;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 公共自行车租赁点。
 * Opened by OpenHandler.openHomeColumn (id 12) and NearDistanceListAdapter with a chosen point.
 * Lists the rental points nearest to the chosen point, or to the located place when none is
 * given, with their distance.
 * Extras: nearBikeLat, nearBikeLng.
 */
public class RentBikeActivity extends BaseActivityByDust {

    @ViewInject(R.id.tv_title)
    private TextView titleTV;
    @ViewInject(R.id.tv_tips)
    private TextView tipsTV;
    @ViewInject(R.id.recyclerView)
    private RecyclerView recyclerView;

    private NearDistanceListAdapter adapter;
    private MyLocationService locationService;
    private double nearBikeLat;
    private double nearBikeLng;

    @Override
    protected int getLayout() {
        return R.layout.activity_rent_bike;
    }

    @Override
    protected void initEventAndData() {
        // A missing extra reads as 0.
        nearBikeLat = getIntent().getDoubleExtra("nearBikeLat", 0);
        nearBikeLng = getIntent().getDoubleExtra("nearBikeLng", 0);
        titleTV.setText("公共自行车");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NearDistanceListAdapter(this);
        recyclerView.setAdapter(adapter);
        // Any nonzero coordinate counts as a chosen point, so the exact point (0, 0) falls back to
        // locating.
        if (nearBikeLat != 0 || nearBikeLng != 0) {
            tipsTV.setText("所选租车点附近");
            requestStations(nearBikeLat, nearBikeLng);
        } else {
            tipsTV.setText("正在定位...");
            // Created only here, so locationService stays null when a point is given; onDestroy
            // checks for that.
            locationService = new MyLocationService(this);
            locationService.registerListener(mListener);
            locationService.start();
        }
    }

    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Stopping on the first callback makes each search use one fix only.
            locationService.stop();
            // Only these three error codes and the (0, 0) point count as failures; any other
            // location type is searched from.
            if (bdLocation.getLocType() == BDLocation.TypeServerError
                    || bdLocation.getLocType() == BDLocation.TypeCriteriaException
                    || bdLocation.getLocType() == BDLocation.TypeNetWorkException
                    || (bdLocation.getLatitude() == 0 && bdLocation.getLongitude() == 0)) {
                tipsTV.setText("定位失败，无法查找附近的租车点");
                return;
            }
            tipsTV.setText("我的位置附近");
            requestStations(bdLocation.getLatitude(), bdLocation.getLongitude());
        }
    };

    private void requestStations(double lat, double lng) {
        CisApi.listBikeStation(lat, lng, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // The reply's data.list array is serialised again and read by Gson; a missing
                    // array or malformed JSON lands in the catch block below.
                    ArrayList<BikeDistance> list = JsonParser.gson.fromJson(JsonParser.filterData(result).getJSONArray("list").toString(),
                            new TypeToken<ArrayList<BikeDistance>>() {
                            }.getType());
                    // An empty list still goes to the adapter; only the tip changes.
                    if (list.isEmpty()) {
                        tipsTV.setText("附近暂无租车点");
                    }
                    adapter.addData(list);
                } catch (Exception e) {
                    e.printStackTrace();
                    // After a parse failure the server's message is shown in place of a list.
                    tipsTV.setText(JsonParser.getMessage(result));
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                // Network or request failures end here, with a fixed text.
                tipsTV.setText("租车点获取失败");
            }
        });
    }

    @Event(R.id.btn_back)
    private void onClickBack(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering before stopping means a late fix cannot reach the listener after the
        // activity is gone.
        if (locationService != null) {
            locationService.unregisterListener(mListener);
            locationService.stop();
        }
    }
}

/*
 * Shows the current weather and a forecast for a city. initEventAndData starts a location service
 * whose listener stops the service on its first callback. The listener passes the located city, or
 * null after a server-side location error, to requestWeather together with the cityCode extra. The
 * response fills the city line, the current conditions and one text row per forecast day.
 * onDestroy unregisters the listener and stops the service.
 */
package com.daltator.shishiyaowen.ui.weather.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.api.JsonParser;
import com.daltator.shishiyaowen.cisapi.CisApi;
import com.daltator.shishiyaowen.listener.CallBack;
import com.daltator.shishiyaowen.ui.base.BaseActivityByDust;
import com.daltator.shishiyaowen.ui.rentbike.service.MyLocationService;
import com.daltator.shishiyaowen.utils.JSONArray;
import com.daltator.shishiyaowen.utils.JSONObject;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 天气。
 * Opened by OpenHandler.openHomeColumn (id 10) with the city code. Shows the weather of the
 * located city, or of the city code when no city is located, with the coming days.
 * Extras: cityCode.
 */
public class WeatherActivity extends BaseActivityByDust {

    @ViewInject(R.id.tv_title)
    private TextView titleTV;
    @ViewInject(R.id.tv_weather_city)
    private TextView cityTV;
    @ViewInject(R.id.tv_weather_now)
    private TextView nowTV;
    @ViewInject(R.id.ll_forecast)
    private LinearLayout forecastLayout;

    /**
     * Read from the extras and sent with every weather request, beside the located city, which can
     * be null.
     */
    private String cityCode;
    private MyLocationService locationService;

    @Override
    protected int getLayout() {
        return R.layout.activity_weather;
    }

    @Override
    protected void initEventAndData() {
        cityCode = getIntent().getStringExtra("cityCode");
        titleTV.setText("天气");
        locationService = new MyLocationService(this);
        locationService.registerListener(mListener);
        locationService.start();
    }

    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Stopping on the first callback means later location fixes do not trigger more
            // weather requests.
            locationService.stop();
            // 定位失败时按城市编码取天气
            String city = bdLocation.getLocType() != BDLocation.TypeServerError ? bdLocation.getCity() : null;
            requestWeather(city);
        }
    };

    private void requestWeather(String city) {
        CisApi.getWeather(city, cityCode, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // On a failure response the server's message replaces the city line, and the other
                // views are left as they were.
                if (!JsonParser.isSuccess(result)) {
                    cityTV.setText(JsonParser.getMessage(result));
                    return;
                }
                try {
                    JSONObject data = JsonParser.filterData(result);
                    cityTV.setText(data.getString("city"));
                    nowTV.setText(data.getString("temperature") + "  " + data.getString("weather") + "  " + data.getString("wind"));
                    // Cleared first so that the forecast shows only the rows from this response.
                    forecastLayout.removeAllViews();
                    JSONArray forecast = data.getJSONArray("forecast");
                    for (int i = 0; i < forecast.length(); i++) {
                        JSONObject day = forecast.getJSONObject(i);
                        TextView dayTV = new TextView(context);
                        // setPadding takes raw pixels, so the 8 here is not scaled by screen
                        // density.
                        dayTV.setPadding(0, 8, 0, 8);
                        dayTV.setText(day.getString("date") + "  " + day.getString("weather") + "  " + day.getString("temperature"));
                        forecastLayout.addView(dayTV);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                cityTV.setText("天气获取失败");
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
        // Also released here because the screen can close before any location arrives, while the
        // service is still running.
        locationService.unregisterListener(mListener);
        locationService.stop();
    }
}

/*
 * Loads the member's bills through CisApi, turns each JSON bill into a string map, and shows the
 * maps two lines per row through a SimpleAdapter. The bills list is shared: the adapter reads it
 * and requestBills rewrites it in place before notifying. A tap on any row parses that row's id
 * and starts payBill; a successful order reply goes to PayHandler and the bills are requested
 * again.
 */
package com.daltator.shishiyaowen.ui.payment.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.api.JsonParser;
import com.daltator.shishiyaowen.bean.User;
import com.daltator.shishiyaowen.cisapi.CisApi;
import com.daltator.shishiyaowen.listener.CallBack;
import com.daltator.shishiyaowen.ui.base.BaseActivityByDust;
import com.daltator.shishiyaowen.ui.liveroom.handler.PayHandler;
import com.daltator.shishiyaowen.utils.JSONArray;
import com.daltator.shishiyaowen.utils.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 生活缴费。
 * Opened by OpenHandler.openHomeColumn for column id 9. Lists the user's bills; tapping an unpaid
 * one orders its payment and hands the order to PayHandler, then reloads the bills.
 */
public class PaymentMainActivity extends BaseActivityByDust {

    @ViewInject(R.id.tv_title)
    private TextView titleTV;
    @ViewInject(R.id.tv_tips)
    private TextView tipsTV;
    @ViewInject(R.id.list_view)
    private ListView listView;

    /**
     * The adapter's backing list; it must be cleared and filled in place, never reassigned, or the
     * adapter keeps showing the old list.
     */
    private List<Map<String, String>> bills = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_service_list;
    }

    @Override
    protected void initEventAndData() {
        titleTV.setText("生活缴费");
        // Only the "bill" and "state" keys are shown; the "id" key stays in each map for the click
        // handler.
        listView.setAdapter(new SimpleAdapter(this, bills, android.R.layout.simple_list_item_2,
                new String[]{"bill", "state"}, new int[]{android.R.id.text1, android.R.id.text2}));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The id was stored as a string, so it is parsed back; the position indexes the
                // same list the adapter shows.
                payBill(Integer.parseInt(bills.get(position).get("id")));
            }
        });
        requestBills();
    }

    private int memberId() {
        // A member id of 0 is sent when nobody is logged in; the request still goes out.
        return User.isAlreadyLogined() ? User.getInstance().getUserId() : 0;
    }

    private void requestBills() {
        CisApi.listPaymentBill(memberId(), new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // Clearing first means a reply that fails to parse leaves an empty list rather
                // than stale rows.
                bills.clear();
                tipsTV.setVisibility(View.GONE);
                // An error reply shows its message, but parsing is still tried, since the reply
                // may still carry a list.
                if (!JsonParser.isSuccess(result)) {
                    tipsTV.setText(JsonParser.getMessage(result));
                    tipsTV.setVisibility(View.VISIBLE);
                }
                try {
                    // A bad or missing field throws out of the loop; rows added before it stay in
                    // the list.
                    JSONArray list = JsonParser.filterData(result).getJSONArray("list");
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject bill = list.getJSONObject(i);
                        Map<String, String> row = new HashMap<>();
                        row.put("id", String.valueOf(bill.getInt("id")));
                        // Example: name "水费" and amount "35.5" give the first line "水费  35.5元".
                        row.put("bill", bill.getString("name") + "  " + bill.getString("amount") + "元");
                        // Example: account "1001" with paid false gives "户号 1001  未缴费".
                        row.put("state", "户号 " + bill.getString("account") + "  " + (bill.getBoolean("paid") ? "已缴费" : "未缴费"));
                        bills.add(row);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ((SimpleAdapter) listView.getAdapter()).notifyDataSetChanged();
            }
        });
    }

    private void payBill(int billId) {
        // The pay type is always WeChat; no other method is offered here.
        CisApi.payPaymentBill(memberId(), billId, PayHandler.PAY_WEIXIN, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // On failure only a toast appears and the list is left as it was.
                if (!JsonParser.isSuccess(result)) {
                    showToast(JsonParser.getMessage(result));
                    return;
                }
                new PayHandler(PaymentMainActivity.this).parserData(result, PayHandler.PAY_WEIXIN);
                // The reload starts as soon as parserData returns, so the list shows whatever the
                // server reports at that moment.
                requestBills();
            }
        });
    }

    @Event(R.id.btn_back)
    private void onClickBack(View view) {
        finish();
    }
}

/*
 * initEventAndData sets up the ListView with an AddressAdapter over addresses, an empty view and
 * an item-click handler, but does not load any data itself. loadAddresses runs in every onResume
 * and replaces the whole list with the server's reply. A tap sends the address at that position to
 * AddUserAddressActivity for editing. "新增" opens the same screen without an address.
 */
package com.daltator.shishiyaowen.ui.user;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.api.Api;
import com.daltator.shishiyaowen.api.JsonParser;
import com.daltator.shishiyaowen.bean.User;
import com.daltator.shishiyaowen.bean.UserReceiveAddress;
import com.daltator.shishiyaowen.listener.CallBack;
import com.daltator.shishiyaowen.ui.base.BaseActivityByDust;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 收货地址列表。
 * Opened from UserInfoActivity. "新增" and a tap on an address open AddUserAddressActivity to add
 * (comeFrom 0) or edit (comeFrom 1) one; the list is loaded again on return.
 */
public class UserAddressActivity extends BaseActivityByDust {

    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    @ViewInject(R.id.userAddressAdd)
    private TextView userAddressAdd;
    @ViewInject(R.id.address_list)
    private ListView address_list;
    @ViewInject(R.id.address_empty)
    private TextView address_empty;

    /**
     * The list is final and changed only in place, because the adapter and the click handler read
     * this exact instance.
     */
    private final List<UserReceiveAddress> addresses = new ArrayList<>();
    private AddressAdapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_user_address;
    }

    @Override
    protected void initEventAndData() {
        userHeaderText.setText("收货地址");
        userAddressAdd.setText("新增");
        adapter = new AddressAdapter();
        address_list.setAdapter(adapter);
        // The ListView shows address_empty whenever the adapter's count is 0, which covers both
        // the time before the first reply and a user who has no addresses.
        address_list.setEmptyView(address_empty);
        address_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, AddUserAddressActivity.class);
                intent.putExtra("comeFrom", 1);
                // The position indexes addresses directly, so the address sent is the one drawn in
                // that row.
                intent.putExtra("userReceiveAddress", addresses.get(position));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume sends a new request, and each reply replaces the whole list instead of
        // adding to it.
        loadAddresses();
    }

    private void loadAddresses() {
        // The user id is sent as its string form.
        Api.getUserAddresses(String.valueOf(User.getInstance().getUserId()), new CallBack<String>() {
            @Override
            public void onSuccess(String res) {
                // The list is cleared before adding, so a reload never duplicates rows. For
                // example, 2 addresses followed by a reply with 3 gives 3 rows, not 5.
                addresses.clear();
                addresses.addAll(JsonParser.getAddresses(res));
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Event(R.id.userAddressAdd)
    private void onAddClick(View view) {
        Intent intent = new Intent(this, AddUserAddressActivity.class);
        intent.putExtra("comeFrom", 0);
        startActivity(intent);
    }

    @Event(R.id.userBackIcon)
    private void onBackIconClick(View view) {
        finish();
    }

    class AddressAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return addresses.size();
        }

        @Override
        public Object getItem(int position) {
            return addresses.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Rows have no ids of their own, so the id is the position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused and a new one is inflated only when none is passed in. Both
            // texts are set again on every call, so no old values are left behind.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_user_address, null);
            }
            // The name and phone are joined by two spaces. Province, city, county and detail are
            // joined with no separator at all.
            UserReceiveAddress address = addresses.get(position);
            ((TextView) convertView.findViewById(R.id.address_name)).setText(address.getReceiverName() + "  " + address.getPhone());
            ((TextView) convertView.findViewById(R.id.address_detail)).setText(address.getProvince() + address.getCity()
                    + address.getCounty() + address.getDetailAddress());
            return convertView;
        }
    }
}

/*
 * Shows a form to create or edit a receiving address and sends it to the server. initEventAndData
 * reads the user id and the comeFrom extra, and for editing pre-fills the fields from the passed
 * UserReceiveAddress. The area picker dialog fills the province, city and county fields, while the
 * save handler reads the text inputs, validates them in order and then calls the add or edit API
 * chosen by comeFrom. Either request closes the activity only when the response's suc field is
 * "1".
 */
package com.daltator.shishiyaowen.ui.user;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.api.Api;
import com.daltator.shishiyaowen.bean.SharedUser;
import com.daltator.shishiyaowen.bean.UserReceiveAddress;
import com.daltator.shishiyaowen.ui.base.BaseActivityByDust;
import com.daltator.shishiyaowen.ui.user.listeners.OnAreaPickedListener;
import com.daltator.shishiyaowen.utils.JSONObject;
import com.daltator.shishiyaowen.utils.ToastUtils;
import com.daltator.shishiyaowen.utils.Utils;

import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 新增收货地址
 */
public class AddUserAddressActivity extends BaseActivityByDust {
    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    @ViewInject(R.id.userAddressAdd)
    private TextView userAddressAdd;

    @ViewInject(R.id.user_address_receivername)
    private EditText user_receivername;
    @ViewInject(R.id.useraddress_belongArea)
    private LinearLayout useraddress_belongArea;
    @ViewInject(R.id.text_belongarea)
    private TextView text_belongarea;
    @ViewInject(R.id.user_address_receiverphone)
    private EditText user_receiverphone;
    @ViewInject(R.id.user_address_receiver_detailaddress)
    private EditText user_detailaddress;

    /**
     * Stays null when no user info is stored, and is then passed as-is to both APIs.
     */
    private String userId;
    private int comeFrom;//从哪个页面跳转过来的

    /**
     * The text inputs are copied into these fields on save, so the two request methods read the
     * same values that passed validation.
     */
    private String receiverName;
    private String receiverPhone;
    /**
     * Province, city and county joined with no separator; null until an area is picked or an
     * address is loaded for editing, which the save check relies on.
     */
    private String belongArea;
    private String belongProvince;//所属省份
    private String belongCity;//所属城市
    private String belongCounty;//所属区县
    private String receiverDetailAddress;
    /**
     * Set only in edit mode; editUserAddress reads its address id.
     */
    private UserReceiveAddress userReceiveAddress;

    @Override
    protected int getLayout() {
        return R.layout.activity_add_useraddress;
    }

    @Override
    protected void initEventAndData() {
        SharedUser sharedUser = new SharedUser(AddUserAddressActivity.this);
        if (sharedUser.readUserInfo() != null) {
            userId="" + sharedUser.readUserInfo().getUserId();
        }
        Intent intent = getIntent();
        // A missing extra defaults to 0, the add mode; values other than 0 and 1 leave the header
        // title unset and make save do nothing after validation.
        comeFrom = intent.getIntExtra("comeFrom", 0);
        if (comeFrom == 0) {//新增地址
            userHeaderText.setText("新增地址");
        } else if (1 == comeFrom) {//编辑地址
            userHeaderText.setText("编辑地址");
            // Edit mode expects the serialized address under this key; its province, city and
            // county seed the area fields so saving without picking again keeps them.
            userReceiveAddress = (UserReceiveAddress) intent.getSerializableExtra("userReceiveAddress");
            user_receivername.setText(userReceiveAddress.getReceiverName());
            user_receiverphone.setText(userReceiveAddress.getPhone());
            belongProvince = userReceiveAddress.getProvince();
            belongCity = userReceiveAddress.getCity();
            belongCounty = userReceiveAddress.getCounty();
            belongArea = belongProvince + belongCity + belongCounty;
            text_belongarea.setText(belongArea);
            user_detailaddress.setText(userReceiveAddress.getDetailAddress());
        }
        // The header action serves as the save button in both modes.
        userAddressAdd.setText("保存");
    }

    //选择所在地区
    @Event(R.id.useraddress_belongArea)
    private void onAreaClicked(View view) {
        // The listener overwrites the three area parts and their joined text each time a choice is
        // confirmed, e.g. picking P, C and K shows "PCK".
        UserAddressPickerDialog areaDg = new UserAddressPickerDialog(
                AddUserAddressActivity.this,
                new OnAreaPickedListener() {
                    @Override
                    public void getPickedArea(String province, String city,
                                              String county) {
                        ToastUtils.showToast("当前选中："
                                + province
                                + city
                                + county);
                        belongProvince = province;
                        belongCity = city;
                        belongCounty = county;
                        belongArea = belongProvince + belongCity + belongCounty;
                        text_belongarea.setText(belongArea);
                    }
                });
        // The window is anchored to the bottom, then after show its decor padding is zeroed and
        // its width set to match the parent with height wrapping the content.
        Window window = areaDg.getWindow();
        window.setGravity(Gravity.BOTTOM);
        areaDg.show();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    // 返回点击事件
    @Event(R.id.userBackIcon)
    private void onBackIconClick(View view) {
        finish();
    }

    //保存添加
    @Event(R.id.userAddressAdd)
    private void OnSaveClick(View view) {
        // Inputs are trimmed, so text made only of spaces counts as empty.
        receiverName = user_receivername.getText().toString().trim();
        receiverPhone = user_receiverphone.getText().toString().trim();
        receiverDetailAddress = user_detailaddress.getText().toString().trim();
        // Checks run in form order and stop at the first failure with a toast: name, phone
        // present, phone format, area, detail address.
        if (TextUtils.isEmpty(receiverName)) {
            showToast("请输入收货人姓名");
            return;
        }
        if (TextUtils.isEmpty(receiverPhone)) {
            showToast("请输入收货人手机号码");
            return;
        }
        if (!Utils.isAllMobileNumber(receiverPhone)) {
            showToast("输入的手机号码格式不正确");
            return;
        }
        if (TextUtils.isEmpty(belongArea)) {
            showToast("请选择所在地区");
            return;
        }
        if (TextUtils.isEmpty(receiverDetailAddress)) {
            showToast("请输入收货人详细地址");
            return;
        }
        if (comeFrom == 0) {//添加收货地址
            sendAddAddressToServer();
        } else if (1 == comeFrom) {//编辑收货地址
            editUserAddress();
        }
    }

    /**
     * 编辑
     */
    private void editUserAddress() {
        // Sends the edited fields with the stored address id; the callback closes the activity
        // only on suc "1" and otherwise toasts the server message.
        Api.editUserAddress(userId, userReceiveAddress.getAddressId(), receiverName, receiverPhone, belongProvince, belongCity, belongCounty, receiverDetailAddress, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    String suc = json.getString("suc");
                    String message = json.getString("message");
                    if ("1".equals(suc)) {
                        showToast("修改成功");
                        finish();
                    } else {
                        showToast(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network errors and cancellation show the same failure toast and keep the form
                // open for another try.
                showToast("编辑失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
                showToast("编辑失败");
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 添加收货地址
     */
    private void sendAddAddressToServer() {
        // Same flow as editing but without an address id, so the server gets a new entry.
        Api.addUserAddress(userId, receiverName, receiverPhone, belongProvince, belongCity, belongCounty, receiverDetailAddress, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    String suc = json.getString("suc");
                    String message = json.getString("message");
                    if ("1".equals(suc)) {
                        showToast("添加成功");
                        finish();
                    } else {
                        showToast(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                showToast("添加失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
                showToast("添加失败");
            }

            @Override
            public void onFinished() {
            }
        });
    }
}

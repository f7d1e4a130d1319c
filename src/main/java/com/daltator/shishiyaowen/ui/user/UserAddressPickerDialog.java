package com.daltator.shishiyaowen.ui.user;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.daltator.shishiyaowen.ui.user.listeners.OnAreaPickedListener;
import com.daltator.shishiyaowen.utils.ToastUtils;

/**
 * Bottom dialog for picking province, city and district. OK hands the three parts to the
 * listener and closes.
 */
public class UserAddressPickerDialog extends Dialog {

    private EditText provinceEdit;
    private EditText cityEdit;
    private EditText countyEdit;

    public UserAddressPickerDialog(Activity activity, final OnAreaPickedListener listener) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        provinceEdit = addEdit(layout, "省");
        cityEdit = addEdit(layout, "市");
        countyEdit = addEdit(layout, "区/县");
        Button ok = new Button(activity);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String province = provinceEdit.getText().toString().trim();
                String city = cityEdit.getText().toString().trim();
                String county = countyEdit.getText().toString().trim();
                if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city)) {
                    ToastUtils.showToast("请选择所在地区");
                    return;
                }
                dismiss();
                if (listener != null) {
                    listener.getPickedArea(province, city, county);
                }
            }
        });
        layout.addView(ok);
        setContentView(layout);
    }

    private EditText addEdit(LinearLayout layout, String hint) {
        EditText editText = new EditText(getContext());
        editText.setHint(hint);
        editText.setSingleLine(true);
        layout.addView(editText);
        return editText;
    }
}

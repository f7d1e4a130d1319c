/*
 * Bottom dialog for choosing an area, where provinces contain cities and cities contain districts.
 * The constructor reads area.json into provinces, fills the province picker and then the pickers
 * below it for the first entries. One shared change listener handles both upper pickers: a
 * province change refills the cities, which in turn refills the counties, and a city change
 * refills only the counties. fill always gives a picker at least one entry and resets it to index
 * 0. OK reads the names on display at each picker's current value.
 */
package com.daltator.shishiyaowen.ui.user;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.NumberPicker;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.ui.user.listeners.OnAreaPickedListener;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Bottom dialog for picking province, city and district from the area list (assets/area.json:
 * provinces with their cities, cities with their districts). Turning the province or city picker
 * refills the pickers below it; OK hands the three names to the listener and closes.
 */
public class UserAddressPickerDialog extends Dialog {

    private final NumberPicker provincePicker;
    private final NumberPicker cityPicker;
    private final NumberPicker countyPicker;
    /**
     * The array starts empty and is replaced by the parsed area list only if reading and parsing
     * succeed.
     */
    private JSONArray provinces = new JSONArray();

    public UserAddressPickerDialog(Activity activity, final OnAreaPickedListener listener) {
        super(activity, R.style.MyDialogStyle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_address_picker);
        provincePicker = (NumberPicker) findViewById(R.id.province_picker);
        cityPicker = (NumberPicker) findViewById(R.id.city_picker);
        countyPicker = (NumberPicker) findViewById(R.id.county_picker);
        try {
            provinces = new JSONArray(readArea(activity));
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        NumberPicker.OnValueChangeListener onChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Only the province and city pickers have this listener, so the else branch always
                // means the city picker changed.
                if (picker == provincePicker) {
                    fillCities();
                } else {
                    fillCounties();
                }
            }
        };
        provincePicker.setOnValueChangedListener(onChange);
        cityPicker.setOnValueChangedListener(onChange);
        // Provinces are filled first because fillCities reads provincePicker's value as an index
        // into provinces.
        fill(provincePicker, provinces, true);
        fillCities();

        findViewById(R.id.picker_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.picker_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener is called. The names are still read
                // from the pickers, which keep their state after dismissal.
                dismiss();
                if (listener != null) {
                    listener.getPickedArea(picked(provincePicker), picked(cityPicker), picked(countyPicker));
                }
            }
        });
    }

    /**
     * The whole asset is read into memory and decoded as UTF-8 only once at the end, so a
     * multibyte character split across two 4096-byte chunks still decodes correctly.
     */
    private static String readArea(Activity activity) throws IOException {
        InputStream in = activity.getAssets().open("area.json");
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            // read returns -1 at end of stream, which ends the loop.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            // The stream is closed in finally, so it is released even when a read throws.
            in.close();
        }
    }

    private void fillCities() {
        // The province picker's value selects the province, and that province's "city" array fills
        // the city picker as named objects.
        fill(cityPicker, provinces.optJSONObject(provincePicker.getValue()).optJSONArray("city"), true);
        // fill has just set the city to 0, so the counties must follow that first city.
        fillCounties();
    }

    private void fillCounties() {
        JSONArray cities = provinces.optJSONObject(provincePicker.getValue()).optJSONArray("city");
        // The counties under "area" are plain strings, so named is false and each entry is shown
        // as it stands.
        fill(countyPicker, cities.optJSONObject(cityPicker.getValue()).optJSONArray("area"), false);
    }

    /** Shows the names (items' "name", or the strings themselves) and selects the first. */
    private static void fill(NumberPicker picker, JSONArray items, boolean named) {
        // There is always at least one slot. A null or empty array gives {""}, a single blank
        // choice. Five items give five names, and names[0] is overwritten by the first item.
        String[] names = new String[Math.max(1, items == null ? 0 : items.length())];
        names[0] = "";
        for (int i = 0; items != null && i < items.length(); i++) {
            names[i] = named ? items.optJSONObject(i).optString("name") : items.optString(i);
        }
        // The old names must not outnumber the new maximum while they are swapped.
        picker.setDisplayedValues(null);
        // The range runs from 0 to the last name, so 5 names give values 0 to 4.
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        // Every refill goes back to the first entry, so stale indexes from a longer list never
        // stay selected.
        picker.setValue(0);
        picker.setWrapSelectorWheel(false);
    }

    private static String picked(NumberPicker picker) {
        // This returns the label shown at the current index, which is "" when the list behind the
        // picker was empty.
        return picker.getDisplayedValues()[picker.getValue()];
    }
}

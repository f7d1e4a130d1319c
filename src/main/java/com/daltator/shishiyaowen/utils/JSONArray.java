package com.daltator.shishiyaowen.utils;

import org.json.JSONException;

/**
 * org.json.JSONArray that hands back its objects as the app's own JSONObject.
 */
public class JSONArray extends org.json.JSONArray {

    public JSONArray() {
        super();
    }

    public JSONArray(String json) throws JSONException {
        super(json);
    }

    /**
     * The object at index. It replaces the stored one, so later reads and writes see the same
     * object.
     */
    @Override
    public JSONObject getJSONObject(int index) throws JSONException {
        JSONObject object = JSONObject.from(super.getJSONObject(index));
        super.put(index, object);
        return object;
    }

    static JSONArray from(org.json.JSONArray source) throws JSONException {
        if (source instanceof JSONArray) {
            return (JSONArray) source;
        }
        JSONArray copy = new JSONArray();
        for (int i = 0; i < source.length(); i++) {
            copy.put(source.opt(i));
        }
        return copy;
    }
}

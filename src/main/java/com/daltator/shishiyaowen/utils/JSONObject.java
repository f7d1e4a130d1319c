package com.daltator.shishiyaowen.utils;

import org.json.JSONException;

import java.util.Iterator;

/**
 * org.json.JSONObject that hands back its nested objects and arrays as the app's own JSONObject and
 * JSONArray, and adds getters with a fallback. Errors are still org.json.JSONException.
 */
public class JSONObject extends org.json.JSONObject {

    public JSONObject() {
        super();
    }

    public JSONObject(String json) throws JSONException {
        super(json);
    }

    /**
     * The nested object under name. It replaces the stored one, so later reads and writes see
     * the same object.
     */
    @Override
    public JSONObject getJSONObject(String name) throws JSONException {
        JSONObject object = from(super.getJSONObject(name));
        super.put(name, object);
        return object;
    }

    @Override
    public JSONArray getJSONArray(String name) throws JSONException {
        JSONArray array = JSONArray.from(super.getJSONArray(name));
        super.put(name, array);
        return array;
    }

    /**
     * The int under name, or fallback when it is missing, null or not a number.
     */
    public int getInt(String name, int fallback) {
        return optInt(name, fallback);
    }

    /**
     * The boolean under name, or fallback when it is missing or null. Numbers count as true
     * when not 0, and the texts "true"/"1" as true.
     */
    public boolean getBoolean(String name, boolean fallback) {
        Object value = opt(name);
        if (value == null || value == NULL) {
            return fallback;
        }
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            return ((Number) value).intValue() != 0;
        }
        String text = value.toString().trim();
        if ("true".equalsIgnoreCase(text) || "1".equals(text)) {
            return true;
        }
        if ("false".equalsIgnoreCase(text) || "0".equals(text)) {
            return false;
        }
        return fallback;
    }

    /**
     * The text under name, or "" when it is missing or null (activity video files may come
     * without a cover).
     */
    public String getStringHuodong(String name) {
        Object value = opt(name);
        if (value == null || value == NULL) {
            return "";
        }
        return value.toString();
    }

    static JSONObject from(org.json.JSONObject source) throws JSONException {
        if (source instanceof JSONObject) {
            return (JSONObject) source;
        }
        JSONObject copy = new JSONObject();
        Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            copy.put(key, source.opt(key));
        }
        return copy;
    }
}

// Stand-in for the Wearable data layer's DataMap: the strings and assets of a data item (see README: stubs/).
package com.google.android.gms.wearable;

import java.util.HashMap;
import java.util.Map;

public class DataMap {
    private final Map<String, Object> mValues = new HashMap<>();

    public void putString(String key, String value) {
        mValues.put(key, value);
    }

    public void putAsset(String key, Asset value) {
        mValues.put(key, value);
    }

    public String getString(String key, String defaultValue) {
        Object value = mValues.get(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    public Asset getAsset(String key) {
        Object value = mValues.get(key);
        return value instanceof Asset ? (Asset) value : null;
    }
}

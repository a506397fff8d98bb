// Stand-in for the Wearable data layer's DataMapItem (see README: stubs/).
package com.google.android.gms.wearable;

public class DataMapItem {
    private final DataMap mDataMap;

    private DataMapItem(DataMap dataMap) {
        mDataMap = dataMap;
    }

    public static DataMapItem fromDataItem(DataItem dataItem) {
        return new DataMapItem(((PutDataRequest) dataItem).dataMap);
    }

    public DataMap getDataMap() {
        return mDataMap;
    }
}

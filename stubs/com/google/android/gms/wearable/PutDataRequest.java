// Stand-in for the Wearable data layer's PutDataRequest: the data item a put hands to the watch (see README: stubs/).
package com.google.android.gms.wearable;

import android.net.Uri;

public class PutDataRequest implements DataItem {
    private final Uri mUri;
    final DataMap dataMap;

    PutDataRequest(String path, DataMap dataMap) {
        mUri = new Uri.Builder().scheme("wear").path(path).build();
        this.dataMap = dataMap;
    }

    @Override
    public Uri getUri() {
        return mUri;
    }
}

// Stand-in for the Wearable data layer's MessageEvent (see README: stubs/).
package com.google.android.gms.wearable;

public class MessageEvent {
    private final String mPath;
    private final byte[] mData;

    MessageEvent(String path, byte[] data) {
        mPath = path;
        mData = data;
    }

    public String getPath() {
        return mPath;
    }

    public byte[] getData() {
        return mData;
    }
}

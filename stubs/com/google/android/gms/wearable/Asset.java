// Stand-in for the Wearable data layer's Asset: bytes carried in a DataMap (see README: stubs/).
package com.google.android.gms.wearable;

public class Asset {
    final byte[] data;

    private Asset(byte[] data) {
        this.data = data;
    }

    public static Asset createFromBytes(byte[] data) {
        return new Asset(data);
    }
}

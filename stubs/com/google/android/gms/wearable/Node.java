// Stand-in for the Wearable data layer's Node: a connected watch (see README: stubs/).
package com.google.android.gms.wearable;

public interface Node {
    String getId();
}

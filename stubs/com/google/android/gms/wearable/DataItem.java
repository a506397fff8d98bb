// Stand-in for the Wearable data layer's DataItem (see README: stubs/).
package com.google.android.gms.wearable;

import android.net.Uri;

public interface DataItem {
    Uri getUri();
}

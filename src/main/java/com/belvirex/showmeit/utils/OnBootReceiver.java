/*
 * On every broadcast it receives, hands the context to Utility.updateSensorService, ignoring the
 * intent's action.
 */
package com.belvirex.showmeit.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class OnBootReceiver extends BroadcastReceiver{
    @Override
    public void onReceive(Context context, Intent intent) {
        Utility.updateSensorService(context);
    }
}

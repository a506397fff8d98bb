// Stand-in for the Wearable data layer's WearableListenerService. In this one-process stand-in each
// created listener plays a paired, connected watch until it is destroyed (see README: stubs/).
package com.google.android.gms.wearable;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class WearableListenerService extends Service {
    static final List<WearableListenerService> CONNECTED = new CopyOnWriteArrayList<>();

    final String nodeId = Integer.toHexString(System.identityHashCode(this));

    @Override
    public void onCreate() {
        super.onCreate();
        CONNECTED.add(this);
    }

    @Override
    public void onDestroy() {
        CONNECTED.remove(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onDataChanged(DataEventBuffer dataEvents) {
    }

    public void onMessageReceived(MessageEvent messageEvent) {
    }
}

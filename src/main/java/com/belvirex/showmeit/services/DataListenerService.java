/*
 * Handles data items and messages that arrive through the Wearable data layer. Changed data items
 * on the two image paths carry an image name and an image asset: when Utility.checkImg accepts the
 * name, the asset is never fetched; otherwise loadBitmapFromAsset decodes it and it is saved under
 * that name. After that, the received path only records the name in AppPreferences, while the open
 * path starts the image. Each message is stored in AppPreferences with its path as the key, and a
 * message on SETTING_ENABLE also calls Utility.updateSensorService.
 */
package com.belvirex.showmeit.services;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.belvirex.showmeit.preferences.AppPreferences;
import com.belvirex.showmeit.utils.Utility;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Asset;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Wearable;
import com.google.android.gms.wearable.WearableListenerService;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import static com.belvirex.showmeit.constants.Constants.KEY_IMG_DATA_ITEM_RECEIVED;
import static com.belvirex.showmeit.constants.Constants.KEY_IMG_NAME_RECEIVED;
import static com.belvirex.showmeit.constants.Constants.PATH_IMG_DATA_ITEM_OPEN;
import static com.belvirex.showmeit.constants.Constants.PATH_IMG_DATA_ITEM_RECEIVED;
import static com.belvirex.showmeit.constants.Constants.SETTING_ENABLE;

public class DataListenerService extends WearableListenerService {

    private final String TAG = "DataListenerService";

    public DataListenerService() {

    }

    @Override
    public void onDataChanged(DataEventBuffer dataEventBuffer) {
        Log.d(TAG, "onDataChanged");

        for (DataEvent dataEvent : dataEventBuffer) {
            // Only changed items are handled; deleted items pass through the loop without effect.
            if (dataEvent.getType() == DataEvent.TYPE_CHANGED) {
                String path = dataEvent.getDataItem().getUri().getPath();

                if (path.equals(PATH_IMG_DATA_ITEM_RECEIVED) || path.equals(PATH_IMG_DATA_ITEM_OPEN)) {

                    DataMapItem dataMapItem = DataMapItem.fromDataItem(dataEvent.getDataItem());
                    // A missing name key yields the default given here instead of null.
                    String imgName = dataMapItem.getDataMap().getString(KEY_IMG_NAME_RECEIVED, "");

                    // When checkImg returns true the asset is not read, so no client connection is
                    // made for this event.
                    if (Utility.checkImg(this, imgName)) {
                        if (path.equals(PATH_IMG_DATA_ITEM_RECEIVED)) {
                            // only set img name
                            AppPreferences.getInstance(this).setImgName(imgName);
                        } else {
                            // start image
                            Utility.startImg(this, imgName);
                        }
                    } else {
                        Asset imageAsset = dataMapItem.getDataMap().getAsset(KEY_IMG_DATA_ITEM_RECEIVED);
                        Bitmap bitmap = loadBitmapFromAsset(imageAsset);
                        // A failed connect or an unknown asset gives null: nothing is saved, stored
                        // or started.
                        if (bitmap == null) {
                            continue;
                        }

                        // In both branches saveImg runs first, so the name is recorded or started
                        // only after the save call has returned.
                        if (path.equals(PATH_IMG_DATA_ITEM_RECEIVED)) {
                            // save image and set name
                            Utility.saveImg(this, bitmap, imgName);
                            AppPreferences.getInstance(this).setImgName(imgName);

                        } else {
                            // save image and start image
                            Utility.saveImg(this, bitmap, imgName);
                            Utility.startImg(this, imgName);
                        }
                    }
                }

            }
        }

    }

    @Override
    public void onMessageReceived(MessageEvent messageEvent) {

        String path = messageEvent.getPath();
        Log.d(TAG, "onMessageReceived path = " + path);

        // The payload bytes become text in the platform default charset.
        String data = new String(messageEvent.getData());
        Log.d(TAG, "data = " + data);

        // The path is used as the preference key as it stands; no path is filtered out before
        // storing.
        AppPreferences.getInstance(this).setPreferencesByKey(path, data);

        // This runs after the value is stored, so the new setting is already in AppPreferences
        // when updateSensorService is called.
        if (path.equals(SETTING_ENABLE))
            Utility.updateSensorService(this);

    }


    /**
     * Builds a client for this call alone, connects with a 5 second limit, opens the asset's
     * stream, disconnects, then decodes and closes the stream. Returns null when the connect fails
     * or the asset is unknown, and BitmapFactory also returns null for data it cannot decode; a
     * null asset throws IllegalArgumentException.
     */
    public Bitmap loadBitmapFromAsset(Asset asset) {
        if (asset == null) {
            throw new IllegalArgumentException("Asset must be non-null");
        }

        Bitmap bitmap = null;

        GoogleApiClient googleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Wearable.API)
                .build();

        // blockingConnect blocks the calling thread and may not run on the main thread;
        // WearableListenerService delivers its callbacks on a background thread.
        ConnectionResult result = googleApiClient.blockingConnect(5000, TimeUnit.MILLISECONDS);
        if (!result.isSuccess()) {
            Log.e(TAG, "result != success");
            return null;
        }
        // convert asset into a file descriptor and block until it's ready
        InputStream assetInputStream = Wearable.DataApi.getFdForAsset(
                googleApiClient, asset).await().getInputStream();
        googleApiClient.disconnect();

        if (assetInputStream == null) {
            Log.w(TAG, "Requested an unknown Asset.");
            return null;
        }
        // decode the stream into a bitmap
        bitmap = BitmapFactory.decodeStream(assetInputStream);
        // A failed close is only logged; the decoded bitmap is still returned.
        try {
            assetInputStream.close();
        } catch (IOException e) {
            Log.w(TAG, "cannot close the asset stream", e);
        }

        return bitmap;
    }

}

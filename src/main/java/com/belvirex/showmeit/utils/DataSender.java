package com.belvirex.showmeit.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.belvirex.showmeit.Items.SendImgData;
import com.belvirex.showmeit.Items.SendSettingData;
import com.belvirex.showmeit.linsteners.DataSenderStatusListener;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Asset;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.Wearable;

import java.io.ByteArrayOutputStream;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.belvirex.showmeit.constants.Constants.KEY_IMG_DATA_ITEM_RECEIVED;
import static com.belvirex.showmeit.constants.Constants.KEY_IMG_NAME_RECEIVED;

/**
 * Sends images and settings to the watch. The calls block, so they run off the UI thread, and
 * each result goes to the listener, false when no watch is connected.
 */
public class DataSender {

    private Context mContext;
    private DataSenderStatusListener mListener;
    private GoogleApiClient mGoogleApiClient;

    public DataSender(Context context, DataSenderStatusListener listener) {
        mContext = context;
        mListener = listener;
        mGoogleApiClient = new GoogleApiClient.Builder(context)
                .addApi(Wearable.API)
                .build();
    }

    /**
     * Puts the image's PNG bytes and its resource name at the data's path.
     */
    public void sendImg(SendImgData sendData) {
        boolean isSended = false;
        if (!connect().isEmpty()) {
            Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), sendData.getData());
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);

            PutDataMapRequest request = PutDataMapRequest.create(sendData.getPath());
            request.getDataMap().putAsset(KEY_IMG_DATA_ITEM_RECEIVED, Asset.createFromBytes(stream.toByteArray()));
            request.getDataMap().putString(KEY_IMG_NAME_RECEIVED,
                    mContext.getResources().getResourceEntryName(sendData.getData()));
            isSended = Wearable.DataApi.putDataItem(mGoogleApiClient, request.asPutDataRequest())
                    .await().getStatus().isSuccess();
        }
        mGoogleApiClient.disconnect();
        mListener.onSendStatusChange(isSended, sendData);
    }

    /**
     * Sends the value as a message on the key's path to every connected node.
     */
    public void sendSetting(SendSettingData sendData) {
        List<Node> nodes = connect();
        boolean isSended = !nodes.isEmpty();
        for (Node node : nodes) {
            isSended &= Wearable.MessageApi.sendMessage(mGoogleApiClient, node.getId(), sendData.getPath(),
                    sendData.getData().getBytes()).await().getStatus().isSuccess();
        }
        mGoogleApiClient.disconnect();
        mListener.onSendStatusChange(isSended, sendData);
    }

    /**
     * The connected watch nodes, none when the client cannot connect.
     */
    private List<Node> connect() {
        if (!mGoogleApiClient.blockingConnect(5000, TimeUnit.MILLISECONDS).isSuccess()) {
            return Collections.emptyList();
        }
        return Wearable.NodeApi.getConnectedNodes(mGoogleApiClient).await().getNodes();
    }
}

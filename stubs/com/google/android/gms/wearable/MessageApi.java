// Stand-in for the Wearable data layer's MessageApi: a message goes to the listener service of that node (see README: stubs/).
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public class MessageApi {
    /** The status of a send to a node that is not connected. */
    private static final int TARGET_NODE_NOT_CONNECTED = 4000;

    public interface SendMessageResult extends Result {
    }

    public PendingResult<SendMessageResult> sendMessage(GoogleApiClient client, String nodeId, String path, byte[] data) {
        for (WearableListenerService listener : WearableListenerService.CONNECTED) {
            if (listener.nodeId.equals(nodeId)) {
                listener.onMessageReceived(new MessageEvent(path, data));
                return new PendingResult<SendMessageResult>(() -> Status.RESULT_SUCCESS);
            }
        }
        return new PendingResult<SendMessageResult>(() -> new Status(TARGET_NODE_NOT_CONNECTED));
    }
}

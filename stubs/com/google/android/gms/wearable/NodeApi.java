// Stand-in for the Wearable data layer's NodeApi: the connected nodes are the live listener services (see README: stubs/).
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;

public class NodeApi {

    public interface GetConnectedNodesResult extends Result {
        List<Node> getNodes();
    }

    /**
     * This stub ignores the client and always reports success, while Play services' NodeApi is an
     * interface whose calls go through that client.
     */
    public PendingResult<GetConnectedNodesResult> getConnectedNodes(GoogleApiClient client) {
        final List<Node> nodes = new ArrayList<>();
        for (final WearableListenerService listener : WearableListenerService.CONNECTED) {
            nodes.add(() -> listener.nodeId);
        }
        return new PendingResult<GetConnectedNodesResult>(new GetConnectedNodesResult() {
            @Override
            public List<Node> getNodes() {
                return nodes;
            }

            @Override
            public Status getStatus() {
                return Status.RESULT_SUCCESS;
            }
        });
    }
}

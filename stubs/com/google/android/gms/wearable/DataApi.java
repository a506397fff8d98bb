// Stand-in for the Wearable data layer's DataApi: a put is handed to each live listener service (see README: stubs/).
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Collections;

public class DataApi {

    public interface DataItemResult extends Result {
    }

    public interface GetFdForAssetResult extends Result {
        InputStream getInputStream();
    }

    /**
     * Unlike Play services, where delivery is asynchronous and can fail, this stub calls
     * onDataChanged at once on each live listener and always succeeds.
     */
    public PendingResult<DataItemResult> putDataItem(GoogleApiClient client, PutDataRequest request) {
        for (WearableListenerService listener : WearableListenerService.CONNECTED) {
            listener.onDataChanged(new DataEventBuffer(
                    Collections.singletonList(new DataEvent(DataEvent.TYPE_CHANGED, request))));
        }
        return new PendingResult<DataItemResult>(() -> Status.RESULT_SUCCESS);
    }

    public PendingResult<GetFdForAssetResult> getFdForAsset(GoogleApiClient client, final Asset asset) {
        return new PendingResult<GetFdForAssetResult>(new GetFdForAssetResult() {
            @Override
            public InputStream getInputStream() {
                return new ByteArrayInputStream(asset.data);
            }

            @Override
            public Status getStatus() {
                return Status.RESULT_SUCCESS;
            }
        });
    }
}

// Stand-in for Google Play services' PendingResult: the in-process data layer has its result at once (see README: stubs/).
package com.google.android.gms.common.api;

public class PendingResult<R extends Result> {
    private final R mResult;

    public PendingResult(R result) {
        mResult = result;
    }

    public R await() {
        return mResult;
    }
}

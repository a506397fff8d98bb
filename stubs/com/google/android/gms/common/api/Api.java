// Stand-in for Google Play services' Api token, handed to GoogleApiClient.Builder.addApi (see README: stubs/).
package com.google.android.gms.common.api;

public final class Api {
}

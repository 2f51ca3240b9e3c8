// Stand-in for Google Mobile Ads' InitializationStatus (play-services-ads). Not the real library.
package com.google.android.gms.ads.initialization;

public final class InitializationStatus {
}

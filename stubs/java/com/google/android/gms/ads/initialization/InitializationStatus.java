// Stand-in for the Google Mobile Ads SDK's InitializationStatus (play-services-ads is not served
// here): a type only.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}

/*
 * Application subclass that, after the base startup, applies an ad request configuration listing
 * test device ids and then initializes the Mobile Ads SDK, reporting completion to a shared
 * listener.
 */
package com.selvirel.whatismyipaddress;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import unnamed.AdInitListener;
import unnamed.BaseApplication;
import unnamed.TestDeviceIds;

public class TApp extends BaseApplication {
    public static final int defaultFlag = 0;


    @Override
    public void onCreate() {
        super.onCreate();

        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder().setTestDeviceIds(TestDeviceIds.testDeviceIds).build());

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, AdInitListener.INSTANCE);
    }
}

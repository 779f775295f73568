// Stand-in for the Google Mobile Ads SDK entry point (play-services-ads is not served here): keeps
// the request configuration and reports a finished initialisation at once; it never contacts a server.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    public static RequestConfiguration requestConfiguration;

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Calls back at once on the caller's thread, unlike the SDK, which calls back later.
        listener.onInitializationComplete(new InitializationStatus() {
        });
    }
}

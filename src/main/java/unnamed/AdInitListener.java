/*
 * Shared singleton callback for Mobile Ads SDK initialization; on completion it copies the app's
 * static default flag into a local and does nothing else.
 */
package unnamed;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.selvirel.whatismyipaddress.TApp;

public final class AdInitListener implements OnInitializationCompleteListener {

    public static final AdInitListener INSTANCE = new AdInitListener();

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        int flag = TApp.defaultFlag;
    }
}

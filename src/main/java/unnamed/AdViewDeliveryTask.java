package unnamed;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * On the main thread: moves the banner view into the container of the screen that asked (at its
 * bottom) and asks it to load an ad.
 */
public class AdViewDeliveryTask implements Runnable {
    public final ViewTypeToken token;
    public final AdView adView;

    public AdViewDeliveryTask(ViewTypeToken token, int containerId, AdView adView) {
        this.token = token;
        this.adView = adView;
    }

    @Override
    public void run() {
        // A view can have only one parent, so addView would throw while the banner still sits in
        // another container.
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        token.container.addView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // Each delivery makes a fresh request, after the view is attached.
        adView.loadAd(new AdRequest.Builder().build());
    }
}

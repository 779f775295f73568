/*
 * Activity base class whose loadAdvert prepares and starts loading an ad into the window. It
 * stores one ad unit id under DEFAULT_KEY in a new AdConfig, and it creates the shared
 * AdvertAdmobRepository, BackgroundExecutor and OverlayController instances if they are missing.
 * It then hands all three to an AdLoadTask and submits an AdViewLoadTask to the executor's
 * service.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.selvirel.whatismyipaddress.R;

import nl.selvirel.domain.repository.from_internet.AdvertAdmobRepository;

public abstract class BaseActivity extends AppBaseActivity {
    public static final int DEFAULT_KEY = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void loadAdvert() {
        // android.R.id.content is the frame holding the activity's whole content view, so the ad
        // view is placed at the window root.
        final FrameLayout adViewContainer = findViewById(android.R.id.content);
        AdConfig adConfig = new AdConfig();
        getString(R.string.app_id);
        String adUnitId = getString(R.string.b2);
        adConfig.values.put(DEFAULT_KEY, adUnitId);
        // The repository is built only on the first call and keeps that first AdConfig; on later
        // calls the AdConfig built here is not passed on.
        if (AdvertAdmobRepository.instance == null) {
            AdvertAdmobRepository.instance = new AdvertAdmobRepository(adConfig);
        }
        AdvertAdmobRepository advert = AdvertAdmobRepository.instance;
        if (BackgroundExecutor.instance == null) {
            BackgroundExecutor.instance = new BackgroundExecutor();
        }
        BackgroundExecutor backgroundExecutor = BackgroundExecutor.instance;
        if (OverlayController.instance == null) {
            OverlayController.instance = new OverlayController(5);
        }
        OverlayController overlayController = OverlayController.instance;
        AdLoadTask adLoadTask = new AdLoadTask(backgroundExecutor, overlayController, advert);
        // This empty anonymous subclass keeps the View type argument in its generic superclass,
        // where it can be read at runtime.
        ViewTypeToken<View> viewTypeToken = new ViewTypeToken<View>() {
        };
        AdViewLoadTask adViewLoadTask = new AdViewLoadTask(adLoadTask, adViewContainer, viewTypeToken);
        backgroundExecutor.executorService.submit(adViewLoadTask);
    }

    public BaseActivity() {
        System.currentTimeMillis();
    }
}

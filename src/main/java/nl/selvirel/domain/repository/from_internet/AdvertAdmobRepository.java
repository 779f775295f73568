package nl.selvirel.domain.repository.from_internet;

import com.google.android.gms.ads.AdView;

import java.util.HashMap;
import java.util.Map;

import unnamed.AdConfig;

/**
 * Keeps one banner view per container id and the index of the ad-unit id used last.
 */
public class AdvertAdmobRepository {
    public static AdvertAdmobRepository instance;
    public static int adIndex;

    public final AdConfig config;
    public final Object lock = new Object();
    /**
     * Keyed by container id. A second put for the same id replaces the earlier banner.
     */
    public final Map<Integer, AdView> adViews = new HashMap<>();

    public AdvertAdmobRepository(AdConfig config) {
        this.config = config;
    }
}

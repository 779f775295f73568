/*
 * Runnable that does one of three jobs, chosen by the constructor used: loading emoji font
 * metadata on an executor, finishing a view cross-fade, or picking and caching a banner ad view
 * for a container and posting it to a handler. Each constructor stores its three arguments in
 * untyped fields and sets the type code. run() casts the fields back according to that code, so
 * they must hold the types the matching constructor accepts.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.emoji2.text.DefaultEmojiCompatConfig;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.EmojiCompatInitializer;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.selvirel.whatismyipaddress.ui.activities.PageTransitionThread;

import java.util.UUID;
import java.util.concurrent.ThreadPoolExecutor;

import nl.selvirel.domain.repository.from_internet.AdvertAdmobRepository;

public final class TaskRunnable implements Runnable{

    public final Object target;
    public final Object payload;
    public final Object extra;
    /**
     * 0 means emoji loading, 1 the view transition and 2 the ad view lookup; the value selects the
     * branch in run().
     */
    public final int type;

    public TaskRunnable(Context target, EmojiCompat.MetadataRepoLoaderCallback payload, ThreadPoolExecutor extra) {
        this.target = target;
        this.payload = payload;
        this.extra = extra;

        type = 0;
    }

    public TaskRunnable(PageTransitionThread target, ViewGroup payload, ViewGroup extra) {
        this.target = target;
        this.payload = payload;
        this.extra = extra;

        type = 1;
    }

    public TaskRunnable(AdLoadTask target, ViewGroup payload, ViewTypeToken extra) {
        this.target = target;
        this.payload = payload;
        this.extra = extra;

        type = 2;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                Context owner = ((Context) target);
                EmojiCompat.MetadataRepoLoaderCallback loaderCallback = ((EmojiCompat.MetadataRepoLoaderCallback) payload);
                ThreadPoolExecutor executor = ((ThreadPoolExecutor) extra);
                try {
                    final FontRequestEmojiCompatConfig result = DefaultEmojiCompatConfig.create(owner);
                    // A null config means no font provider was found. Throwing sends that case
                    // through the same failure path as any other error.
                    if (result == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    // The metadata is loaded on the given executor.
                    result.setLoadingExecutor(executor);
                    new androidx.emoji2.text.BackgroundLoaderCallback(loaderCallback, executor).load(result);
                } catch (Throwable t) {
                    // On any failure the caller's callback is told and the executor is shut down,
                    // so it accepts no further loading tasks.
                    loaderCallback.onFailed(t);
                    executor.shutdown();
                }
                break;
            }
            case 1: {
                PageTransitionThread owner = ((PageTransitionThread) target);
                ViewGroup viewResult1 = (ViewGroup) payload;
                ViewGroup viewResult2 = (ViewGroup) extra;
                // The first view is hidden and the second is shown. Null views are skipped, and
                // transitionRunning is cleared either way.
                if (viewResult1 != null) {
                    // Alpha 0 together with INVISIBLE hides the view while it still keeps its
                    // layout space.
                    viewResult1.setAlpha(0);
                    viewResult1.setVisibility(View.INVISIBLE);
                }
                if (viewResult2 != null) {
                    viewResult2.setAlpha(1);
                }
                owner.activity.transitionRunning = false;
                break;
            }
            case 2: {
                AdLoadTask self = (AdLoadTask) target;
                ViewGroup container = (ViewGroup) payload;
                ViewTypeToken type = (ViewTypeToken) extra;

                // id and containerId read the same container id: id goes into the delivery task
                // and containerId keys the cache.
                int id = container.getId();
                AdvertAdmobRepository repository = self.repository;
                int containerId = container.getId();
                AdView adView;
                // проверяет, находится ли обьект в списке
                synchronized (repository.lock) {
                    // adIndex is static and advances on every call inside the synchronized block,
                    // even when a cached view is reused.
                    AdvertAdmobRepository.adIndex++;
                    // A container that already has a cached AdView reuses it, so each container id
                    // maps to one view.
                    if (!repository.adViews.isEmpty() && repository.adViews.get(containerId) != null) {
                        adView = repository.adViews.get(containerId);
                    } else {
                        // Start again with the first ad unit id after the last one.
                        if (AdvertAdmobRepository.adIndex >= repository.config.adUnitIds.size()) {
                            // With three ad unit ids, an index incremented to 3 wraps to 0, so new
                            // views cycle through positions 0, 1 and 2.
                            AdvertAdmobRepository.adIndex = 0;
                        }
                        // adIndex is a position, not a key: keyAt turns it into the stored key
                        // before get reads the unit id.
                        int key = repository.config.adUnitIds.keyAt(AdvertAdmobRepository.adIndex);
                        String adUnitId = repository.config.adUnitIds.get(key);
                        Context context = container.getContext();
                        // The view id comes from a random UUID hash, so it is not derived from the
                        // container.
                        int viewId = UUID.randomUUID().hashCode();
                        adView = new AdView(context);
                        adView.setAdSize(AdSize.BANNER);
                        adView.setAdUnitId(adUnitId);
                        adView.setId(viewId);
                        repository.adViews.put(containerId, adView);
                    }
                }
                // Delivery happens outside the lock: a task carrying the view type, container id
                // and view is posted to the handler and runs on that handler's thread.
                if (adView != null) {
                    HandlerHolder handlerHolder = self.handlerHolder;
                    AdViewDeliveryTask task = new AdViewDeliveryTask(type, id, adView);
                    ((Handler) handlerHolder.handler).post(task);
                }
                break;
            }
        }
    }
}

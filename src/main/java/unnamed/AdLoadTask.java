package unnamed;

import nl.selvirel.domain.repository.from_internet.AdvertAdmobRepository;

/**
 * One banner request: the repository that keeps the banner views and the main-thread handler
 * (the state of a kind-5 OverlayController) that delivers them.
 */
public class AdLoadTask {
    public final AdvertAdmobRepository repository;
    public final HandlerHolder handlerHolder;

    public AdLoadTask(BackgroundExecutor executor, OverlayController overlayController, AdvertAdmobRepository repository) {
        this.repository = repository;
        // Wraps the controller's state, through which prepared banners reach the main thread.
        this.handlerHolder = new HandlerHolder(overlayController.state);
    }
}

package unnamed;

/** A registered view reference: the key type of NetworkUtils.buildRequest and OverlayController's set. */
public class ViewRef {
}

/*
 * Takes a pixel size when constructed, but keeps no state.
 */
package unnamed;

public class ViewSpacer {
    public ViewSpacer(int pixels) {
    }
}

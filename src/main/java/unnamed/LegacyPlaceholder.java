/*
 * Deprecated subclass of PlaceholderBase that adds nothing beyond a public no-argument
 * constructor.
 */
package unnamed;

@Deprecated
public class LegacyPlaceholder extends PlaceholderBase {
   public LegacyPlaceholder() {
   }
}

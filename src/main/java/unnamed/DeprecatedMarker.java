/*
 * Empty interface marked deprecated, declaring no members.
 */
package unnamed;

@Deprecated
public interface DeprecatedMarker {
}

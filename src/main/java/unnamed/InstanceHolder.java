/*
 * Holds one static, mutable reference to an instance of itself.
 */
package unnamed;

public final class InstanceHolder {
    public static InstanceHolder instance;
}

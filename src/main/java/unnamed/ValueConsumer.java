/*
 * Abstract callback that receives one value of type Q.
 */
package unnamed;

public abstract class ValueConsumer<Q> {
    public abstract void accept(Q q);
}

/*
 * Declares one callback that receives another Dispatchable as its context.
 */
package unnamed;

public interface Dispatchable {

    void dispatch(Dispatchable context);
}

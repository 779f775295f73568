/*
 * Mutable shared state with no logic of its own: owner, last result, running flag, config and
 * listeners.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class StateHolder {
    public NetworkDetails owner = null;
    public IpDetails lastResult;
    public boolean running;
    public ConfigStrings config = null;
    public final List<StateListener> listeners = new ArrayList<>();

    /**
     * Listeners are told when work starts and when a result arrives.
     */
    public interface StateListener {
        void onResult(boolean success, ConfigStrings configStrings);

        void onStart();
    }
}

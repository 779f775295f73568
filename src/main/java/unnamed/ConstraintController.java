package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks the state of a single constraint and notifies its callback when that state
 * has changed.
 *
 * @param <T> the type of the state for the constraint.
 */
public abstract class ConstraintController<T> implements StateListener<T> {

    public interface ConstraintsCallback {
    }

    // The ids of the work entries this constraint applies to.
    public final List<String> workSpecIds = new ArrayList<>();
    // The last state reported by the tracker.
    public T state;
    // The current callback.
    public ConstraintsCallback callback;
    // The tracker this controller subscribes to.
    public StateTracker<T> stateTracker;

    /**
     * Keeps the ids of the given work entries that have this constraint and subscribes to
     * or unsubscribes from the tracker accordingly.
     * @param workSpecs The work entries to check.
     */
    public void onConstraintsChanged(List<WorkEntry> workSpecs) {
        // The list is rebuilt on every call. Duplicate entries in the input add the same id twice.
        workSpecIds.clear();
        for (WorkEntry workSpec : workSpecs) {
            if (matchesConstraint(workSpec)) {
                workSpecIds.add(workSpec.id);
            }
        }

        if (workSpecIds.isEmpty()) {
            // With no matching entries the controller stops listening, but notifyConstraintsMet
            // below still runs and returns early.
            stateTracker.removeListener(this);
        } else {
            // Holding the tracker lock makes registering, reading the initial state and starting
            // tracking one step for the first listener.
            synchronized (stateTracker.lock) {
                // Only a newly added listener gets the current state pushed to it. An add that
                // returns false skips this.
                if (stateTracker.listeners.add(this)) {
                    // The first listener reads the initial state and starts the tracking.
                    if (stateTracker.listeners.size() == 1) {
                        stateTracker.currentState = stateTracker.getInitialState();
                        AppLogger.get()
                                .log(StateTracker.TAG,
                                String.format("%s: initial state = %s", stateTracker.getClass().getSimpleName(), stateTracker.currentState));
                        stateTracker.startTracking();
                    }
                    // The state is pushed right away, so state is set before notifyConstraintsMet
                    // runs.
                    onStateChanged(stateTracker.currentState);
                }
            }
        }

        notifyConstraintsMet();
    }

    public ConstraintController(StateTracker<T> stateTracker) {
        this.stateTracker = stateTracker;
    }

    /**
     * Whether the given work entry is subject to this constraint.
     * @param workSpec The {@link WorkEntry}
     * @return {@code true} if the work entry has this constraint, {@code false} otherwise.
     */
    public abstract boolean matchesConstraint(WorkEntry workSpec);

    /**
     * Whether the given state keeps this constraint from being met.
     * @param state The type of the state
     * @return {@code true} if the constraint is not met in this state, {@code false} otherwise.
     */
    public abstract boolean matchesState(T state);

    /**
     * Notifies the constraint of changes to its state.
     * @param state The new state
     */
    @Override
    public void onStateChanged(T state) {
        this.state = state;
        notifyConstraintsMet();
    }

    /**
     * Nothing is reported when there are no ids or no callback. A null state counts as not met.
     * The callback must be a ConstraintsChecker, or the cast throws.
     */
    public final void notifyConstraintsMet() {
        if (workSpecIds.isEmpty() || callback == null) {
            return;
        }

        // matchesState returning true means this constraint is not met.
        if (state != null && !matchesState(state)) {
            ConstraintsChecker checker = (ConstraintsChecker) callback;
            synchronized (checker.lock) {
                ArrayList<String> metIds = new ArrayList<>();
                for (String workSpecId : workSpecIds) {
                    // Only ids whose every constraint is met are reported, so metIds may be empty.
                    if (checker.areAllConstraintsMet(workSpecId)) {
                        AppLogger.get().log(ConstraintsChecker.TAG, String.format("Constraints met for %s", workSpecId));
                        metIds.add(workSpecId);
                    }
                }
                ConstraintsStateListener listener = checker.callback;
                if (listener != null) {
                    listener.onAllConstraintsMet(metIds);
                }
            }
        } else {
            ConstraintsChecker checker = (ConstraintsChecker) callback;
            synchronized (checker.lock) {
                ConstraintsStateListener listener = checker.callback;
                if (listener != null) {
                    listener.onAllConstraintsNotMet(workSpecIds);
                }
            }
        }
    }
}

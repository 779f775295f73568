package unnamed;

import androidx.work.impl.constraints.ConstraintListener;
import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.model.WorkSpec;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks the state of a single constraint and notifies its callback when that state
 * has changed.
 *
 * @param <T> the type of the state for the constraint.
 */
public abstract class ConstraintController<T> implements ConstraintListener<T> {

    public interface ConstraintsCallback {
    }

    // The ids of the work entries this constraint applies to.
    public final List<String> workSpecIds = new ArrayList<>();
    // The last state reported by the tracker.
    public T state;
    // The current callback.
    public androidx.work.impl.constraints.controllers.ConstraintController.OnConstraintUpdatedCallback callback;
    // The tracker this controller subscribes to.
    public ConstraintTracker<T> stateTracker;

    /**
     * Keeps the ids of the given work entries that have this constraint and subscribes to
     * or unsubscribes from the tracker accordingly.
     * @param workSpecs The work entries to check.
     */
    public void onConstraintsChanged(List<WorkSpec> workSpecs) {
        // The list is rebuilt on every call. Duplicate entries in the input add the same id twice.
        workSpecIds.clear();
        for (WorkSpec workSpec : workSpecs) {
            if (hasConstraint(workSpec)) {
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
            // Only a newly added listener gets the current state pushed to it. An add that
            // returns false skips this.
            // The first listener reads the initial state and starts the tracking.
            // The state is pushed right away, so state is set before notifyConstraintsMet
            // runs.
            stateTracker.addListener(this);
        }

        notifyConstraintsMet();
    }

    public ConstraintController(ConstraintTracker<T> stateTracker) {
        this.stateTracker = stateTracker;
    }

    /**
     * Whether the given work entry is subject to this constraint.
     * @param workSpec The {@link WorkSpec}
     * @return {@code true} if the work entry has this constraint, {@code false} otherwise.
     */
    public abstract boolean hasConstraint(WorkSpec workSpec);

    /**
     * Whether the given state keeps this constraint from being met.
     * @param state The type of the state
     * @return {@code true} if the constraint is not met in this state, {@code false} otherwise.
     */
    public abstract boolean isConstrained(T state);

    /**
     * Notifies the constraint of changes to its state.
     * @param state The new state
     */
    @Override
    public void onConstraintChanged(T state) {
        this.state = state;
        notifyConstraintsMet();
    }

    /**
     * Nothing is reported when there are no ids or no callback. A null state counts as not met.
     * The callback (WorkConstraintsTracker) reports only the ids whose every constraint is met.
     */
    public final void notifyConstraintsMet() {
        if (workSpecIds.isEmpty() || callback == null) {
            return;
        }

        // isConstrained returning true means this constraint is not met.
        if (state != null && !isConstrained(state)) {
            callback.onConstraintMet(workSpecIds);
        } else {
            callback.onConstraintNotMet(workSpecIds);
        }
    }
}

/*
 * A drawable that shows one of its children, chosen by the current view state. Each child has a
 * state set in StateListState, and onStateChange selects the first child whose set matches,
 * falling back to the wildcard entry. Drawables built from one state object share its state-set
 * arrays until mutate gives a drawable its own copies. setConstantState keeps the typed
 * stateListState field in step with the generic constant state.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.StateSet;

@SuppressLint("RestrictedAPI")
public class StateDrawable extends ContainerDrawable {

    public StateListState stateListState;

    @Override
    public void setConstantState(ContainerDrawable.ContainerState
                                         constantState) {
        this.constantState = constantState;

        // The current drawable is re-pointed at the child with the same index in the new state; a
        // negative index means no child is selected, so nothing is fetched.
        final int index = this.currentIndex;
        if (index >= 0) {
            final Drawable child = constantState.getChild(index);
            this.currentDrawable = child;
            if (child != null) {
                this.prepareChild(child);
            }
        }
        this.lastDrawable = null;
        // Only a StateListState updates stateListState; any other state leaves the previous one,
        // which onStateChange then keeps using.
        if (constantState instanceof StateListState) {
            this.stateListState = (StateListState) constantState;
        }
    }

    public StateDrawable(
            final StateListState stateListState
    ) {
        this.mutated = false;
        this.setConstantState(stateListState);
    }

    public StateDrawable(final StateListState stateListState, final Resources resources) {
        this.mutated = false;
        // Builds a fresh state from the given one, sharing its stateSets array, and picks the
        // child for the current state at once.
        this.setConstantState((ContainerDrawable.ContainerState) new StateListState(stateListState, this, resources));
        this.onStateChange(this.getState());
    }


    @Override
    public void applyTheme(final Resources.Theme t) {
        super.applyTheme(t);
        // The child is chosen again for the current state once the theme has been applied.
        this.onStateChange(this.getState());
    }

    public StateListState newConstantState() {
        return new StateListState(this.stateListState, this, null);
    }

    @Override
    public ContainerDrawable.ContainerState cloneConstantState() {
        return (ContainerDrawable.ContainerState) this.newConstantState();
    }

    @Override
    public boolean isStateful() {
        return true;
    }

    @Override
    public Drawable mutate() {
        // The mutated flag makes the copying run once; repeated calls just return this.
        if (!this.mutated) {
            super.mutate();
            this.stateListState.mutate();
            this.mutated = true;
        }
        return (Drawable) this;
    }

    @Override
    public boolean onStateChange(final int[] state) {
        final boolean onStateChange = super.onStateChange(state);
        // Example: with sets {pressed} and {} and a state of {enabled}, index 0 fails and index 1
        // matches, because an empty set matches any state.
        int index = this.stateListState.indexOfStateSet(state);
        if (index < 0) {
            // If the wildcard lookup also finds nothing, selectDrawable receives -1.
            index = this.stateListState.indexOfStateSet(StateSet.WILD_CARD);
        }
        // Both results are always computed, since the superclass call already ran; true means
        // either one reported a change.
        return this.selectDrawable(index) || onStateChange;
    }

    public boolean mutated;

    public static class StateListState extends ContainerDrawable.ContainerState {

        public int[][] stateSets;

        public StateListState(final StateListState orig, final StateDrawable stateDrawable, final Resources resources) {
            super(orig, stateDrawable, resources);
            if (orig != null) {
                // A copied state shares the same stateSets array until mutate replaces it.
                this.stateSets = orig.stateSets;
            } else {
                // A new state gets one empty state-set slot per entry of the children array.
                this.stateSets = new int[this.children.length][];
            }
        }

        public int indexOfStateSet(final int[] stateSet) {
            final int[][] stateSets = this.stateSets;
            // Only the first childCount entries are searched, so spare slots are ignored. The
            // first match wins, so more specific sets must come earlier.
            for (int N = this.childCount, i = 0; i < N; ++i) {
                if (StateSet.stateSetMatches(stateSets[i], stateSet)) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        public Drawable newDrawable() {
            return (Drawable) new StateDrawable(this, null);
        }

        @Override
        public Drawable newDrawable(final Resources resources) {
            return (Drawable) new StateDrawable(this, resources);
        }

        // Gives this state its own copies of the state sets
        @Override
        public void mutate() {
            final int[][] stateSets = this.stateSets;
            // Rows are copied one by one, so edits after mutate do not reach drawables still
            // sharing the original array; null rows stay null.
            final int[][] stateSets2 = new int[stateSets.length][];
            for (int i = stateSets.length - 1; i >= 0; --i) {
                stateSets2[i] = ((this.stateSets[i] != null) ? ((int[]) this.stateSets[i].clone()) : null);
            }
            this.stateSets = stateSets2;
        }
    }
}

package unnamed;

import android.view.View;

import java.util.HashSet;

/**
 * One edge of an {@link Anchor}. Connecting it to another edge registers it among that edge's
 * dependents; once resolved it holds its final position.
 */
public class AnchorTarget {
    public enum Type { LEFT, TOP, RIGHT, BOTTOM, BASELINE }

    public final Anchor owner;
    public AnchorTarget connectedTarget;
    public int margin;
    public HashSet<AnchorTarget> dependents;
    public boolean resolved;
    public int resolvedPosition;

    public AnchorTarget(Anchor owner) {
        this.owner = owner;
    }

    /**
     * The dependents set is made on first use; being a HashSet, it lists this edge only once
     * however often it connects.
     */
    public void connect(AnchorTarget target, int margin) {
        connectedTarget = target;
        this.margin = margin;
        if (target.dependents == null) {
            target.dependents = new HashSet<>();
        }
        target.dependents.add(this);
    }

    /** A gone widget keeps no margins. */
    public int getMargin() {
        return owner.visibility == View.GONE ? 0 : margin;
    }

    public int getPosition() {
        // An unresolved edge reads as 0, so check resolved before relying on the value.
        return resolved ? resolvedPosition : 0;
    }

    public void setOffset(int position) {
        resolvedPosition = position;
        resolved = true;
    }
}

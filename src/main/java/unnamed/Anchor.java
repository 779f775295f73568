package unnamed;

import android.view.View;

/**
 * A widget placed by {@link LayoutEngine}: a box with four edges and a baseline, each an
 * {@link AnchorTarget} that can be connected to another widget's edge. The fields are the ones the
 * solver reads; behaviours are 1 fixed, 2 wrap content, 3 match constraint.
 */
public class Anchor {
    public final AnchorTarget leftTarget = new AnchorTarget(this);
    public final AnchorTarget topTarget = new AnchorTarget(this);
    public final AnchorTarget rightTarget = new AnchorTarget(this);
    public final AnchorTarget bottomTarget = new AnchorTarget(this);
    public final AnchorTarget baselineTarget = new AnchorTarget(this);
    public Anchor parent;

    /**
     * Raw sizes. width() and height() report 0 for a gone widget, so read those when placing.
     */
    public int widthValue;
    /**
     * The top edge, written by setVerticalBounds together with the height.
     */
    public int y;
    public int heightValue;
    public boolean hasBaseline;
    public int baselineDistance;

    public int visibility;
    public int horizontalBehaviorValue = 1;
    public int verticalBehaviorValue = 1;
    /** Match-constraint modes: 0 spread, 1 wrap, 2 percent. */
    public int horizontalMode;
    public int verticalMode;
    public int minWidth;
    public int maxWidth;
    public int minHeight;
    public int maxHeight;
    public float dimensionRatio;
    public float horizontalBias = 0.5f;
    public float verticalBias = 0.5f;
    /**
     * Starts true so a new widget is measured once before it is placed.
     */
    public boolean measureRequested = true;
    /** Placed by a virtual layout (flow), which sizes it itself. */
    public boolean inVirtualLayout;

    /**
     * Set by setHorizontalBounds; isHorizontalFixed also counts a widget whose two edges are both
     * resolved.
     */
    public boolean horizontalResolved;
    /** The vertical counterpart of horizontalResolved. */
    public boolean verticalResolved;
    public boolean horizontalVisited;
    public boolean verticalVisited;

    public Anchor(int width, int height) {
        widthValue = width;
        heightValue = height;
    }

    public int width() {
        return visibility == View.GONE ? 0 : widthValue;
    }

    public int height() {
        return visibility == View.GONE ? 0 : heightValue;
    }

    public int horizontalBehavior() {
        return horizontalBehaviorValue;
    }

    public int verticalBehavior() {
        return verticalBehaviorValue;
    }

    public boolean needsMeasure() {
        // A gone widget is never measured, even when a measure was requested.
        return measureRequested && visibility != View.GONE;
    }

    public boolean isHorizontalFixed() {
        return horizontalResolved || (leftTarget.resolved && rightTarget.resolved);
    }

    public boolean isVerticalFixed() {
        return verticalResolved || (topTarget.resolved && bottomTarget.resolved);
    }

    /** True when fewer than two edges of the axis (0 horizontal, 1 vertical) are connected. */
    public boolean hasDanglingDimension(int orientation) {
        // Vertically the baseline counts as a third edge, so top plus baseline already makes two.
        int connected = orientation == 0
                ? count(leftTarget) + count(rightTarget)
                : count(topTarget) + count(bottomTarget) + count(baselineTarget);
        return connected < 2;
    }

    /** True when both targets of the axis are resolved and leave at least `size` between them. */
    public boolean matchesSize(int orientation, int size) {
        AnchorTarget start = orientation == 0 ? leftTarget : topTarget;
        AnchorTarget end = orientation == 0 ? rightTarget : bottomTarget;
        // An unresolved target has no position to compare, so the check fails rather than reading
        // it as 0.
        if (start.connectedTarget == null || !start.connectedTarget.resolved
                || end.connectedTarget == null || !end.connectedTarget.resolved) {
            return false;
        }
        // E.g. targets at 0 and 100 with margins of 8 each leave 100 - 8 - (0 + 8) = 84.
        return (end.connectedTarget.getPosition() - end.getMargin())
                - (start.connectedTarget.getPosition() + start.getMargin()) >= size;
    }

    /** In a chain: an edge's target points straight back at it. */
    public boolean isInHorizontalChain() {
        return backLinked(leftTarget) || backLinked(rightTarget);
    }

    public boolean isInVerticalChain() {
        return backLinked(topTarget) || backLinked(bottomTarget);
    }

    public void setHorizontalBounds(int left, int right) {
        // E.g. left 20 and right 120 give width 100; both edges are marked resolved.
        widthValue = right - left;
        leftTarget.setOffset(left);
        rightTarget.setOffset(right);
        horizontalResolved = true;
    }

    public void setVerticalBounds(int top, int bottom) {
        // The baseline follows the top, e.g. top 40 with baselineDistance 12 puts it at 52.
        y = top;
        heightValue = bottom - top;
        topTarget.setOffset(top);
        bottomTarget.setOffset(bottom);
        if (hasBaseline) {
            baselineTarget.setOffset(top + baselineDistance);
        }
        verticalResolved = true;
    }

    public AnchorTarget getAnchor(AnchorTarget.Type type) {
        switch (type) {
            case LEFT:
                return leftTarget;
            case TOP:
                return topTarget;
            case RIGHT:
                return rightTarget;
            case BOTTOM:
                return bottomTarget;
            default:
                // BASELINE falls through to the default branch.
                return baselineTarget;
        }
    }

    private static int count(AnchorTarget target) {
        return target.connectedTarget != null ? 1 : 0;
    }

    private static boolean backLinked(AnchorTarget target) {
        // Only a mutual link counts, e.g. A.right connected to B.left while B.left connects back
        // to A.right.
        return target.connectedTarget != null && target.connectedTarget.connectedTarget == target;
    }
}

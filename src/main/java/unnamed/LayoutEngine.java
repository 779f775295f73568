/*
 * Resolves widget bounds one axis at a time by walking the anchor dependency graph outward from an
 * anchor whose sides are resolved. layoutAxisX and layoutAxisY visit the dependents of each
 * resolved side and measure each one when canMeasure says its size is known. They then either pin
 * it at a margin from one side or, when both of its sides are connected and resolved, pass it to
 * positionChildX/positionChildY (bias within the span, size kept) or to
 * resolveChildWidth/distributeSpace (size from mode, min and max, then bias). Each placement
 * helper sets bounds and recurses back into the axis walk from the placed widget, so one call
 * reaches every dependent it can place. Per-axis visited flags mark finished anchors, and the
 * static counters tally the anchors processed on each axis.
 */
package unnamed;

import android.view.View;

import java.util.HashSet;
import java.util.Iterator;

public class LayoutEngine {

    public static LayoutMeasure.LayoutCache scratchList = new LayoutMeasure.LayoutCache();
    /**
     * Incremented once for each layoutAxisX call that finds its anchor not yet horizontally
     * visited; static, so it is shared by all callers.
     */
    public static int hPassCount = 0;
    /**
     * Incremented once for each layoutAxisY call that gets past the verticalVisited check; static
     * and shared like hPassCount.
     */
    public static int vPassCount = 0;

    public LayoutEngine() {}

    /**
     * Sizes and vertically places `parent`, the dependent reached from `anchor`, inside the span
     * between its connected top and bottom targets less margins, then continues the vertical walk
     * from it; both connected targets must be non-null.
     */
    public static void distributeSpace(int level, Anchor anchor, LayoutMeasure.LayoutContext context, Anchor parent) {
        float bias = parent.verticalBias;
        AnchorTarget topTarget = parent.topTarget;
        AnchorTarget parentTop = topTarget.connectedTarget;
        int top = parentTop.getPosition() + topTarget.getMargin();
        int bottom = parent.bottomTarget.connectedTarget.getPosition() - parent.bottomTarget.getMargin();
        // If the margins leave a negative span (bottom above top), nothing is set and the walk
        // does not continue from this dependent.
        if (bottom >= top) {
            int height = parent.height();
            // A gone widget keeps its height as is, and no mode, min or max rule applies.
            if (parent.visibility != View.GONE) {
                int verticalMode = parent.verticalMode;
                // Mode 2 takes half the bias times the reference height: bias 0.5 and a 400-pixel
                // reference give (int)(0.25 * 400) = 100. The reference is `anchor` when it is a
                // NetworkResponse, else its parent.
                if (verticalMode == 2) {
                    Anchor layoutAnchor = (anchor instanceof NetworkResponse) ? anchor : anchor.parent;
                    int parentHeight = layoutAnchor.height();
                    float ratio = 0.5f * bias;
                    height = (int) (ratio * parentHeight);
                } else if (verticalMode == 0) {
                    // Mode 0 fills the whole span; any other mode keeps the current height.
                    height = bottom - top;
                }
                // minHeight always applies; maxHeight caps only when positive, so 0 or less means
                // no cap.
                height = Math.max(parent.minHeight, height);
                int maxHeight = parent.maxHeight;
                if (maxHeight > 0) {
                    height = Math.min(maxHeight, height);
                }
            }
            // Bias splits the free space, rounded by +0.5 then truncated: top 0, bottom 200,
            // height 100 and bias 0.3 give 0 + (int)30.5 = 30 and bounds 30..130. When the height
            // exceeds the span, the free space is negative and the dependent overflows both
            // targets.
            int top2 = top + (int) ((bias * (float) ((bottom - top) - height)) + 0.5f);
            int bottom2 = top2 + height;
            parent.setVerticalBounds(top2, bottom2);
            layoutAxisY(level + 1, parent, context);
        }
    }

    /**
     * Decides whether a widget's size can be measured now. An axis counts as fixed when its
     * behavior is 1 or 2, when the widget reports that axis fixed, or when its behavior is 3 with
     * either mode 0, no ratio and a dangling dimension, or mode 1 and a matching size.
     */
    public static boolean canMeasure(Anchor widget) {
        int horizontalBehavior = widget.horizontalBehavior();
        int verticalBehavior = widget.verticalBehavior();

        Anchor layoutParent = null;
        // A non-null widget.parent must be a NetworkResponse, or the cast throws
        // ClassCastException.
        Anchor widgetParent = widget.parent;
        if (widgetParent != null)
            layoutParent = (NetworkResponse) widgetParent;

        if (layoutParent != null) {layoutParent.horizontalBehavior();}
        if (layoutParent != null) {layoutParent.verticalBehavior();}

        boolean result = false;
        boolean horizontalFixed;
        boolean verticalFixed;


        // Axis index 0 is passed to hasDanglingDimension and matchesSize for the horizontal test;
        // the vertical test passes 1.
        if (!(horizontalBehavior == 1
                || (widget.isHorizontalFixed())
                || horizontalBehavior == 2
                || (horizontalBehavior == 3 && widget.horizontalMode == 0 && (widget.dimensionRatio == 0.0f) && widget.hasDanglingDimension(0))
                || (horizontalBehavior == 3 && widget.horizontalMode == 1 && widget.matchesSize(0, widget.width())))) {
            horizontalFixed = false;
        } else {
            horizontalFixed = true;
        }
        if (!(verticalBehavior == 1
                || (widget.isVerticalFixed())
                || verticalBehavior == 2
                || (verticalBehavior == 3 && widget.verticalMode == 0 && (widget.dimensionRatio == 0.0f) && widget.hasDanglingDimension(1))
                || (verticalBehavior == 3 && widget.verticalMode == 1 && widget.matchesSize(1, widget.height())))) {
            verticalFixed = false;
        } else {
            verticalFixed = true;
        }
        // With a positive dimensionRatio one fixed axis is enough; without it both axes must be
        // fixed.
        if (widget.dimensionRatio > 0.0f && (horizontalFixed || verticalFixed)) {
            result = true;
        } else if (horizontalFixed && verticalFixed) {
            result = true;
        }
        return result;
    }

    /**
     * Walks the vertical dependency graph from `anchor`: after measuring it, visits the dependents
     * of its resolved top, bottom and baseline targets, places each one whose position can be
     * fixed now, and recurses into it with level + 1.
     */
    public static void layoutAxisY(int level, Anchor anchor, LayoutMeasure.LayoutContext context) {
        // 1 when the side opposite to the visited anchor is attached to a resolved target
        int measureCount;
        // Returns for anchors already finished; verticalVisited is set only at the very end, so it
        // does not block re-entry while this anchor's own dependents are still being walked.
        if (anchor.verticalVisited) {
            return;
        }
        vPassCount++;

        // The anchor itself is measured first, unless it is a NetworkResponse, before its top and
        // bottom positions are read.
        if (!(anchor instanceof NetworkResponse) && anchor.needsMeasure() && canMeasure(anchor)) {
            NetworkResponse.measure(anchor, context, new LayoutMeasure.LayoutCache(), 0);
        }

        // Get top and bottom anchor targets
        AnchorTarget topTarget = anchor.getAnchor(AnchorTarget.Type.TOP);
        AnchorTarget bottomTarget = anchor.getAnchor(AnchorTarget.Type.BOTTOM);
        int topPos = topTarget.getPosition();
        int bottomPos = bottomTarget.getPosition();

        // Process top dependents
        HashSet<AnchorTarget> topDependents = topTarget.dependents;
        // Dependents are visited only once this top target is resolved; an unresolved top passes
        // nothing on.
        if (topDependents != null && topTarget.resolved) {
            Iterator<AnchorTarget> topIterator = topDependents.iterator();
            while (topIterator.hasNext()) {
                AnchorTarget topAnchor = topIterator.next();
                Anchor owner = topAnchor.owner;
                int nextLevel = level + 1;
                boolean canMeasure = canMeasure(owner);
                // Each dependent is measured before it is placed, when it still needs measuring
                // and canMeasure allows it.
                if (owner.needsMeasure() && canMeasure) {
                    NetworkResponse.measure(owner, context, new LayoutMeasure.LayoutCache(), 0);
                }
                // Unmeasurable behavior 3 is spread between both targets, but only when the
                // opposite side is already resolved.
                if (owner.verticalBehavior() == 3 && !canMeasure) {
                    if (owner.verticalBehavior() == 3 && owner.maxHeight >= 0 && owner.minHeight >= 0
                            && ((owner.visibility == View.GONE) || (owner.verticalMode == 0 && owner.dimensionRatio == 0.0f))
                            && !owner.isInVerticalChain() && !owner.inVirtualLayout) {
                        measureCount = 0;
                        AnchorTarget ownerTop = owner.topTarget;
                        AnchorTarget ownerBottomConnected = owner.bottomTarget.connectedTarget;
                        // Set when the dependent's other side (bottom if reached by its top, top
                        // if reached by its bottom) already has a resolved connected target.
                        if (topAnchor == ownerTop && ownerBottomConnected != null && ownerBottomConnected.resolved) {
                            measureCount = 1;
                        } else if (topAnchor == owner.bottomTarget && ownerTop.connectedTarget != null
                                && ownerTop.connectedTarget.resolved) {
                            measureCount = 1;
                        }
                        if (measureCount != 0 && !owner.isInVerticalChain()) {
                            distributeSpace(nextLevel, anchor, context, owner);
                        }
                    }
                } else if (!owner.needsMeasure()) {
                    AnchorTarget ownerTop = owner.topTarget;
                    AnchorTarget ownerBottom = owner.bottomTarget;
                    // Attached only by its top: its top is topPos + margin and its height is kept,
                    // so topPos 40, margin 8 and height 20 give 48..68.
                    if (topAnchor == ownerTop && ownerBottom.connectedTarget == null) {
                        int topPosition = topPos + ownerTop.getMargin();
                        int topYPosition = owner.height() + topPosition;
                        owner.setVerticalBounds(topPosition, topYPosition);
                        layoutAxisY(nextLevel, owner, context);
                    } else if (topAnchor == ownerBottom && ownerTop.connectedTarget == null) {
                        int offsetPosition = topPos - ownerBottom.getMargin();
                        owner.setVerticalBounds(offsetPosition - owner.height(), offsetPosition);
                        layoutAxisY(nextLevel, owner, context);
                    } else if (topAnchor == ownerTop) {
                        AnchorTarget ownerBottomConnected = ownerBottom.connectedTarget;
                        if (ownerBottomConnected != null && ownerBottomConnected.resolved
                                && !owner.isInVerticalChain()) {
                            positionChildY(nextLevel, context, owner);
                        }
                    }
                }
            }
        }

        // Guides stop after their top dependents: bottom and baseline dependents are not walked
        // and verticalVisited is not set for them.
        if (anchor instanceof ConstraintGuide) {
            return;
        }

        HashSet<AnchorTarget> dependents = bottomTarget.dependents;
        if (dependents != null && bottomTarget.resolved) {
            Iterator<AnchorTarget> itr = dependents.iterator();
            while (itr.hasNext()) {
                AnchorTarget pointer = itr.next();
                Anchor at = pointer.owner;
                int nextLevel = level + 1;
                boolean canMeasure = canMeasure(at);
                if (at.needsMeasure() && canMeasure) {
                    NetworkResponse.measure(at, context, new LayoutMeasure.LayoutCache(), 0);
                }
                // Here the other-side test runs for every dependent, before the behavior check,
                // because both placement branches below read it.
                measureCount = 0;
                AnchorTarget topTarget2 = at.topTarget;
                AnchorTarget bottomBottomTarget = at.bottomTarget;
                if (pointer == topTarget2 && bottomBottomTarget.connectedTarget != null
                        && bottomBottomTarget.connectedTarget.resolved) {
                    measureCount = 1;
                } else if (pointer == bottomBottomTarget && topTarget2.connectedTarget != null
                        && topTarget2.connectedTarget.resolved) {
                    measureCount = 1;
                }

                // Unmeasurable behavior-3 dependents are spread with distributeSpace under the
                // same conditions as in the top loop, folded into one test.
                if (at.verticalBehavior() == 3 && !canMeasure) {
                    if (at.verticalBehavior() == 3 && at.maxHeight >= 0 && at.minHeight >= 0
                            && (at.visibility == View.GONE || (at.verticalMode == 0 && at.dimensionRatio == 0.0f))
                            && !at.isInVerticalChain() && !at.inVirtualLayout
                            && measureCount != 0 && !at.isInVerticalChain()) {
                        distributeSpace(nextLevel, anchor, context, at);
                    }
                } else if (!at.needsMeasure()) {
                    // Top attached to this bottom with a free bottom: bottomPos 120, margin 4 and
                    // height 30 give 124..154.
                    if (pointer == topTarget2 && bottomBottomTarget.connectedTarget == null) {
                        int offsetPosition2 = topTarget2.getMargin() + bottomPos;
                        int bottomYPosition = offsetPosition2 + at.height();
                        at.setVerticalBounds(offsetPosition2, bottomYPosition);
                        layoutAxisY(nextLevel, at, context);
                    } else if (pointer == bottomBottomTarget && topTarget2.connectedTarget == null) {
                        int offsetPosition = bottomPos - bottomBottomTarget.getMargin();
                        at.setVerticalBounds(offsetPosition - at.height(), offsetPosition);
                        layoutAxisY(nextLevel, at, context);
                    } else if (measureCount != 0 && !at.isInVerticalChain()) {
                        positionChildY(nextLevel, context, at);
                    }
                }
            }
        }

        // Baseline dependents are placed only when this anchor's baseline target is resolved;
        // basePos is that target's position.
        AnchorTarget baselineTarget = anchor.getAnchor(AnchorTarget.Type.BASELINE);
        if (baselineTarget.dependents != null && baselineTarget.resolved) {
            int basePos = baselineTarget.getPosition();
            Iterator<AnchorTarget> it = baselineTarget.dependents.iterator();
            while (it.hasNext()) {
                AnchorTarget targetAnchor = it.next();
                Anchor follower = targetAnchor.owner;
                int nextLevel = level + 1;
                boolean canMeasure = canMeasure(follower);
                if (follower.needsMeasure() && canMeasure) {
                    NetworkResponse.measure(follower, context, new LayoutMeasure.LayoutCache(), 0);
                }
                // Skips unmeasurable behavior 3, anchors still needing measurement, and
                // dependents that are not the follower's baseline target.
                if (!(follower.verticalBehavior() == 3 && !canMeasure) && !follower.needsMeasure() && targetAnchor == follower.baselineTarget) {
                    int newTop = targetAnchor.getMargin() + basePos;
                    if (follower.hasBaseline) {
                        // For example, basePos 100, margin 0, baselineDistance 14 and
                        // heightValue 30 give top 86 and bottom 116. The baseline is then
                        // marked resolved at 100.
                        int newBaselineTop = newTop - follower.baselineDistance;
                        int newBottom = follower.heightValue + newBaselineTop;
                        follower.y = newBaselineTop;
                        follower.topTarget.setOffset(newBaselineTop);
                        follower.bottomTarget.setOffset(newBottom);
                        AnchorTarget followerBaseline = follower.baselineTarget;
                        followerBaseline.resolvedPosition = newTop;
                        followerBaseline.resolved = true;
                        follower.verticalResolved = true;
                    }
                    try {
                        layoutAxisY(nextLevel, follower, context);
                    } catch (Throwable e) {
                        throw e;
                    }
                }
            }
        }
        // Marked visited only after all three dependent sets have been handled.
        anchor.verticalVisited = true;
    }

    /**
     * Places `anchor` horizontally between its connected left and right targets, keeping its width
     * and splitting the free space by horizontalBias, then continues the horizontal walk from it;
     * both targets must be connected, and horizontalFillMode is only passed on.
     */
    public static void positionChildX(int level, LayoutMeasure.LayoutContext context, Anchor anchor, boolean horizontalFillMode) {
        float horizontalBias = anchor.horizontalBias;
        AnchorTarget leftTarget = anchor.leftTarget;
        AnchorTarget containerLeftTarget = leftTarget.connectedTarget;
        int left = containerLeftTarget.getPosition();
        AnchorTarget rightTarget = anchor.rightTarget;
        AnchorTarget containerRightTarget = rightTarget.connectedTarget;
        int right = containerRightTarget.getPosition();
        int left2 = left + leftTarget.getMargin();
        int right2 = right - rightTarget.getMargin();
        // When both targets share one position, margins are ignored and the bias is forced to 0.5;
        // otherwise the margins shrink the span.
        if (left == right) {
            horizontalBias = 0.5f;
        } else {
            left = left2;
            right = right2;
        }
        int width = anchor.width();
        int availableWidth = ((right - left) - width);
        // If left lies beyond right, the free space is measured the other way and the bounds below
        // are built leftward from left, so right3 ends up less than left3.
        if (left > right) {
            availableWidth = ((left - right) - width);
        }
        int extraSpace = availableWidth;
        // Positive free space is rounded with +0.5 and negative free space is truncated toward
        // zero; span 10..290, width 100 and bias 0.5 give free space 180, padding (int)90.5 = 90
        // and bounds 100..200.
        int padding = (int) (extraSpace > 0 ? horizontalBias * extraSpace + 0.5f : horizontalBias * extraSpace);
        int left3 = left > right ? left - padding : padding + left;
        int right3 = left > right ? left3 - width : left3 + width;
        anchor.setHorizontalBounds(left3, right3);
        layoutAxisX(level + 1, anchor, context, horizontalFillMode);
    }

    /**
     * Horizontal counterpart of layoutAxisY over the left and right targets, with no baseline
     * pass; dependencyNo plays the role of the level and rises by one on each recursion.
     */
    public static void layoutAxisX(int dependencyNo, Anchor anchor, LayoutMeasure.LayoutContext context, boolean horizontalFillMode) {
        // 1 when the side opposite to the visited anchor is attached to a resolved target
        int measureCount;
        // Anchors already horizontally visited are skipped; the flag is set only at the end, after
        // both sides have been walked.
        if (!anchor.horizontalVisited) {
            hPassCount++;
            // Measure only if necessary and supported
            if (!(anchor instanceof NetworkResponse) && anchor.needsMeasure() && canMeasure(anchor)) {
                NetworkResponse.measure(anchor, context, new LayoutMeasure.LayoutCache(), 0);
            }

            // Get left and right anchor targets
            AnchorTarget leftTarget = anchor.getAnchor(AnchorTarget.Type.LEFT);
            AnchorTarget rightTarget = anchor.getAnchor(AnchorTarget.Type.RIGHT);
            int leftPos = leftTarget.getPosition();
            int rightPos = rightTarget.getPosition();

            // Check if left anchor target has dependents and is resolved
            HashSet<AnchorTarget> leftDependents = leftTarget.dependents;
            if (leftDependents != null && leftTarget.resolved) {
                Iterator<AnchorTarget> it = leftDependents.iterator();
                while (it.hasNext()) {
                    AnchorTarget anchorTarget = it.next();
                    Anchor owner = anchorTarget.owner;
                    int newDependency = dependencyNo + 1;
                    boolean canMeasure = canMeasure(owner);
                    if (owner.needsMeasure() && canMeasure) {
                        NetworkResponse.measure(owner, context, new LayoutMeasure.LayoutCache(), 0);
                    }

                    // Unmeasurable behavior 3 is spread between both targets only when the
                    // opposite side is resolved.
                    if (owner.horizontalBehavior() == 3
                            && !canMeasure) {
                        if (owner.horizontalBehavior() == 3 && owner.maxWidth >= 0 && owner.minWidth >= 0
                                && (owner.visibility == View.GONE || (owner.horizontalMode == 0 && owner.dimensionRatio == 0.0f))
                                && !owner.isInHorizontalChain() && !owner.inVirtualLayout) {
                            measureCount = 0;
                            AnchorTarget targetLeft = owner.leftTarget;
                            AnchorTarget targetRightConnected = owner.rightTarget.connectedTarget;
                            // Set when the owner's other side already has a resolved connected
                            // target.
                            if (anchorTarget == targetLeft && targetRightConnected != null && targetRightConnected.resolved) {
                                measureCount = 1;
                            } else if (anchorTarget == owner.rightTarget && targetLeft.connectedTarget != null
                                    && targetLeft.connectedTarget.resolved) {
                                measureCount = 1;
                            }
                            if (measureCount != 0 &&
                                !owner.isInHorizontalChain()) {
                                // Width and position come from resolveChildWidth, which also
                                // recurses into the owner.
                                resolveChildWidth(newDependency, anchor, context, owner, horizontalFillMode);
                            }
                        }
                    } else if (!owner.needsMeasure()) {
                        AnchorTarget targetLeft = owner.leftTarget;
                        AnchorTarget targetRight = owner.rightTarget;
                        // Owner attached only by its left: leftPos 50, margin 6 and width 40 give
                        // 56..96.
                        if (anchorTarget == targetLeft
                                && targetRight.connectedTarget == null) {
                            int newLeft = targetLeft.getMargin() + leftPos;
                            int newRight = owner.width() + newLeft;
                            owner.setHorizontalBounds(newLeft, newRight);
                            layoutAxisX(newDependency, owner, context, horizontalFillMode);
                        } else if (anchorTarget == targetRight
                                && targetLeft.connectedTarget == null) {
                            // Owner attached only by its right to this left side: it ends one
                            // margin to the left of leftPos.
                            int newRight2 = leftPos - targetRight.getMargin();
                            owner.setHorizontalBounds(newRight2 - owner.width(), newRight2);
                            layoutAxisX(newDependency, owner, context, horizontalFillMode);
                        } else if (anchorTarget == targetLeft) {
                            AnchorTarget targetRightConnected = targetRight.connectedTarget;
                            if (targetRightConnected != null && targetRightConnected.resolved
                                    && !owner.isInHorizontalChain()) {
                                positionChildX(newDependency, context, owner, horizontalFillMode);
                            }
                        }
                    }
                }
            }

            // Guides stop after their left dependents; right dependents are not walked and
            // horizontalVisited stays unset.
            if (anchor instanceof ConstraintGuide) {
                return;
            }

            HashSet<AnchorTarget> rightDependents = rightTarget.dependents;
            if (rightDependents != null && rightTarget.resolved) {
                Iterator<AnchorTarget> it = rightDependents.iterator();
                while (it.hasNext()) {
                    AnchorTarget anchorTarget = it.next();
                    Anchor owner = anchorTarget.owner;
                    int newDependency = dependencyNo + 1;
                    boolean canMeasure = canMeasure(owner);
                    if (owner.needsMeasure() && canMeasure) {
                        NetworkResponse.measure(owner, context, new LayoutMeasure.LayoutCache(), 0);
                    }


                    // The other-side test is computed for every dependent up front, as in the
                    // vertical bottom loop.
                    measureCount = 0;
                    AnchorTarget targetLeft = owner.leftTarget;
                    AnchorTarget targetRight = owner.rightTarget;
                    if (anchorTarget == targetLeft && targetRight.connectedTarget != null
                            && targetRight.connectedTarget.resolved) {
                        measureCount = 1;
                    } else if (anchorTarget == targetRight && targetLeft.connectedTarget != null
                            && targetLeft.connectedTarget.resolved) {
                        measureCount = 1;
                    }
                    if (owner.horizontalBehavior() == 3
                            && !canMeasure) {
                        if (owner.horizontalBehavior() == 3 && owner.maxWidth >= 0 && owner.minWidth >= 0
                                && (owner.visibility == View.GONE || (owner.horizontalMode == 0 && owner.dimensionRatio == 0.0f))
                                && !owner.isInHorizontalChain() && !owner.inVirtualLayout
                                && measureCount != 0 && !owner.isInHorizontalChain()) {
                            resolveChildWidth(newDependency, anchor, context, owner, horizontalFillMode);
                        }
                    } else if (!owner.needsMeasure()) {
                        if (anchorTarget == targetLeft
                                && targetRight.connectedTarget == null) {
                            // Left attached to this right side: newLeft2 is rightPos plus the
                            // owner's left margin, and the owner keeps its width.
                            int newLeft2 = targetLeft.getMargin() + rightPos;
                            int newRight3 = owner.width() + newLeft2;
                            owner.setHorizontalBounds(newLeft2, newRight3);
                            layoutAxisX(newDependency, owner, context, horizontalFillMode);
                        } else if (anchorTarget == targetRight
                                && targetLeft.connectedTarget == null) {
                            int newRight4 = rightPos - targetRight.getMargin();
                            owner.setHorizontalBounds(newRight4 - owner.width(), newRight4);
                            layoutAxisX(newDependency, owner, context, horizontalFillMode);
                        } else if (measureCount != 0 && !owner.isInHorizontalChain()) {
                            positionChildX(newDependency, context, owner, horizontalFillMode);
                        }
                    }
                }
            }
            anchor.horizontalVisited = true;
        }
    }

    /**
     * Horizontal counterpart of distributeSpace, where `child` is the dependent and `parent` the
     * widget that reached it; margins are always subtracted, with no equal-position case as in
     * positionChildX.
     */
    public static void resolveChildWidth(int level, Anchor parent, LayoutMeasure.LayoutContext ctx, Anchor child, boolean fillH) {
        float ratio = child.horizontalBias;
        int st = child.leftTarget.connectedTarget.getPosition() + child.leftTarget.getMargin();
        int ed = child.rightTarget.connectedTarget.getPosition() - child.rightTarget.getMargin();
        // A negative span leaves the child unplaced and the walk stops there.
        if (ed >= st) {
            int cw = child.width();
            if (child.visibility != View.GONE) {
                int hBM = child.horizontalMode;
                // Mode 2 width is half the bias times the reference width: bias 0.4 and width 500
                // give (int)(0.2 * 500) = 100; mode 0 fills ed - st.
                if (hBM == 2) {
                    Anchor refW = (parent instanceof NetworkResponse) ? parent : parent.parent;
                    cw = (int) ((0.5f * ratio) * refW.width());
                } else if (hBM == 0) {
                    cw = ed - st;
                }
                // minWidth always applies; maxWidth caps only when positive.
                cw = Math.max(child.minWidth, cw);
                int max = child.maxWidth;
                if (max > 0) {
                    cw = Math.min(max, cw);
                }
            }
            // Example: st 20, ed 220, width 60 and bias 0.5 give 20 + (int)70.5 = 90 and bounds
            // 90..150.
            int iPos = st + (int) (ratio * ((ed - st) - cw) + 0.5f);
            child.setHorizontalBounds(iPos, iPos + cw);
            layoutAxisX(level + 1, child, ctx, fillH);
        }
    }

    /**
     * Vertical counterpart of positionChildX: places `child` between its connected top and bottom
     * targets by verticalBias, keeping its height, then walks on from it.
     */
    public static void positionChildY(int level, LayoutMeasure.LayoutContext ctx, Anchor child) {
        float bias = child.verticalBias;
        int st = child.topTarget.connectedTarget.getPosition();
        int ed = child.bottomTarget.connectedTarget.getPosition();
        int innerSt = st + child.topTarget.getMargin();
        int innerEd = ed - child.bottomTarget.getMargin();
        // Equal target positions ignore the margins and force bias 0.5.
        if (st == ed) {
            bias = 0.5f;
        } else {
            st = innerSt;
            ed = innerEd;
        }
        int ch = child.height();
        int sp = (ed - st) - ch;
        if (st > ed) {
            sp = (st - ed) - ch;
        }
        // Example: st 0, ed 100, height 40 and bias 0.25 give free space 60, offset (int)15.5 = 15
        // and bounds 15..55; negative free space truncates toward zero.
        int px = (int) (sp > 0 ? bias * sp + 0.5f : bias * sp);
        int top = st + px;
        int bot = top + ch;
        // Reversed span: the bounds are built upward from st, so bot ends above top.
        if (st > ed) {
            top = st - px;
            bot = top - ch;
        }
        child.setVerticalBounds(top, bot);
        layoutAxisY(level + 1, child, ctx);
    }

}

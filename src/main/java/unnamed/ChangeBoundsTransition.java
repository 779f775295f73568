/*
 * Animates a view's layout bounds between two transition scenes. captureValues records each view's
 * bounds Rect and parent into the TransitionValues map. createAnimator compares start and end
 * bounds to find which corners moved, then builds ObjectAnimators that follow PathMotion paths.
 * The Property constants turn path points into ViewUtils2.setLeftTopRightBottom calls. The two
 * ViewBounds properties share one holder, so a view that moves and resizes gets both corners
 * applied together. While the animation runs, TransitionSuppressor marks the view's parent as
 * suppressed until the transition ends, cancels or pauses.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Property;
import android.view.View;
import android.view.ViewGroup;

import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;
import androidx.transition.TransitionValues;

import java.util.Map;

public class ChangeBoundsTransition extends Transition {

    /**
     * A holder that two animators write into at once. Each animator keeps its latest corner and
     * counts its writes, and the view is updated only when both corners have reported.
     */
    public static class ViewBounds {
        /**
         * These count set calls since the bounds were last applied to the view; both are reset to
         * zero together.
         */
        public int bottomRightUpdates;
        public int topLeftUpdates;
        public View view;
        public int left;
        public int top;
        public int right;
        public int bottom;

        public ViewBounds(View view) {
            this.view = view;
        }
    }

    static {
        new Property<Drawable, PointF>(PointF.class, "boundsOrigin") {
            private Rect bounds = new Rect();

            @Override
            public PointF get(Drawable object) {
                object.copyBounds(bounds);
                return new PointF(bounds.left, bounds.top);
            }

            @Override
            public void set(Drawable object, PointF value) {
                object.copyBounds(bounds);
                bounds.offsetTo(Math.round(value.x), Math.round(value.y));
                object.setBounds(bounds);
            }
        };
    }

    /**
     * Top-left half of the paired animation; path coordinates are rounded to whole pixels, so 10.5
     * becomes 11 and 10.4 becomes 10.
     */
    public static final Property<ViewBounds, PointF> TOP_LEFT_PROPERTY =
            new Property<ViewBounds, PointF>(PointF.class, "topLeft") {
                @Override
                public void set(ViewBounds viewBounds, PointF topLeft) {
                    viewBounds.left = Math.round(topLeft.x);
                    viewBounds.top = Math.round(topLeft.y);
                    // Equal counts after the increment mean the bottom-right for this step is
                    // already stored. Example: bottom-right is set first (count 1), then top-left
                    // (count 1); the counts match, so all four edges are applied and both counts
                    // return to 0.
                    viewBounds.topLeftUpdates++;
                    if (viewBounds.topLeftUpdates == viewBounds.bottomRightUpdates) {
                        ViewUtils2.setLeftTopRightBottom(viewBounds.view, viewBounds.left, viewBounds.top,
                                viewBounds.right, viewBounds.bottom);
                        viewBounds.topLeftUpdates = 0;
                        viewBounds.bottomRightUpdates = 0;
                    }
                }

                @Override
                public PointF get(ViewBounds object) {
                    // Returns no point; every animator built in createAnimator takes its values
                    // from a Path rather than reading the current value.
                    return null;
                }
            };

    public static final Property<ViewBounds, PointF> BOTTOM_RIGHT_PROPERTY =
            new Property<ViewBounds, PointF>(PointF.class, "bottomRight") {
                @Override
                public void set(ViewBounds viewBounds, PointF bottomRight) {
                    viewBounds.right = Math.round(bottomRight.x);
                    viewBounds.bottom = Math.round(bottomRight.y);
                    viewBounds.bottomRightUpdates++;
                    // This is the same pairing rule as the top-left property; whichever corner
                    // arrives second triggers the update.
                    if (viewBounds.topLeftUpdates == viewBounds.bottomRightUpdates) {
                        ViewUtils2.setLeftTopRightBottom(viewBounds.view, viewBounds.left, viewBounds.top,
                                viewBounds.right, viewBounds.bottom);
                        viewBounds.topLeftUpdates = 0;
                        viewBounds.bottomRightUpdates = 0;
                    }
                }

                @Override
                public PointF get(ViewBounds object) {
                    return null;
                }
            };

    /**
     * Moves only the bottom-right corner; left and top are read back from the view, so it resizes
     * from a fixed top-left.
     */
    public static final Property<View, PointF> BOTTOM_RIGHT_ONLY_PROPERTY = new Property<View, PointF>(PointF.class, "bottomRight") {
        @Override
        public void set(View view, PointF bottomRight) {
            ViewUtils2.setLeftTopRightBottom(view, view.getLeft(), view.getTop(), Math.round(bottomRight.x), Math.round(bottomRight.y));
        }

        @Override
        public PointF get(View object) {
            return null;
        }
    };

    /**
     * Moves only the top-left corner while right and bottom stay put, so the view resizes from its
     * bottom-right.
     */
    public static final Property<View, PointF> TOP_LEFT_ONLY_PROPERTY = new Property<View, PointF>(PointF.class, "topLeft") {
        @Override
        public void set(View view, PointF topLeft) {
            ViewUtils2.setLeftTopRightBottom(view, Math.round(topLeft.x), Math.round(topLeft.y), view.getRight(), view.getBottom());
        }

        @Override
        public PointF get(View object) {
            return null;
        }
    };

    public static final Property<View, PointF> POSITION_PROPERTY = new Property<View, PointF>(PointF.class, "position") {
        @Override
        public void set(View view, PointF topLeft) {

            int left = Math.round(topLeft.x);
            int top = Math.round(topLeft.y);

            // Keeps the current size while moving. Example: a view of width 100 and height 50 at
            // point (10.4, 20.6) gets left 10, top 21, right 110 and bottom 71.
            ViewUtils2.setLeftTopRightBottom(view, left, top, left + view.getWidth(), top + view.getHeight());
        }

        @Override
        public PointF get(View object) {
            return null;
        }
    };

    /**
     * These are keys into TransitionValues.values; captureValues writes only the bounds and parent
     * keys, which createAnimator reads back.
     */
    private static final String PROPNAME_BOUNDS = "android:changeBounds:bounds";
    private static final String PROPNAME_WINDOWX = "android:changeBounds:windowX";
    private static final String PROPNAME_WINDOWY = "android:changeBounds:windowY";
    public static final String PROPNAME_PARENT = "android:changeBounds:parent";
    private static final String PROPNAME_CLIP = "android:changeBounds:clip";

    /**
     * Stores the view's bounds and parent in the snapshot once the view
     * has been laid out or has a non-zero size.
     *
     * @param snapshot The TransitionValues object for a view
     */
    public final void captureValues(TransitionValues snapshot) {
        View v = snapshot.view;
        // The view counts only once it is laid out or already has a size; otherwise nothing is
        // stored, and createAnimator later returns null because the parent is absent.
        if (ViewHelper.isLaidOut(v) || v.getWidth() != 0 || v.getHeight() != 0) {
            snapshot.values.put(PROPNAME_BOUNDS, new Rect(v.getLeft(), v.getTop(),
                    v.getRight(), v.getBottom()));
            snapshot.values.put(PROPNAME_PARENT, snapshot.view.getParent());
        }
    }

    /**
     * Start and end snapshots use the same capture, so createAnimator compares like with like.
     */
    @Override
    public void captureStartValues(TransitionValues snapshot) {
        captureValues(snapshot);
    }

    @Override
    public void captureEndValues(TransitionValues snapshot) {
        captureValues(snapshot);
    }

    /**
     * getTransitionProperties returns this same static array instance, so changing its contents
     * changes the keys the transition reports.
     */
    public static final String[] sTransitionProperties = {
            PROPNAME_BOUNDS,
            PROPNAME_CLIP,
            PROPNAME_PARENT,
            PROPNAME_WINDOWX,
            PROPNAME_WINDOWY
    };

    @Override
    public String[] getTransitionProperties() {
        return sTransitionProperties;
    }

    @Override
    public android.animation.Animator createAnimator(ViewGroup sceneRoot, final TransitionValues startValues, TransitionValues endValues) {
        // A null snapshot means the view is absent from one of the scenes, so there is nothing to
        // animate.
        if (startValues == null || endValues == null) {
            return null;
        }
        Map<String, Object> startParentVals = startValues.values;
        Map<String, Object> endParentVals = endValues.values;
        ViewGroup startParent = (ViewGroup) startParentVals.get(PROPNAME_PARENT);
        ViewGroup endParent = (ViewGroup) endParentVals.get(PROPNAME_PARENT);
        // Bounds and parent are stored together, so a non-null parent on both sides means both
        // bounds Rects below are present.
        if (startParent == null || endParent == null) {
            return null;
        }
        final View view = endValues.view;
        {
            Rect startBounds = (Rect) startValues.values.get(PROPNAME_BOUNDS);
            Rect endBounds = (Rect) endValues.values.get(PROPNAME_BOUNDS);
            int startLeft = startBounds.left;
            final int endLeft = endBounds.left;
            int startTop = startBounds.top;
            final int endTop = endBounds.top;
            int startRight = startBounds.right;
            final int endRight = endBounds.right;
            int startBottom = startBounds.bottom;
            final int endBottom = endBounds.bottom;
            // Example: bounds (0,0,100,100) give width 100 and height 100; these sizes choose
            // between the move-only and the move-and-resize animators.
            int startWidth = startRight - startLeft;
            int startHeight = startBottom - startTop;
            int endWidth = endRight - endLeft;
            int endHeight = endBottom - endTop;
            Rect startClip = (Rect) startValues.values.get(PROPNAME_CLIP);
            Rect endClip = (Rect) endValues.values.get(PROPNAME_CLIP);
            int numChanges = 0;
            // Corner moves count only when at least one state has a non-zero area. Moving from
            // (0,0,100,100) to (50,0,150,100) changes both corners (2). Widening to (0,0,200,100)
            // changes only the bottom-right (1).
            if ((startWidth != 0 && startHeight != 0) ||
                    (endWidth != 0 && endHeight != 0)) {
                if (startLeft != endLeft || startTop != endTop) {
                    ++numChanges;
                }
                if (startRight != endRight || startBottom != endBottom) {
                    ++numChanges;
                }
            }
            // With both clips null, neither condition holds and no change is added.
            if (startClip != null && !startClip.equals(endClip) ||
                    startClip == null && endClip != null) {
                ++numChanges;
            }

            if (numChanges > 0) {
                // The view is first put back at its start bounds, so the first animated frame
                // begins where the old layout was.
                ViewUtils2.setLeftTopRightBottom(view, startLeft, startTop, startRight, startBottom);
                android.animation.Animator anim = null;
                // With two corner changes and an unchanged size, one animator moves the whole
                // view. Otherwise two animators run together on a shared ViewBounds and resize it.
                if (numChanges == 2) {
                    if (startWidth == endWidth && startHeight == endHeight) {
                        Path topLeftPath = getPathMotion().getPath(startLeft, startTop, endLeft, endTop);
                        // The null argument is the TypeConverter; no conversion is needed because
                        // points along the Path are already PointF values for the property.
                        anim = ObjectAnimator.ofObject(view, POSITION_PROPERTY, null, topLeftPath);
                    } else {
                        final ViewBounds viewBounds = new ViewBounds(view);
                        Path topLeftPath = getPathMotion().getPath(startLeft, startTop, endLeft, endTop);
                        ObjectAnimator topLeftAnimator = ObjectAnimator.ofObject(viewBounds, TOP_LEFT_PROPERTY, null, topLeftPath);
                        Path bottomRightPath = getPathMotion().getPath(startRight, startBottom, endRight, endBottom);
                        ObjectAnimator bottomRightAnimator =
                                ObjectAnimator.ofObject(viewBounds, BOTTOM_RIGHT_PROPERTY, null, bottomRightPath);
                        AnimatorSet set = new AnimatorSet();
                        anim = set;
                        set.playTogether(topLeftAnimator, bottomRightAnimator);
                        // Keeps the shared bounds object reachable while the animation runs
                        set.addListener(new AnimatorListenerAdapter() {
                            private ViewBounds mViewBounds = viewBounds;
                        });
                    }
                } else if (startLeft != endLeft || startTop != endTop) {
                    Path topLeftPath = getPathMotion().getPath(startLeft, startTop, endLeft, endTop);
                    android.animation.Animator anim1 =
                            ObjectAnimator.ofObject(view, TOP_LEFT_ONLY_PROPERTY, null, topLeftPath);
                    anim = anim1;
                } else {
                    Path bottomRightPath = getPathMotion().getPath(startRight, startBottom, endRight, endBottom);
                    android.animation.Animator anim2 =
                            ObjectAnimator.ofObject(view, BOTTOM_RIGHT_ONLY_PROPERTY, null, bottomRightPath);
                    anim = anim2;
                }
                // The parent is marked suppressed right away, and the listener added to this
                // transition clears the mark when the transition stops.
                if (view.getParent() instanceof ViewGroup) {
                    final ViewGroup parent = (ViewGroup) view.getParent();
                    TransitionSuppressor.setSuppressed(parent, true);
                    addListener(new TransitionListenerAdapter() {
                        private boolean paused = false;

                        @Override
                        public void onTransitionEnd(Transition transition) {
                            // A paused transition has already cleared the mark, so it is not
                            // cleared a second time at the end.
                            if (!paused) {
                                TransitionSuppressor.setSuppressed(parent, false);
                            }
                            // Removing the listener at the end stops it from acting on later runs
                            // of this transition.
                            transition.removeListener(this);
                        }

                        @Override
                        public void onTransitionStart(Transition transition) {
                            // A restart marks the parent as suppressed again.
                            TransitionSuppressor.setSuppressed(parent, true);
                        }

                        @Override
                        public void onTransitionCancel(Transition transition) {
                            TransitionSuppressor.setSuppressed(parent, false);
                        }

                        @Override
                        public void onTransitionPause(Transition transition) {
                            // Pausing releases the parent and records the pause for
                            // onTransitionEnd.
                            TransitionSuppressor.setSuppressed(parent, false);
                            paused = true;
                        }
                    });
                }
                return anim;
            }
        }
        // Null is returned when no corner or clip differs, so the view is left at its end bounds.
        return null;
    }
}

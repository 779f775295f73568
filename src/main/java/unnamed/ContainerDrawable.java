package unnamed;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A drawable that shows one of its children at a time; the children live in a shared
 * ContainerState and the subclass picks which one is current.
 */
public abstract class ContainerDrawable extends Drawable implements Drawable.Callback {
    public ContainerState constantState;
    /**
     * -1 means nothing is shown.
     */
    public int currentIndex = -1;
    public Drawable currentDrawable;
    public Drawable lastDrawable;

    public void setConstantState(ContainerState state) {
        constantState = state;
    }

    public abstract ContainerState cloneConstantState();

    /** Attaches a child that is about to be shown to this drawable's callback, state and bounds. */
    public void prepareChild(Drawable child) {
        child.setCallback(this);
        // Passing restart as true starts an animated child over when it is shown.
        child.setVisible(isVisible(), true);
        child.setState(getState());
        child.setLevel(getLevel());
        child.setBounds(getBounds());
    }

    /** Shows child index (none when it is out of range); false when it is already shown. */
    public boolean selectDrawable(int index) {
        // Reselecting the shown child does nothing and reports no change.
        if (index == currentIndex) {
            return false;
        }
        if (currentDrawable != null) {
            // Hides the outgoing child without restarting it.
            currentDrawable.setVisible(false, false);
        }
        // An index out of range, including -1, clears the selection.
        if (index >= 0 && index < constantState.childCount) {
            currentDrawable = constantState.getChild(index);
            currentIndex = index;
            prepareChild(currentDrawable);
        } else {
            currentDrawable = null;
            currentIndex = -1;
        }
        invalidateSelf();
        return true;
    }

    @Override
    public boolean onStateChange(int[] state) {
        return currentDrawable != null && currentDrawable.setState(state);
    }

    @Override
    public Drawable mutate() {
        // Copies the shared state first, so mutating this drawable does not reach others built
        // from the same state.
        ContainerState clone = cloneConstantState();
        clone.mutate();
        setConstantState(clone);
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        if (currentDrawable != null) {
            currentDrawable.draw(canvas);
        }
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        if (currentDrawable != null) {
            currentDrawable.setBounds(bounds);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        // -1 means no intrinsic size, as Drawable defines it.
        return currentDrawable != null ? currentDrawable.getIntrinsicWidth() : -1;
    }

    @Override
    public int getIntrinsicHeight() {
        return currentDrawable != null ? currentDrawable.getIntrinsicHeight() : -1;
    }

    @Override
    public void setAlpha(int alpha) {
        if (currentDrawable != null) {
            currentDrawable.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (currentDrawable != null) {
            currentDrawable.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        // With nothing shown nothing is drawn, so the drawable reports itself transparent.
        return currentDrawable != null ? currentDrawable.getOpacity() : PixelFormat.TRANSPARENT;
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        // Invalidations from children that are not shown are ignored.
        if (who == currentDrawable) {
            invalidateSelf();
        }
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }

    /** The children of a container, shared by the drawables made from it. */
    public abstract static class ContainerState extends Drawable.ConstantState {
        public Drawable[] children;
        public int childCount;

        /** Copies orig's children (as new drawables where they can be), or starts with room for 10. */
        public ContainerState(ContainerState orig, ContainerDrawable owner, Resources res) {
            // A new state starts with room for ten children and none counted.
            if (orig == null) {
                children = new Drawable[10];
                return;
            }
            children = new Drawable[orig.children.length];
            childCount = orig.childCount;
            for (int i = 0; i < childCount; i++) {
                Drawable child = orig.children[i];
                ConstantState state = child.getConstantState();
                // A child without a constant state is shared with orig rather than copied.
                children[i] = state != null ? state.newDrawable(res) : child;
                // Points each child's callback at the new owner.
                children[i].setCallback(owner);
            }
        }

        public Drawable getChild(int index) {
            return children[index];
        }

        /** Gives every child its own state. */
        public void mutate() {
            for (int i = 0; i < childCount; i++) {
                children[i].mutate();
            }
        }

        @Override
        public int getChangingConfigurations() {
            return 0;
        }
    }
}

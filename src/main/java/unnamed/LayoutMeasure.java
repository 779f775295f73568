package unnamed;

/** The measuring side of {@link LayoutEngine}. */
public final class LayoutMeasure {

    /** Asks the widget's view for its size; clears measureRequested once it has one. */
    public interface LayoutContext {
        /**
         * Implementations read the behaviours, dimensions and strategy from cache and write the
         * measured fields back into it.
         */
        void measure(Anchor widget, LayoutCache cache);
    }

    /** What is asked (behaviours, current size) and what comes back. */
    public static class LayoutCache {
        public int horizontalBehavior;
        public int verticalBehavior;
        public int horizontalDimension;
        public int verticalDimension;
        public int measureStrategy;
        /**
         * Outputs: filled by the measurer, read back by the caller.
         */
        public int measuredWidth;
        public int measuredHeight;
        public int measuredBaseline;
        public boolean measuredHasBaseline;
    }
}

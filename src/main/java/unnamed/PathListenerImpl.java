package unnamed;

import java.util.BitSet;

/** Receives the shadow drawers of the four corners and four edges of a path being built. */
public class PathListenerImpl implements ShapePathProvider.PathListener {
    public final Shadows owner = new Shadows();

    public static class Shadows {
        /** Bits 0-3 corners, 4-7 edges: set while a part holds a shadow that can't be drawn. */
        public final BitSet shadowFlags = new BitSet(8);
        /**
         * Index i pairs with flag bit i; edge i pairs with bit 4 + i.
         */
        public final ShadowArcPath.ShadowDrawer[] cornerShadows = new ShadowArcPath.ShadowDrawer[4];
        public final ShadowArcPath.ShadowDrawer[] edgeShadows = new ShadowArcPath.ShadowDrawer[4];
    }
}

package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

import com.google.android.material.shadow.ShadowRenderer;

import java.util.List;

/** The shadow drawers of one corner or edge, kept with the transform they were placed by. */
public class ShadowSnapshot extends ShadowArcPath.ShadowDrawer {
    public final List<ShadowArcPath.ShadowDrawer> drawers;
    public final Matrix transform;

    public ShadowSnapshot(ShadowArcPath path, List<ShadowArcPath.ShadowDrawer> drawers, Matrix transform) {
        this.drawers = drawers;
        this.transform = transform;
    }

    @Override
    public void draw(Matrix matrix, ShadowRenderer renderer, int radius, Canvas canvas) {
        // Each drawer gets the stored transform, not the matrix argument, so the drawers keep the
        // placement they were recorded with.
        for (ShadowArcPath.ShadowDrawer drawer : drawers) {
            drawer.draw(transform, renderer, radius, canvas);
        }
    }
}

package unnamed;

/** A rounded corner: a quarter arc whose radius is the corner size times the interpolation. */
public class DefaultEdgeTreatment extends Painter {
    @Override
    public void apply(ShadowArcPath path, float angle, float interpolation, float radius) {
        // Interpolation 0 gives a square corner and 1 the full radius, e.g. 8 * 0.5 = 4.
        float r = radius * interpolation;
        path.reset(0.0F, r, 180.0F, 180.0F - angle);
        path.addArc(0.0F, 0.0F, 2 * r, 2 * r, 180.0F, angle);
    }
}

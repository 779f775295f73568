package unnamed;

/** A cut corner: a straight chamfer across the corner size times the interpolation. */
public class CutEdgeTreatment extends Painter {
    @Override
    public void apply(ShadowArcPath path, float angle, float interpolation, float radius) {
        // E.g. radius 20 at interpolation 0.5 cuts 10; interpolation 0 leaves no cut.
        float r = radius * interpolation;
        path.reset(0.0F, r, 180.0F, 180.0F - angle);
        // At an angle of 90 the line ends at (r, 0).
        path.addLine((float) Math.sin(Math.toRadians(angle)) * r, (float) Math.sin(Math.toRadians(90 - angle)) * r);
    }
}

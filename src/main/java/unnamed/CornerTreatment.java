package unnamed;

/**
 * The treatment of one side of a shape (ShapePathProvider holds it as the edge between two
 * corners). The plain treatment is a straight line along the side.
 */
public class CornerTreatment {
    public void apply(float length, float center, float interpolation, ShadowArcPath path) {
        // A straight line running the given length along the side.
        path.addLine(length, 0.0F);
    }
}

package unnamed;

public class Painter {
    public void apply(ShadowArcPath shadowArcPath, float z, final float translationZ, final float arcStartAngle) {
        // The base corner adds nothing to the path.
    }
}

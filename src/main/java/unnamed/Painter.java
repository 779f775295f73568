package unnamed;

public class Painter {
    public void apply(ShadowArcPath shadowArcPath, float z, final float translationZ, final float arcStartAngle) {
        // Every call throws a NullPointerException and never reads its arguments.
        throw null;
    }
}

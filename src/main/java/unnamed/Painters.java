package unnamed;

public class Painters {
    /** Corner family 1 is cut; 0 and any other value are rounded. */
    public static Painter forFamily(int family) {
        // Any family but 1 gets the rounded corner; a new instance on each call.
        return family == 1 ? new CutEdgeTreatment() : new DefaultEdgeTreatment();
    }
}

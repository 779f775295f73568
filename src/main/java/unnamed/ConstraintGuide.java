package unnamed;

/** A guideline: an invisible line other widgets attach to. */
public class ConstraintGuide extends Anchor {

    public ConstraintGuide() {
        // Zero size: only its position matters to the widgets attached to it.
        super(0, 0);
    }
}

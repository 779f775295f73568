package unnamed;

/**
 * Adds nothing; all behaviour comes from IndirectReaderBase, and being final, nothing extends it.
 */
public final class EmptyBaseView extends IndirectReaderBase {

}

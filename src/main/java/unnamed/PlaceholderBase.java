package unnamed;

/** An empty base for placeholder objects. */
public class PlaceholderBase {
}

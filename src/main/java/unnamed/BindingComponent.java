package unnamed;

/**
 * The data-binding component handed to every binding (none of the app's layouts needs one).
 */
public interface BindingComponent {
}

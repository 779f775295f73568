package unnamed;

/**
 * The data-binding component as the mapper names it; the same concept as BindingComponent.
 */
public interface DataBindingComponent extends BindingComponent {
}

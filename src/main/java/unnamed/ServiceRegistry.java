package unnamed;

/**
 * One service registration: the type it is registered under, its kind (1 = one of a set) and the
 * factory that supplies it.
 */
public class ServiceRegistry<T> {
    public final Class<?> key;
    public final int type;
    public final RequestSupplier factory;

    ServiceRegistry(Builder builder) {
        key = builder.key;
        type = builder.type;
        factory = builder.factory;
    }

    /**
     * Only the key is set here; type and factory stay 0 and null until the caller assigns them
     * before build.
     */
    public static Builder builderFor(Class<?> key) {
        Builder builder = new Builder();
        builder.key = key;
        return builder;
    }

    public static class Builder {
        public Class<?> key;
        public int type;
        public RequestSupplier factory;

        public ServiceRegistry build() {
            return new ServiceRegistry(this);
        }
    }
}

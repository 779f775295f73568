package unnamed;

/** The factory of a ServiceRegistry entry: it always supplies the same Request. */
public class RequestSupplier {
    public final Request request;
    public final int kind;

    public RequestSupplier(Request request, int kind) {
        this.request = request;
        this.kind = kind;
    }
}

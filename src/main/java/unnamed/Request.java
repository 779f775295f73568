/*
 * An immutable pair of strings, both set once in the constructor.
 */
package unnamed;

/** An address with its parameters. */
public class Request {
    public final String address;
    public final String parameters;

    public Request(String address, String parameters) {
        this.address = address;
        this.parameters = parameters;
    }
}

/*
 * IpEntry subtype whose only constructor passes its two strings straight through.
 */
package unnamed;

public class StringPairHolder extends IpEntry {
    public StringPairHolder(String first, String second) {
        super(first, second);
    }
}

/*
 * Holds two strings exactly as given, the first and second.
 */
package unnamed;

public class ResultItem {
    public String first;
    public String second;

    public ResultItem(String name, String value) {
        this.first = name;
        this.second = value;
    }
}

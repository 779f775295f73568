/*
 * Adds count to the string's length, where a null string counts as four characters ("null").
 */
package unnamed;

public final class LengthUtils {

    public static int  addLength(final String string, int count) {
        return String.valueOf(string).length() + count;
    }
}

/*
 * Joins three strings in order; any null argument appears as "null".
 */
package unnamed;

public final class StringConcat {
    public static String concat(String a, String b, String c) {
        return a + b + c;
    }
}

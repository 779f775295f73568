/*
 * Lazily builds one shared array holding 1 to 15, and values() hands out copies of it. purify
 * turns a 1-based index into a 0-based one and throws NullPointerException for 0.
 */
package unnamed;

public class StyleIndices {
    public static int[] indices;

    public static int[] values() {
        return (int[]) getIndices().clone();
    }

    public static synchronized int[] getIndices() {
        if (indices == null) {
            indices=createIdentityArray(15);
        }
        return indices;
    }

    public static int purify(int i) {
        if (i == 0)throw null;
        return i - 1;
    }

    // fills the array with 1..n
    public static int[] createIdentityArray(int n) {
        int[] a = new int[n];
        // Each pass stores i+1 into a[i], and that same value becomes the new i. For n=3 this
        // gives {1,2,3}.
        for (int i = 0; i < n; i=a[i]=i+1) ;
        return a;
    }
}

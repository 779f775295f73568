/*
 * Holds four fixed 32-character hex strings in a shared, mutable static list. The list is filled
 * once, when the class is first loaded.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class TestDeviceIds {
    public static List<String> testDeviceIds = new ArrayList<>();

    static {
        testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
        testDeviceIds.add("A8F89F9AD0662FA0932AE0B9BBD342B9");
        testDeviceIds.add("5D5A3A9D74FCC1317089DC52BD6D16BF");
        testDeviceIds.add("A28F836BF21DF5C197BDEA992BABCA31");
    }
}

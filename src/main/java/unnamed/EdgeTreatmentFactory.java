package unnamed;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads the system's neighbour (ARP) table.
 */
public class EdgeTreatmentFactory {

    /** The table in the kernel's text form: a header line, then "IP type flags MAC mask device". */
    public static String arpFile = "/proc/net/arp";

    /**
     * IP address to MAC address of every complete entry; an unreadable table gives none.
     */
    public static Map<String, String> getArpTable() {
        Map<String, String> table = new HashMap<>();
        try (BufferedReader reader = new BufferedReader(new FileReader(arpFile))) {
            // The first line is the column header and is skipped.
            String line = reader.readLine();
            while ((line = reader.readLine()) != null) {
                // Columns are split on any run of spaces or tabs; the MAC is the fourth column.
                String[] fields = line.trim().split("\\s+");
                // Incomplete entries have no MAC yet.
                if (fields.length > 3 && !fields[3].equals("00:00:00:00:00:00")) {
                    // A later line for the same IP replaces the earlier one.
                    table.put(fields[0], fields[3]);
                }
            }
        } catch (IOException e) {
            // Entries read before the failure are still returned.
            e.printStackTrace();
        }
        return table;
    }

    /** The IP address the table holds for mac, or null. */
    public static String getIpFromMac(String mac) {
        // The file is read again on every call.
        for (Map.Entry<String, String> entry : getArpTable().entrySet()) {
            // Case is ignored; a null mac matches nothing. If several IPs share the MAC, HashMap
            // order picks one.
            if (entry.getValue().equalsIgnoreCase(mac)) {
                return entry.getKey();
            }
        }
        return null;
    }
}

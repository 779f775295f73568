package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Scans the /24 an address is in: every address 1-254 is pinged, and each one that replies is
 * reported with its hostname and the MAC the neighbour table holds for it.
 */
public class SubnetCalculator {

    public interface Callback {
        void onSubnetResult(DeviceInfo deviceInfo);
    }

    public final Callback callback;

    public SubnetCalculator(Callback callback) {
        this.callback = callback;
    }

    /** Blocks until the scan is done; results are reported in address order on this thread. */
    public void scan(String ip) {
        String prefix = ip.substring(0, ip.lastIndexOf('.') + 1);
        // At most 32 probes run at once. After shutdown, queued probes still finish, but no new
        // ones are accepted.
        ExecutorService pool = Executors.newFixedThreadPool(32);
        List<Future<DeviceInfo>> probes = new ArrayList<>();
        for (int i = 1; i < 255; i++) {
            String host = prefix + i;
            probes.add(pool.submit(() -> probe(host)));
        }
        pool.shutdown();
        List<DeviceInfo> found = new ArrayList<>();
        for (Future<DeviceInfo> probe : probes) {
            try {
                // A null result means no reply. A probe that throws is printed and skipped, so one
                // bad host does not end the scan.
                if (probe.get() != null) {
                    found.add(probe.get());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Read after the probes, which fill the table.
        Map<String, String> arp = EdgeTreatmentFactory.getArpTable();
        for (DeviceInfo device : found) {
            device.macAddress = arp.get(device.ipAddress);
            callback.onSubnetResult(device);
        }
    }

    static DeviceInfo probe(String host) throws IOException {
        InetAddress address = InetAddress.getByName(host);
        PingResult ping = NetworkUtils.pingSafe(address, new Options(1));
        if (!ping.success) {
            return null;
        }
        DeviceInfo device = new DeviceInfo(address);
        device.time = ping.time;
        return device;
    }
}

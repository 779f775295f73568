/*
 * Static helpers for network diagnostics and small UI tasks. pingSafe calls executePing, which
 * runs the system ping or ping6 command once and parses its summary into a PingResult. When that
 * path throws anything other than an interruption, pingSafe measures reachability with
 * InetAddress.isReachable instead. sendWakeOnLan builds a magic packet and sends it over UDP, and
 * buildReport turns the fields of StateHolder and IpInfo into labeled lines through appendLabeled.
 * The other methods are standalone helpers for connectivity, URL encoding, address formatting, the
 * clipboard, the keyboard and null checks.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.ClipboardManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.selvirel.whatismyipaddress.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.URLEncoder;

public class NetworkUtils {

    /**
     * Pings the address, falling back to InetAddress.isReachable when the ping command fails.
     */
    static public PingResult pingSafe(InetAddress address, Options p) {

        // An interruption is reported as a plain failure. Any other exception, such as an
        // IOException from starting the process, falls through to the isReachable fallback.
        try {
            return executePing(address, p);
        } catch (InterruptedException e) {
            PingResult pingResult = new PingResult(address);
            pingResult.success = false;
            pingResult.error = "Interrupted";
            return pingResult;
        } catch (Exception e) {
            // Exceptions include SecurityException, NullPointerException
            PingResult pingResult = new PingResult(address);
            // A null address cannot be probed, so the result stays unsuccessful and has no error
            // text.
            if (null == address) {
                pingResult.success = false;
            } else {
                try {
                    long ping_start_time = System.nanoTime();
                    // The flags value is passed as the TTL and timeout as milliseconds, the same
                    // values executePing gives to -t and -W.
                    boolean reachable = address.isReachable(null, p.flags, p.timeout);
                    // Elapsed nanoseconds divided by one million give milliseconds, e.g.
                    // 12,500,000 ns becomes 12.5 ms. The time is recorded even when the host is
                    // unreachable.
                    pingResult.time = (System.nanoTime() - ping_start_time) / 1000000f; // ms
                    pingResult.success = reachable;
                    if (!pingResult.success) {
                        pingResult.error = "Timed Out";
                    }
                } catch (IOException e2) {
                    // An IO failure during the probe is reported through its message instead of
                    // being thrown.
                    pingResult.success = false;
                    pingResult.error = StringConcat.concat("IOException: ", e2.getMessage(), "");
                }
            }
            return pingResult;
        }
    }

    /**
     * Sends a wake-on-LAN magic packet for the given MAC address to the given host.
     *
     * @param ipAddress Address of the server
     * @param macAddress MAC address of the server
     */
    static public void sendWakeOnLan(String ipAddress, String macAddress) throws IOException {
        if (ipAddress == null)
            throw new IllegalArgumentException("Address cannot be null");
        // getByName resolves host names as well as literal addresses. A lookup failure throws
        // UnknownHostException, which leaves the method as the declared IOException.
        InetAddress address = InetAddress.getByName(ipAddress);
        if (address == null)
            throw new IllegalArgumentException("Address cannot be null");

        int port = Defaults.PORT;
        byte[] macBytes = new byte[6];
        // Colon and dash separators are both accepted, and exactly six groups are required. A null
        // MAC string throws NullPointerException here.
        String[] hex = macAddress.split("(\\:|\\-)");
        if (hex.length != 6) {
            throw new IllegalArgumentException("Invalid MAC address.");
        }
        try {
            for (int i = 0; i < 6; i++) {
                // Each group is parsed in base 16 and narrowed to a byte, so a value above FF
                // keeps only its low eight bits.
                macBytes[i] = (byte) Integer.parseInt(hex[i], 16);
            }
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Invalid hex digit in MAC address.");
        }

        // The magic packet is six 0xFF bytes followed by the MAC repeated 16 times, 6 + 16 × 6 =
        // 102 bytes.
        byte[] bytes = new byte[6 + 16 * macBytes.length];

        for (int i = 0; i < 6; i++) {
            bytes[i] = (byte) 0xff;
        }
        // Starting at offset 6 and stepping by 6 writes the 16 copies at offsets 6, 12 and so on
        // up to 96.
        for (int i = 6; i < bytes.length; i += macBytes.length) {
            System.arraycopy(macBytes, 0, bytes, i, macBytes.length);
        }

        // The packet goes to UDP port 9 on the resolved address.
        DatagramPacket packet = new DatagramPacket(bytes, bytes.length, address, 9);
        int repeats = 5;

        // The same packet is sent five times. Each send uses a new socket, and the finally block
        // closes it even if send throws.
        for (int i = 0; i < repeats; i++) {
            DatagramSocket socket = new DatagramSocket();
            try {
                socket.setSoTimeout(1000 * 10);
                socket.send(packet);
            } finally {
                socket.close();
            }
        }

    }

    static public ServiceRegistry<?> buildRequest(String address, String parameters){
        Request request = new Request(address,parameters);

        // The builder's type and factory fields are set directly, so the registry built here wraps
        // a RequestSupplier over the new Request.
        ServiceRegistry.Builder b = ServiceRegistry.builderFor(ViewRef.class);
        b.type = 1;
        b.factory = new RequestSupplier(request, 1);
        final ServiceRegistry dump = b.build();
        return  dump;
    }

    /**
     * Runs the system ping command once and parses its statistics.
     */
    public static PingResult executePing(InetAddress address, Options options) throws IOException, InterruptedException {
        // success stays false unless an average round-trip time is parsed. A null address returns
        // at once in that state.
        PingResult pingResult = new PingResult(address);

        if (null == address) {
            pingResult.success = false;
        } else {
            StringBuilder buffer = new StringBuilder();

            String pingExe = "ping";
            Runtime run = Runtime.getRuntime();

            // timeout is in milliseconds but ping -W takes whole seconds, so 2500 becomes 2 and
            // any value under 2000 becomes 1.
            int timeout = Math.max(options.timeout / 1000, 1); // Minimum value always 1
            // The flags value doubles as the TTL, and zero or negative values are raised to 1.
            int ttl = Math.max(options.flags, 1); // Minimum value always 1
            // Use the supplied address
            String addr = address.getHostAddress();

            if (null != addr) {
                // An address matching either IPv6 pattern switches the command to ping6. Any other
                // address goes through IpPatterns.checkHost before it is placed in the command
                // line.
                if (IpPatterns.IPV6_STD_PATTERN.matcher(addr).matches()
                        || IpPatterns.IPV6_COMPRESSED_PATTERN.matcher(addr).matches()) {
                    pingExe = "ping6";
                } else {
                    IpPatterns.checkHost(addr);
                }
            } else {
                // Use a hostname
                addr = address.getHostName();
            }
            Process proc = run.exec(pingExe + " -c 1 -W " + timeout + " -t " + ttl + " " + addr);
            // waitFor blocks until the process ends, so the exit code read next is final.
            proc.waitFor();
            int exit = proc.exitValue();
            switch (exit) {
                case 0:
                    // Output is read only for exit code 0. Each line gets its newline back, so the
                    // later search for " ms" followed by a newline can find the end of the
                    // statistics.
                    InputStreamReader reader = new InputStreamReader(proc.getInputStream());
                    BufferedReader buff = new BufferedReader(reader);
                    String line;
                    while ((line = buff.readLine()) != null) {
                        buffer.append(line);
                        buffer.append("\n");
                    }
                    buff.close();
                    proc.destroy();
                    String result = buffer.toString();
                    // This substring test runs before the other loss and host checks, so those
                    // checks only see output that does not contain "0% packet loss".
                    boolean hasPacketLoss = result.contains("0% packet loss");
                    String error = "unknown host";
                    if (hasPacketLoss) {
                        // raw is stored only in this branch, before the code checks whether the
                        // summary line was found.
                        int indexAvgStart = result.indexOf("/mdev = ");
                        int indexAvgEnd = result.indexOf(" ms\n", indexAvgStart);
                        pingResult.raw = result;
                        //If the ping replays values as expected
                        if ((indexAvgStart != -1) && (indexAvgEnd != -1)) {
                            // For example, with "rtt min/avg/max/mdev = 0.045/0.052/0.060/0.007
                            // ms" the match start plus 8 skips "/mdev = ". The text up to " ms" is
                            // split on "/", and element 1, 0.052, becomes the time.
                            int indexMinStart = indexAvgStart + 8;
                            String pingStatsStr = result.substring(indexMinStart, indexAvgEnd);
                            String stats[] = pingStatsStr.split("/");

                            pingResult.success = true;
                            pingResult.stats = pingStatsStr;
                            pingResult.time = Float.parseFloat(stats[1]); // avg
                            return pingResult;
                        } else {
                            // When the summary line is missing, the whole command output is kept
                            // in the error text.
                            error = StringConcat.concat("Error: ", result, "");
                        }
                    } else if (result.contains("100% packet loss")) {
                        error = "100% packet loss";
                    } else if (result.contains("% packet loss")) {
                        error = "partial packet loss";
                    } else if (result.contains("unknown host")) {
                        error = "unknown host";
                    } else {
                        error = "unknown error in getPingStats";
                    }
                    pingResult.error = error;
                    return pingResult;
                // Non-zero exits skip reading the output and only record an error text, and every
                // exit code other than 1 shares one message. Control then reaches the destroy call
                // below.
                case 1:
                    pingResult.error = "failed, exit = 1";
                    break;
                default:
                    pingResult.error = "error, exit = 2";
                    break;
            }
            // Failure finishes up here
            proc.destroy();
        }
        return pingResult;
    }

    /**
     * Returns false when there is no active network. A network that is still connecting counts as
     * available.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager m = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo i = m.getActiveNetworkInfo();
        return i != null && i.isConnectedOrConnecting();
    }

    public static String urlEncode(String value) {
        try {
            // Any failure, including a null value or the checked encoding exception, returns null
            // instead of throwing, so callers must handle null.
            return URLEncoder.encode(value, "utf-8");
        } catch (java.io.UnsupportedEncodingException ex) {
            return null;
        } catch (Throwable ex) {
            return null;
        }
    }

    /**
     * The lowest byte becomes the first octet, so 0x0100A8C0 gives 192.168.0.1.
     */
    public static String intToIp(int ipAddress) {
        return (ipAddress & 0xFF) + "." + ((ipAddress >> 8) & 0xFF) + "."
                + ((ipAddress >> 16) & 0xFF) + "." + ((ipAddress >> 24) & 0xFF);
    }

    /**
     * Chooses how to append a query parameter: "…/p?a=1" gives "&", and an address without "?"
     * gives "?".
     */
    public static String querySeparator(String address) {
        String s = address.contains("?") ? "&" : "?";

        return s;
    }

    /**
     * Null or empty values are skipped, so missing fields leave no label line. Each line that is
     * written ends with a newline.
     */
    public static void appendLabeled(StringBuilder sb, String label, String value) {
        if (value != null && value.length() > 0) {
            sb.append(label).append(" ").append(value).append('\n');
        }
    }

    /**
     * Each section is written only when its source object is non-null, in this order: last result,
     * IpInfo, then connection details. stateHolder itself must not be null.
     */
    static public String buildReport(StateHolder stateHolder, IpInfo ipInfo, Context context) {
        StringBuilder sb = new StringBuilder();

        if (stateHolder.lastResult != null) {
            appendLabeled(sb, context.getString(R.string.label_ip), stateHolder.lastResult.ip);
            appendLabeled(sb, context.getString(R.string.label_hostname), stateHolder.lastResult.hostname);
            appendLabeled(sb, context.getString(R.string.label_country), stateHolder.lastResult.country);
            appendLabeled(sb, context.getString(R.string.label_city), stateHolder.lastResult.city);
            appendLabeled(sb, context.getString(R.string.label_region), stateHolder.lastResult.region);
            appendLabeled(sb, context.getString(R.string.label_loc), stateHolder.lastResult.loc);
            appendLabeled(sb, context.getString(R.string.label_org), stateHolder.lastResult.org);
            appendLabeled(sb, context.getString(R.string.label_postal), stateHolder.lastResult.postal);
            appendLabeled(sb, context.getString(R.string.label_timezone), stateHolder.lastResult.timezone);
            appendLabeled(sb, context.getString(R.string.label_description), "");
        }

        if (ipInfo != null) {
            appendLabeled(sb, context.getString(R.string.label_local_ip), ipInfo.localIp);
            appendLabeled(sb, context.getString(R.string.label_local_ipv6), ipInfo.localIpv6);
            appendLabeled(sb, context.getString(R.string.label_gateway), ipInfo.gateway);
            appendLabeled(sb, context.getString(R.string.label_mask), ipInfo.mask);
            appendLabeled(sb, context.getString(R.string.label_dns1), ipInfo.dns1);
            appendLabeled(sb, context.getString(R.string.label_dns2), ipInfo.dns2);
        }

        if (stateHolder.owner != null) {
            appendLabeled(sb, context.getString(R.string.label_connection_type), stateHolder.owner.connectionType);
            appendLabeled(sb, context.getString(R.string.label_connection_subtype), stateHolder.owner.subtype);
            appendLabeled(sb, context.getString(R.string.label_operator), stateHolder.owner.operator);
            appendLabeled(sb, context.getString(R.string.label_ssid), stateHolder.owner.ssid);
        }
        return sb.toString();
    }

    /**
     * The toast text is the data_to_clipboard string, with the copied text passed as its format
     * argument.
     */
    public static void copyToClipboard(String text, Activity activity) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(text);
        String statusFmt = activity.getString(R.string.data_to_clipboard);
        String status = String.format(statusFmt, text);
        Toast.makeText(activity.getApplicationContext(), status, Toast.LENGTH_SHORT).show();
    }

    /**
     * With no focused view there is no window token to pass, so nothing is hidden.
     */
    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Returns the argument unchanged so the check can sit inside an expression. A null argument
     * throws with the given message.
     */
    public static <T> T checkNotNull(T obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }
        return obj;
    }
}

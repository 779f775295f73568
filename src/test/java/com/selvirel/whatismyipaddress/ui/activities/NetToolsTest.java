/*
 * Drives four network screens inside Robolectric, each against loopback addresses on this machine.
 * Each test sets a screen's input fields, clicks its button, then polls with waitFor until the
 * button is enabled again or a result appears, and reads the list back through rows. The subnet
 * and wake-on-LAN tests first call arp, which rewrites the static EdgeTreatmentFactory.arpFile;
 * that field is shared between tests, so each test that needs it sets it before starting its
 * screen.
 */
package com.selvirel.whatismyipaddress.ui.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.selvirel.whatismyipaddress.R;

import java.io.File;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import unnamed.EdgeTreatmentFactory;
import unnamed.IpPatterns;
import unnamed.ResultItem;

/** The ping, port scan, subnet and wake-on-LAN screens, against this machine only. */
@RunWith(RobolectricTestRunner.class)
public class NetToolsTest {

    /**
     * The subnet test expects this MAC in its row, and the wake test rebuilds the packet bytes
     * from it.
     */
    static final String MAC = "b8:27:eb:01:02:03";

    /**
     * Idles the main looper and sleeps 50 ms per round, for up to 300 rounds (about 15 s), so
     * results posted from background work reach the views; the last idle and assert fail the test
     * if the condition still does not hold.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    /**
     * Casts each adapter item to ResultItem and keeps only its first field, in adapter order.
     */
    static List<String> rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            rows.add(((ResultItem) adapter.getItem(i)).first);
        }
        return rows;
    }

    /** Points the neighbour table at a file holding one entry. */
    static void arp(String ip) throws Exception {
        // The header line comes first, then one entry with IP, HW type, flags, MAC, mask and
        // device in the header's column order; deleteOnExit removes the file when the JVM ends.
        File file = File.createTempFile("arp", ".txt");
        file.deleteOnExit();
        Files.write(file.toPath(), ("IP address HW type Flags HW address Mask Device\n"
                + ip + " 0x1 0x2 " + MAC + " * lo\n").getBytes());
        EdgeTreatmentFactory.arpFile = file.getPath();
    }

    @Test
    public void pingListsRepliesAndUnresolvableHostGivesErrorRow() throws Exception {
        PingIp activity = Robolectric.setupActivity(PingIp.class);
        activity.ipInput.setText("127.0.0.1");
        activity.pingButton.performClick();
        waitFor(activity.pingButton::isEnabled);
        for (String row : rows(activity.resultList)) {
            assertTrue(row, row.startsWith("Reply from 127.0.0.1: time="));
        }
        // Every row was checked above; here their count must equal PingIp.COUNT, and the first row
        // must use the primary dark colour.
        assertEquals(PingIp.COUNT, rows(activity.resultList).size());
        assertEquals(activity.getColor(R.color.colorPrimaryDark), (int) activity.rowColors.get(0));

        // The .invalid name does not resolve, so the run ends with one row holding the exception
        // text, and rowColors must hold exactly one entry, the error colour.
        activity.ipInput.setText("no-such-host.invalid");
        activity.pingButton.performClick();
        waitFor(activity.pingButton::isEnabled);
        assertTrue(rows(activity.resultList).get(0).startsWith("java.net.UnknownHostException"));
        assertEquals(Arrays.asList(activity.getColor(R.color.error)), activity.rowColors);
    }

    @Test
    public void checkHostRejectsShellCharacters() {
        IpPatterns.checkHost("localhost");
        // A command separator, a command substitution and a leading dash must each throw, while a
        // plain host name passes.
        for (String bad : new String[]{"127.0.0.1;id", "$(id)", "-f"}) {
            assertThrows(IllegalArgumentException.class, () -> IpPatterns.checkHost(bad));
        }
    }

    @Test
    public void scanFindsOpenPortOnlyAndUnknownHostToasts() throws Exception {
        try (ServerSocket open = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            int port = open.getLocalPort();
            PortScanning activity = Robolectric.setupActivity(PortScanning.class);
            activity.ipInput.setText("127.0.0.1");
            activity.fromInput.setText("" + port);
            // The range covers the open port and the next one, and only the open port may appear
            // as a row.
            activity.toInput.setText("" + (port + 1));
            activity.scanButton.performClick();
            waitFor(activity.scanButton::isEnabled);
            assertEquals(Arrays.asList("Port " + port), rows(activity.resultList));

            activity.ipInput.setText("no-such-host.invalid");
            activity.scanButton.performClick();
            waitFor(activity.scanButton::isEnabled);
            assertNotNull(ShadowToast.getLatestToast());
        }
    }

    @Test
    public void subnetScanReportsThisMachineAndCopiesItsMac() throws Exception {
        arp("127.0.0.1");
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.1"));
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);

        Subnet activity = Robolectric.setupActivity(Subnet.class);
        waitFor(() -> activity.listView.getAdapter() != null);
        int i = activity.ips.indexOf("127.0.0.1");
        assertEquals("127.0.0.1\n" + MAC + "\nRaspberry Pi Foundation", rows(activity.listView).get(i));

        // The click shows a Snackbar; idling lets it appear before its action view is looked up
        // and clicked, which puts the MAC on the clipboard.
        activity.listView.performItemClick(null, i, i);
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(MAC, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void wakeLogsMissingMacThenSendsMagicPacket() throws Exception {
        arp("127.0.0.9");
        WakeOnLan5 activity = Robolectric.setupActivity(WakeOnLan5.class);
        activity.ipInput.setText("127.0.0.10");
        activity.wakeButton.performClick();
        waitFor(activity.wakeButton::isEnabled);
        assertEquals(Arrays.asList("IP address: 127.0.0.10",
                "Could not fromIPAddress MAC address, cannot send WOL packet without it."), WakeOnLan5.logMessages);

        // The 10 s timeout makes receive throw instead of blocking forever if no packet arrives.
        try (DatagramSocket listener = new DatagramSocket(9, InetAddress.getByName("127.0.0.9"))) {
            listener.setSoTimeout(10000);
            activity.ipInput.setText("127.0.0.9");
            activity.wakeButton.performClick();
            // The buffer is larger than the expected 102 bytes, so packet.getLength checks the
            // exact size.
            DatagramPacket packet = new DatagramPacket(new byte[200], 200);
            listener.receive(packet);
            // Six 0xff bytes, then the MAC 16 times: i = 6 gives index i % 6 = 0, i = 11 gives 5,
            // and i = 12 starts the next copy.
            byte[] expected = new byte[102];
            Arrays.fill(expected, 0, 6, (byte) 0xff);
            for (int i = 6; i < 102; i++) {
                expected[i] = (byte) Integer.parseInt(MAC.split(":")[i % 6], 16);
            }
            assertArrayEquals(expected, Arrays.copyOf(packet.getData(), packet.getLength()));
            // receive can return before the screen logs and re-enables its button, so the test
            // waits before checking the log.
            waitFor(activity.wakeButton::isEnabled);
            assertTrue(WakeOnLan5.logMessages.contains("WOL Packet sent"));
        }
    }
}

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

    static final String MAC = "b8:27:eb:01:02:03";

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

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
        File file = File.createTempFile("arp", ".txt");
        file.deleteOnExit();
        Files.write(file.toPath(), ("IP address HW type Flags HW address Mask Device\n"
                + ip + " 0x1 0x2 " + MAC + " * lo\n").getBytes());
        EdgeTreatmentFactory.arpFile = file.getPath();
    }

    @Test
    public void pingListsRepliesAndUnresolvableHostGivesErrorRow() throws Exception {
        PingIp a = Robolectric.setupActivity(PingIp.class);
        a.ipInput.setText("127.0.0.1");
        a.pingButton.performClick();
        waitFor(a.pingButton::isEnabled);
        for (String row : rows(a.resultList)) {
            assertTrue(row, row.startsWith("Reply from 127.0.0.1: time="));
        }
        assertEquals(PingIp.COUNT, rows(a.resultList).size());
        assertEquals(a.getColor(R.color.colorPrimaryDark), (int) a.pingTimes.get(0));

        a.ipInput.setText("no-such-host.invalid");
        a.pingButton.performClick();
        waitFor(a.pingButton::isEnabled);
        assertTrue(rows(a.resultList).get(0).startsWith("java.net.UnknownHostException"));
        assertEquals(Arrays.asList(a.getColor(R.color.error)), a.pingTimes);
    }

    @Test
    public void checkHostRejectsShellCharacters() {
        IpPatterns.checkHost("localhost");
        for (String bad : new String[]{"127.0.0.1;id", "$(id)", "-f"}) {
            assertThrows(IllegalArgumentException.class, () -> IpPatterns.checkHost(bad));
        }
    }

    @Test
    public void scanFindsOpenPortOnlyAndUnknownHostToasts() throws Exception {
        try (ServerSocket open = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            int port = open.getLocalPort();
            PortScanning a = Robolectric.setupActivity(PortScanning.class);
            a.ipInput.setText("127.0.0.1");
            a.fromInput.setText("" + port);
            a.toInput.setText("" + (port + 1));
            a.scanButton.performClick();
            waitFor(a.scanButton::isEnabled);
            assertEquals(Arrays.asList("Port " + port), rows(a.resultList));

            a.ipInput.setText("no-such-host.invalid");
            a.scanButton.performClick();
            waitFor(a.scanButton::isEnabled);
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

        Subnet a = Robolectric.setupActivity(Subnet.class);
        waitFor(() -> a.listView.getAdapter() != null);
        int i = a.ips.indexOf("127.0.0.1");
        assertEquals("127.0.0.1\n" + MAC + "\nRaspberry Pi Foundation", rows(a.listView).get(i));

        a.listView.performItemClick(null, i, i);
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(MAC, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void wakeLogsMissingMacThenSendsMagicPacket() throws Exception {
        arp("127.0.0.9");
        WakeOnLan5 a = Robolectric.setupActivity(WakeOnLan5.class);
        a.ipInput.setText("127.0.0.10");
        a.wakeButton.performClick();
        waitFor(a.wakeButton::isEnabled);
        assertEquals(Arrays.asList("IP address: 127.0.0.10",
                "Could not fromIPAddress MAC address, cannot send WOL packet without it."), WakeOnLan5.logMessages);

        try (DatagramSocket listener = new DatagramSocket(9, InetAddress.getByName("127.0.0.9"))) {
            listener.setSoTimeout(10000);
            a.ipInput.setText("127.0.0.9");
            a.wakeButton.performClick();
            DatagramPacket packet = new DatagramPacket(new byte[200], 200);
            listener.receive(packet);
            byte[] expected = new byte[102];
            Arrays.fill(expected, 0, 6, (byte) 0xff);
            for (int i = 6; i < 102; i++) {
                expected[i] = (byte) Integer.parseInt(MAC.split(":")[i % 6], 16);
            }
            assertArrayEquals(expected, Arrays.copyOf(packet.getData(), packet.getLength()));
            waitFor(a.wakeButton::isEnabled);
            assertTrue(WakeOnLan5.logMessages.contains("WOL Packet sent"));
        }
    }
}

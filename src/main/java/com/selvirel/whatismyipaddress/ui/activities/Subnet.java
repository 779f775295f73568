package com.selvirel.whatismyipaddress.ui.activities;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import com.selvirel.netdiscover.NonScrollListView;
import com.selvirel.whatismyipaddress.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import unnamed.BaseActivity;
import unnamed.NetworkUtils;
import unnamed.ResultItem;
import unnamed.SubnetCalculator;
import unnamed.UiCallback;

/**
 * Lists the devices of the Wi-Fi subnet: address, MAC and the MAC's vendor, one row each.
 */
public class Subnet extends BaseActivity {

    /** Index-aligned: one entry per device found. */
    public ArrayList<String> macs = new ArrayList<>(), ips = new ArrayList<>();
    /** Row colours. */
    public ArrayList<Integer> rowColors = new ArrayList<>();
    public View layout;
    public NonScrollListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subnet);

        loadAdvert();

        layout = findViewById(R.id.layout);
        listView = findViewById(R.id.listView);

        new VendorLookupTask().execute();
    }

    /**
     * Scans the subnet, names each MAC's vendor from the OUI list (res/raw/oui: "AA:BB:CC Name"
     * lines) and shows the rows.
     */
    public class VendorLookupTask extends AsyncTask<Void, Void, Void> {

        public final Subnet outer = Subnet.this;

        @Override
        public Void doInBackground(Void... params) {
            WifiManager wifi = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // The address is 0 when there is no Wi-Fi connection.
            int ip = wifi.getConnectionInfo().getIpAddress();
            // Without a Wi-Fi address there is no subnet to scan.
            if (ip != 0) {
                new SubnetCalculator(new SubnetResultHandler(Subnet.this)).scan(NetworkUtils.intToIp(ip));
            }
            Map<String, String> vendors = new HashMap<>();
            Scanner oui = new Scanner(getResources().openRawResource(R.raw.oui));
            while (oui.hasNextLine()) {
                String line = oui.nextLine();
                // Every line needs at least 9 characters: the 8-character prefix, a space, then
                // the name.
                vendors.put(line.substring(0, 8), line.substring(9));
            }
            oui.close();
            ArrayList<ResultItem> rows = new ArrayList<>();
            for (int i = 0; i < ips.size(); i++) {
                // The MAC is upper-cased and cut to 8 characters to match the keys, so
                // "aa:bb:cc:11:22:33" looks up "AA:BB:CC". A shorter MAC is used whole.
                String mac = macs.get(i), vendor = vendors.get(mac.toUpperCase().substring(0, Math.min(8, mac.length())));
                // One row holds three lines and an empty value.
                rows.add(new ResultItem(ips.get(i) + "\n" + mac + "\n" + (vendor == null ? "Unknown vendor" : vendor), ""));
            }
            // This method touches no views; the rows reach the UI through UiCallback.
            runOnUiThread(new UiCallback(this, rows));
            return null;
        }
    }
}

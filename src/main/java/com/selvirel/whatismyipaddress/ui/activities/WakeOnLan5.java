/*
 * Screen that sends a Wake-on-LAN packet to a typed IP address and lists each step it took.
 * WakeOnLanTask works in the background: it looks the IP up in the table from
 * EdgeTreatmentFactory.getArpTable to get a MAC address, then calls NetworkUtils.sendWakeOnLan. It
 * records every step through appendLog in the static logTitles and logMessages lists. When it
 * finishes, it hides the spinner, re-enables the button and turns those two lists into rows of the
 * result list. appendLog needs both lists to be non-null before the task runs.
 */
package com.selvirel.whatismyipaddress.ui.activities;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.selvirel.netdiscover.NonScrollListView;
import com.selvirel.whatismyipaddress.R;

import java.io.IOException;
import java.util.ArrayList;

import unnamed.BaseActivity;
import unnamed.EdgeTreatmentFactory;
import unnamed.ItemClickListener;
import unnamed.NetworkUtils;
import unnamed.ResultItem;
import unnamed.ResultListAdapter;
import unnamed.WakeOnLanClickListener;

public class WakeOnLan5 extends BaseActivity {

    public String statusText;
    public ScrollView scrollView;
    public EditText ipInput;
    public NonScrollListView resultList;
    public SpinKitView progressView;
    public Button wakeButton;

    //Array list for storing Log Data
    public static ArrayList<String> logTitles, logMessages;

    /**
     * Add a new log statement
     *
     * @param message Log message to add into the list
     */
    public static void appendLog(String message) {
        // Each message gets an empty title so the two lists stay the same length, which
        // onPostExecute relies on when it pairs them by index.
        logTitles.add("");
        logMessages.add(message);
    }

    /**
     * Called when the activity is first created.
     *
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wakeonlan);

        loadAdvert();

        ipInput = findViewById(R.id.ip);
        resultList = findViewById(R.id.listView);
        progressView = findViewById(R.id.spin_kit);
        wakeButton = findViewById(R.id.dns);
        scrollView = findViewById(R.id.layout);

        // One listener class handles both views, and the integer picks the action: 0 for the wake
        // button and 1 for the back view.
        wakeButton.setOnClickListener(new WakeOnLanClickListener(this,0));
        findViewById(R.id.back).setOnClickListener(new WakeOnLanClickListener(this,1));
    }

    /**
     * AsyncTask which looks up the MAC address of the given IP address,
     * sends a Wake-on-LAN packet to it and shows the log in the listview.
     */
    public class WakeOnLanTask extends AsyncTask<Void, Void, Void> {

        public final WakeOnLan5 outer = WakeOnLan5.this;
        public String ipAddress;

        public WakeOnLanTask(String ipAddress) {
            this.ipAddress = ipAddress;

        }

        @Override
        public void onPreExecute() {

        }

        @Override
        public Void doInBackground(Void... params) {
            try {

                appendLog("IP address: " + this.ipAddress);
                // A null IP skips the lookup. Either that, or an IP missing from the table, leaves
                // macAddress null and no packet is sent.
                String macAddress = this.ipAddress == null ? null : EdgeTreatmentFactory.getArpTable().get(this.ipAddress);

                if (macAddress == null) {
                    appendLog("Could not fromIPAddress MAC address, cannot send WOL packet without it.");
                } else {
                    appendLog("MAC address: " + macAddress);
                    // The MAC is mapped back to an IP only so it can be logged; the send below
                    // still uses the typed ipAddress.
                    appendLog("IP address2: " + EdgeTreatmentFactory.getIpFromMac(macAddress));

                    try {
                        NetworkUtils.sendWakeOnLan(this.ipAddress, macAddress);
                        appendLog("WOL Packet sent");
                    } catch (
                            IOException e)
                    {
                        // A send failure is logged by its message, so it appears as a row in the
                        // result list and not only in the stack trace.
                        appendLog(e.getMessage());
                        e.printStackTrace();
                    } finally {
                    }
                }

            } catch(
                    Exception e) {
                // Any other failure, such as one from the table lookup, is only printed; rows
                // appended before it are still shown.
                e.printStackTrace();
            }

            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            progressView.setVisibility(View.GONE);
            wakeButton.setEnabled(true);
            // With no log rows, a single "No Data Found" row is shown and no item click listener
            // is set.
            if(logTitles.size() > 0) {
                ArrayList<ResultItem> items = new ArrayList<>();
                ArrayList<Integer> labelColor = new ArrayList<>();
                for (int i = 0; i < logTitles.size(); i++) {
                    items.add(new ResultItem(logTitles.get(i), logMessages.get(i)));
                    // Every row gets colorPrimaryDark, which keeps the colour list the same length
                    // as the items.
                    labelColor.add(getResources().getColor(R.color.colorPrimaryDark));
                }
                ResultListAdapter listAdapter = new ResultListAdapter(items, WakeOnLan5.this, "WakeOnLan5", labelColor);
                resultList.setAdapter(listAdapter);
                resultList.setOnItemClickListener(new ItemClickListener(this));
            }else{
                ArrayList<ResultItem> items = new ArrayList<>();
                ArrayList<Integer> labelColor = new ArrayList<>();
                items.add(new ResultItem("No Data Found", ""));
                labelColor.add(getResources().getColor(R.color.colorPrimaryDark));
                ResultListAdapter listAdapter = new ResultListAdapter(items, WakeOnLan5.this, "WakeOnLan5", labelColor);
                resultList.setAdapter(listAdapter);

            }
        }

    }
}

package com.selvirel.whatismyipaddress.ui.activities;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.selvirel.netdiscover.NonScrollListView;
import com.selvirel.whatismyipaddress.R;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.BaseActivity;
import unnamed.ItemClickListener;
import unnamed.WhoisClickListener;

/**
 * Looks up the DNS records of an entered domain through the DNS JSON service beside the whois
 * service, and lists one row per record: its type and its data.
 */
public class DNSLookup extends BaseActivity {

    /** The values of the rows shown; ClipboardCopyListener copies from here. */
    public static List<String> resultValues = new ArrayList<>();

    public EditText domainInput;
    public NonScrollListView resultList;
    public SpinKitView progressView;
    public Button lookupButton;
    public ScrollView container;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dnslookup);

        loadAdvert();

        domainInput = findViewById(R.id.ip);
        resultList = findViewById(R.id.listView);
        progressView = findViewById(R.id.spin_kit);
        lookupButton = findViewById(R.id.dns_lookup);
        container = findViewById(R.id.layout);

        // A null from checkedInput starts no lookup.
        lookupButton.setOnClickListener(v -> {
            String domain = WhoisClickListener.checkedInput(this, domainInput);
            if (domain != null) {
                new LookupTask(domain).execute();
            }
        });
        findViewById(R.id.back).setOnClickListener(v -> finish());
    }

    /** Fetches the records off the UI thread, then shows the rows. */
    public class LookupTask extends AsyncTask<Void, Void, Void> {

        public final DNSLookup outer = DNSLookup.this;
        public final Activity host = DNSLookup.this;
        public final String domain;
        final ArrayList<String> keys = new ArrayList<>(), values = new ArrayList<>();

        public LookupTask(String domain) {
            this.domain = domain;
        }

        @Override
        public void onPreExecute() {
            // Stays disabled until onPostExecute, so one press cannot start a second lookup over a
            // running one.
            lookupButton.setEnabled(false);
            progressView.setVisibility(View.VISIBLE);
        }

        @Override
        public Void doInBackground(Void... params) {
            try {
                // The domain is URL-encoded so characters like & or spaces cannot break the query
                // string.
                JSONObject json = new JSONObject(IPNetBlocks.fetch("https://www.whoisxmlapi.com/whoisserver/DNSService?apiKey=YOUR_API_KEY&domainName="
                        + URLEncoder.encode(domain, "UTF-8") + "&type=_all&outputFormat=JSON"));
                if (json.has("DNSData")) {
                    JSONArray records = json.getJSONObject("DNSData").getJSONArray("dnsRecords");
                    for (int i = 0; i < records.length(); i++) {
                        JSONObject record = records.getJSONObject(i);
                        // rawText is a zone-file line: name, ttl, class, type, then the data.
                        String[] fields = record.getString("rawText").split("\\s+", 5);
                        keys.add(record.getString("dnsType"));
                        // With the limit of 5, spaces inside the data stay in fields[4]. For
                        // example, "example.com. 300 IN MX 10 mail.example.com." gives "10
                        // mail.example.com.". A line with fewer than five fields is shown whole.
                        values.add(fields.length == 5 ? fields[4] : record.getString("rawText"));
                    }
                } else {
                    // Without DNSData, the ErrorMessage object becomes the rows. If that is
                    // missing too, getJSONObject throws and the catch below keeps what was added.
                    IPNetBlocks.addRows(keys, values, "", json.getJSONObject("ErrorMessage"));
                }
            } catch (Exception e) {
                // Any failure, network included, leaves the lists as filled so far. Empty lists
                // end as the "No Data Found" row.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            progressView.setVisibility(View.GONE);
            lookupButton.setEnabled(true);
            // From here on the static list is this task's values, index-aligned with the rows
            // shown.
            resultValues = values;
            // Item clicks are wired only for real rows, never for the placeholder.
            if (IPNetBlocks.showRows(DNSLookup.this, resultList, keys, values)) {
                resultList.setOnItemClickListener(new ItemClickListener(this));
            }
        }
    }
}

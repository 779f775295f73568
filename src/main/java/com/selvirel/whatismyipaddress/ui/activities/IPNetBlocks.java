package com.selvirel.whatismyipaddress.ui.activities;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.selvirel.netdiscover.NonScrollListView;
import com.selvirel.whatismyipaddress.R;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.BaseActivity;
import unnamed.ItemClickListener;
import unnamed.ResultItem;
import unnamed.ResultListAdapter;
import unnamed.WhoisClickListener;

/**
 * Fetches the network blocks that hold an entered IP address from the IP netblocks JSON service
 * beside the whois service, and lists every field of each block as a key/value row.
 */
public class IPNetBlocks extends BaseActivity {

    public EditText ipInput;
    public NonScrollListView resultList;
    public SpinKitView progressView;
    public Button fetchButton;
    public ScrollView resultScrollView;
    /** The values of the rows shown; ActionCopyListener copies from here. */
    public ArrayList<String> resultValues = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ipnetblocks);

        loadAdvert();

        ipInput = findViewById(R.id.ip);
        resultList = findViewById(R.id.listView);
        progressView = findViewById(R.id.spin_kit);
        fetchButton = findViewById(R.id.netblocks);
        resultScrollView = findViewById(R.id.layout);

        fetchButton.setOnClickListener(v -> {
            String ip = WhoisClickListener.checkedInput(this, ipInput);
            if (ip != null) {
                new FetchNetBlocksTask(ip).execute();
            }
        });
        findViewById(R.id.back).setOnClickListener(v -> finish());
    }

    /** Fetches and flattens the blocks off the UI thread, then shows the rows. */
    public class FetchNetBlocksTask extends AsyncTask<Void, Void, Void> {

        public final IPNetBlocks outer = IPNetBlocks.this;
        public final String ip;
        final ArrayList<String> keys = new ArrayList<>(), values = new ArrayList<>();

        public FetchNetBlocksTask(String ip) {
            this.ip = ip;
        }

        @Override
        public void onPreExecute() {
            fetchButton.setEnabled(false);
            progressView.setVisibility(View.VISIBLE);
        }

        @Override
        public Void doInBackground(Void... params) {
            try {
                // The address is URL-encoded before it goes into the query string.
                JSONObject json = new JSONObject(fetch("https://ip-netblocks.whoisxmlapi.com/api/v2?apiKey=YOUR_API_KEY&ip="
                        + URLEncoder.encode(ip, "UTF-8")));
                if (json.has("result")) {
                    JSONArray blocks = json.getJSONObject("result").getJSONArray("inetnums");
                    for (int i = 0; i < blocks.length(); i++) {
                        // A header row with an empty value keeps keys and values index-aligned.
                        // Blocks are numbered from 1, so index 0 shows "Block 1:".
                        keys.add("Block " + (i + 1) + ":");
                        values.add("");
                        // The key starts empty so a block's first-level names appear alone,
                        // upper-cased.
                        addRows(keys, values, "", blocks.get(i));
                    }
                } else {
                    // The service's error answer: its code and messages
                    addRows(keys, values, "", json);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            progressView.setVisibility(View.GONE);
            fetchButton.setEnabled(true);
            // Later copies read the list of the lookup now shown.
            resultValues = values;
            if (showRows(IPNetBlocks.this, resultList, keys, values)) {
                resultList.setOnItemClickListener(new ItemClickListener(this));
            }
        }
    }

    /** Fetches a URL and returns its body. */
    static String fetch(String url) throws Exception {
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
    }

    /**
     * One row per plain value; keys of nested objects are joined and upper-cased ("AS ASN"), and
     * each element of an array gets its own row under the same key.
     */
    static void addRows(List<String> keys, List<String> values, String key, Object value) throws Exception {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            for (Iterator<String> it = object.keys(); it.hasNext(); ) {
                String name = it.next();
                // Recursion goes as deep as the JSON nests.
                addRows(keys, values, (key + " " + name.toUpperCase()).trim(), object.get(name));
            }
        } else if (value instanceof JSONArray) {
            for (int i = 0; i < ((JSONArray) value).length(); i++) {
                addRows(keys, values, key, ((JSONArray) value).get(i));
            }
        } else {
            keys.add(key);
            values.add(String.valueOf(value));
        }
    }

    /** Shows the rows, or one "No Data Found" row; returns whether there were rows. */
    static boolean showRows(Context context, ListView list, List<String> keys, List<String> values) {
        ArrayList<ResultItem> items = new ArrayList<>();
        for (int i = 0; i < keys.size(); i++) {
            items.add(new ResultItem(keys.get(i), values.get(i)));
        }
        if (items.isEmpty()) {
            items.add(new ResultItem("No Data Found", ""));
        }
        // Label colours are read only in "Ping" mode.
        list.setAdapter(new ResultListAdapter(items, context, context.getClass().getSimpleName(), new ArrayList<>()));
        // The answer comes from keys, not items, so the placeholder row counts as no data.
        return !keys.isEmpty();
    }
}

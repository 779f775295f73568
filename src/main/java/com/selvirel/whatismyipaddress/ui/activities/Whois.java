/*
 * Screen that fetches WHOIS data for a typed domain from a web service and lists it as label/value
 * rows. WhoisClickListener is attached to the search button with code 0 and to the back view with
 * code 1. WhoisTask disables the search button and shows the spinner, sends a GET request on a
 * background thread and hands the body to parseResponse. parseResponse fills resultKeys and
 * resultValues. onPostExecute restores the button and spinner and turns those lists into adapter
 * rows.
 */
package com.selvirel.whatismyipaddress.ui.activities;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.selvirel.netdiscover.NonScrollListView;
import com.selvirel.whatismyipaddress.R;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

import unnamed.BaseActivity;
import unnamed.ItemClickListener;
import unnamed.ResultItem;
import unnamed.ResultListAdapter;
import unnamed.WhoisClickListener;

public class Whois extends BaseActivity {

    public static final int defaultCode = 0;

    public EditText ipInput;
    public NonScrollListView resultList;
    public SpinKitView progressView;
    public Button searchButton;
    public ScrollView scrollView;
    /**
     * Parallel lists in which the value at index i belongs to the key at index i. parseResponse
     * writes them on the background thread, and onPostExecute reads them on the main thread
     * afterwards.
     */
    public ArrayList<String> resultKeys, resultValues;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whois);

        loadAdvert();

        ipInput = findViewById(R.id.ip);
        resultList = findViewById(R.id.listView);
        progressView = findViewById(R.id.spin_kit);
        searchButton = findViewById(R.id.whois);
        scrollView = findViewById(R.id.layout);

        // The integer selects the listener's action: 0 for the search button and 1 for the back
        // view.
        searchButton.setOnClickListener(new WhoisClickListener(this, 0));
        findViewById(R.id.back).setOnClickListener(new WhoisClickListener(this, 1));
    }

    public class WhoisTask extends AsyncTask<Void, Void, Void> {

        public final Whois outer = Whois.this;
        public String queryDomain;

        public WhoisTask(String queryDomain) {
            this.queryDomain = queryDomain;
        }

        @Override
        public void onPreExecute() {
            // The button stays disabled for the whole lookup, so no second lookup can be started
            // from it until onPostExecute re-enables it.
            searchButton.setEnabled(false);
            progressView.setVisibility(View.VISIBLE);
        }

        @Override
        public Void doInBackground(Void... params) {
            try {

                OkHttpClient client = new OkHttpClient();

                // The domain is URL-encoded as UTF-8, so for example "a b.com" is sent as
                // "a+b.com".
                String url = "https://www.whoisxmlapi.com/whoisserver/WhoisService?apiKey=YOUR_API_KEY&domainName=" + URLEncoder.encode(queryDomain, "UTF-8") + "&outputFormat=JSON";
                Request request = new Request.Builder()
                        .url(url)
                        .method("GET", null)
                        .build();
                // This is a blocking network call, which doInBackground allows because it runs off
                // the main thread.
                Response response = client.newCall(request).execute();
                // The whole body is read as a string and parsed whatever the HTTP status, so an
                // error reply goes through parseResponse the same way.
                String jsonData = response.body().string();

                // parseResponse swaps the activity's lists, and onPostExecute reads them only
                // after this method returns.
                parseResponse(Whois.this, jsonData);

            } catch (Exception e) {
                // Network and encoding failures are only printed. onPostExecute then shows
                // whatever the lists hold, which is the "No Data Found" row when they are empty.
                e.printStackTrace();
            }

            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            progressView.setVisibility(View.GONE);
            searchButton.setEnabled(true);
            // Rows become clickable through ItemClickListener only when there is data; the
            // placeholder row gets no listener.
            if(resultKeys.size() > 0) {
                ArrayList<ResultItem> items = new ArrayList<>();
                ArrayList<Integer> labelColor = new ArrayList<>();
                for (int i = 0; i < resultKeys.size(); i++) {
                    items.add(new ResultItem(resultKeys.get(i), resultValues.get(i)));
                    labelColor.add(getResources().getColor(R.color.colorPrimaryDark));
                }
                ResultListAdapter listAdapter = new ResultListAdapter(items, Whois.this, "Whois", labelColor);
                resultList.setAdapter(listAdapter);
                resultList.setOnItemClickListener(new ItemClickListener(this));
            }else{

                ArrayList<ResultItem> items = new ArrayList<>();
                ArrayList<Integer> labelColor = new ArrayList<>();
                items.add(new ResultItem("No Data Found", ""));
                labelColor.add(getResources().getColor(R.color.colorPrimaryDark));
                ResultListAdapter listAdapter = new ResultListAdapter(items, Whois.this, "Whois", labelColor);
                resultList.setAdapter(listAdapter);
            }
        }

    }

    /**
     * Builds the key/value rows from the response: error message fields first, then record fields
     * in the fixed order below. Invalid JSON throws in the constructor before the lists are
     * replaced, so the lists WhoisClickListener emptied for the lookup stay empty; a failure later
     * leaves only the rows added so far.
     */
    public static void parseResponse(Whois mainActivity, String response) {

        try {
            JSONObject jObj = new JSONObject(response);
            // New lists are assigned only after the JSON has parsed, replacing earlier results
            // rather than appending to them.
            mainActivity.resultKeys = new ArrayList<>();
            mainActivity.resultValues = new ArrayList<>();

            // Error fields are read before the record, so an error reply without a WhoisRecord
            // still yields rows. Each key is upper-cased, so "msg" becomes "MSG".
            if (jObj.has("ErrorMessage")) {
                JSONObject errorMessageObj = jObj.getJSONObject("ErrorMessage");
                Iterator<String> keys = errorMessageObj.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    mainActivity.resultKeys.add(key.toUpperCase());
                    mainActivity.resultValues.add(errorMessageObj.getString(key));
                }
            }

            if (jObj.has("WhoisRecord")) {
                JSONObject whoisRecordObj = jObj.getJSONObject("WhoisRecord");

                // Top-level record fields get fixed labels and are added only when present, so an
                // absent field leaves no row.
                if (whoisRecordObj.has("createdDate")) {
                    mainActivity.resultKeys.add("Created Date");
                    mainActivity.resultValues.add(whoisRecordObj.getString("createdDate"));
                }

                if (whoisRecordObj.has("updatedDate")) {
                    mainActivity.resultKeys.add("Updated Date");
                    mainActivity.resultValues.add(whoisRecordObj.getString("updatedDate"));
                }

                if (whoisRecordObj.has("expiresDate")) {
                    mainActivity.resultKeys.add("Expires Date");
                    mainActivity.resultValues.add(whoisRecordObj.getString("expiresDate"));
                }

                if (whoisRecordObj.has("registrant")) {
                    // A header row with an empty value opens the registrant group. The group's own
                    // keys follow, upper-cased, in the order the JSON object iterates them.
                    mainActivity.resultKeys.add("Registrant:");
                    mainActivity.resultValues.add("");

                    // getJSONObject throws if registrant is not an object, which ends parsing
                    // after the header row has already been added.
                    JSONObject registrantObj = whoisRecordObj.getJSONObject("registrant");
                    Iterator<String> keys = registrantObj.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        mainActivity.resultKeys.add(key.toUpperCase());
                        mainActivity.resultValues.add(registrantObj.getString(key));
                    }
                }

                if (whoisRecordObj.has("administrativeContact")) {
                    mainActivity.resultKeys.add("Administrative Contact:");
                    mainActivity.resultValues.add("");
                    JSONObject administrativeContactObj = whoisRecordObj.getJSONObject("administrativeContact");
                    Iterator<String> keys = administrativeContactObj.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        mainActivity.resultKeys.add(key.toUpperCase());
                        mainActivity.resultValues.add(administrativeContactObj.getString(key));
                    }
                }

                if (whoisRecordObj.has("technicalContact")) {
                    // This label keeps a trailing space, unlike the other group headers.
                    mainActivity.resultKeys.add("Technical Contact: ");
                    mainActivity.resultValues.add("");
                    JSONObject technicalContactObj = whoisRecordObj.getJSONObject("technicalContact");
                    Iterator<String> keys = technicalContactObj.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        mainActivity.resultKeys.add(key.toUpperCase());
                        mainActivity.resultValues.add(technicalContactObj.getString(key));
                    }
                }

                if (whoisRecordObj.has("nameServers")) {
                    mainActivity.resultKeys.add("Name Servers:");
                    mainActivity.resultValues.add("");

                    // Name servers are read as an object, giving one row per key; a JSON array
                    // here would throw and stop parsing at the header row.
                    JSONObject nameServersObj = whoisRecordObj.getJSONObject("nameServers");
                    Iterator<String> keys = nameServersObj.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        mainActivity.resultKeys.add(key.toUpperCase());
                        mainActivity.resultValues.add(nameServersObj.getString(key));
                    }
                }

                // These fields are added after the contact groups, so they appear at the end of
                // the list.
                if (whoisRecordObj.has("domainName")) {
                    mainActivity.resultKeys.add("Domain Name");
                    mainActivity.resultValues.add(whoisRecordObj.getString("domainName"));
                }

                if (whoisRecordObj.has("contactEmail")) {
                    mainActivity.resultKeys.add("Contact Email");
                    mainActivity.resultValues.add(whoisRecordObj.getString("contactEmail"));
                }

                if (whoisRecordObj.has("domainNameExt")) {
                    mainActivity.resultKeys.add("Domain Name Ext");
                    mainActivity.resultValues.add(whoisRecordObj.getString("domainNameExt"));
                }

                if (whoisRecordObj.has("estimatedDomainAge")) {
                    mainActivity.resultKeys.add("Estimated Domain Age");
                    mainActivity.resultValues.add(whoisRecordObj.getString("estimatedDomainAge"));
                }
            }

        } catch (Exception e) {
            // Errors are only printed, so the caller cannot tell a failed parse from an empty
            // result.
            e.printStackTrace();
        }
    }

}

/*
 * Looks up location and network details for a host name or IP address typed by the user, or for
 * the device's own public address, and shows them as a list of labelled rows with a map. When the
 * view is created it restores the last query from shared preferences and, if the network is
 * available and the field is not blank, starts an IpFetchTask. The task reads the query on the UI
 * thread, fetches JSON in the background, and parseResponse fills the parallel labels and values
 * lists and the static latitude, longitude, isp, asName and publicIp fields. onPostExecute then
 * either shows errorMessage in a toast or builds the list adapter, requests the map and saves the
 * query.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.selvirel.netdiscover.NonScrollListView;
import com.selvirel.whatismyipaddress.R;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class IpLookupFragment extends Fragment implements OnMapReadyCallback {

    /**
     * Set by parseResponse when the server reports a failure or the JSON cannot be read, and reset
     * to empty in onPreExecute, so a non-empty value in onPostExecute means the current lookup
     * failed.
     */
    public String errorMessage = "";
    public SharedPreferences prefs;
    public SupportMapFragment mapFragment;

    public ImageView searchButton;
    public EditText ipInput;
    public NonScrollListView resultList;
    public SpinKitView progressView;
    public RelativeLayout mapContainer;
    public Button myIpButton;
    public Display display;
    public Point screenSize;
    /**
     * Parallel lists: the label at index i names the value at index i. Every branch of
     * parseResponse adds to both together and the catch in doInBackground clears both, so
     * onPostExecute can pair them by index into ResultItem rows.
     */
    public ArrayList<String> labels = new ArrayList<>(), values = new ArrayList<>();
    /**
     * Static, so these hold the values of the latest lookup for every instance of the fragment; a
     * key missing from a later response leaves the earlier value in place.
     */
    public static String latitude = "", longitude = "", isp = "", asName = "", publicIp = "";
    public int screenHeight;
    /**
     * When true, onPreExecute sends an empty query instead of the input text, and onPostExecute
     * replaces the input text with the returned public IP.
     */
    public Boolean useOwnIp = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        hashCode();

        // Preferences file where onPostExecute stores the query of the last lookup that returned
        // rows, under the key "ip".
        prefs = getContext().getSharedPreferences("IP Tools", Context.MODE_PRIVATE);

        searchButton = view.findViewById(R.id.search);
        ipInput = view.findViewById(R.id.ip);
        resultList = view.findViewById(R.id.listView);
        progressView = view.findViewById(R.id.spin_kit);
        mapContainer = view.findViewById(R.id.mapView);
        myIpButton = view.findViewById(R.id.myIp);
        RelativeLayout layout = view.findViewById(R.id.layout);

        display = getActivity().getWindowManager().getDefaultDisplay();
        screenSize = new Point();
        display.getSize(screenSize);
        int screenWidth = screenSize.x;
        screenHeight = screenSize.y;

        // Restores the last successful query; on first run the field gets the bundled default
        // string resource instead.
        if (prefs.contains("ip")) {
            ipInput.setText(prefs.getString("ip", "www.google.com"));
        } else {
            ipInput.setText(R.string.www_google);
        }

        // The second argument tells ActionClickListener which action to run; this fragment passes
        // 0 for the search icon, 1 for the myIp button and 2 for the speedTest view.
        searchButton.setOnClickListener(new ActionClickListener(IpLookupFragment.this, 0));
        myIpButton.setOnClickListener(new ActionClickListener(IpLookupFragment.this, 1));

        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            // Only text that is exactly empty or one to four spaces counts as blank here; in that
            // case a toast is shown and no automatic lookup starts.
            if (ipInput == null || TextInputValidator.isTextEqual(ipInput, "") || TextInputValidator.isTextEqual(ipInput, " ") || TextInputValidator.isTextEqual(ipInput, "  ") || TextInputValidator.isTextEqual(ipInput, "   ") || TextInputValidator.isTextEqual(ipInput, "    ")) {
                ToastFactory.makeToast(getContext(), "PROVIDE IP OR WEB ADDRESS", ResourceUtils.getDrawable(getContext(), R.drawable.ic_cancel), ResourceUtils.getColor(getContext(), R.color.error), ResourceUtils.getColor(getContext(), R.color.white), Toast.LENGTH_SHORT, true, true).show();
            } else {
                // Clears the own-IP flag so the automatic lookup on view creation queries the text
                // restored into the field.
                useOwnIp = false;
                new IpFetchTask().execute();
            }

        } else {
            ToastFactory.makeToast(getContext(), getString(R.string.internet_connectivity_problem), ResourceUtils.getDrawable(getContext(), R.drawable.ic_cancel), ResourceUtils.getColor(getContext(), R.color.error), ResourceUtils.getColor(getContext(), R.color.white), Toast.LENGTH_SHORT, true, true).show();
        }
        view.findViewById(R.id.speedTest).setOnClickListener(new ActionClickListener(IpLookupFragment.this, 2));
        NetworkUtils.hideKeyboard(getActivity());
    }

    @Override
    public void onMapReady(@NonNull GoogleMap googleMap) {
    }

    /** The same task under the name ActionClickListener starts. */
    public class LookupTask extends IpFetchTask { public LookupTask(Object unused) { } }

    public class IpFetchTask extends AsyncTask<Void, Void, Void> {
        public String queryIp = "";
        public final IpLookupFragment outer = IpLookupFragment.this, fragment = outer;

        @Override
        public void onPreExecute() {
            progressView.setVisibility(View.VISIBLE);

            // The query is captured here on the UI thread, because doInBackground runs on a worker
            // thread where the EditText must not be read.
            if (useOwnIp) {
                queryIp = "";
            } else {
                queryIp = ipInput.getText().toString().trim();
            }
            // Clearing the previous error makes sure a stale message from an earlier lookup does
            // not hide the results of this one.
            errorMessage = "";
        }

        @SuppressLint("NewApi")
        @Override
        public Void doInBackground(Void... urls) {
            // Failures are logged and clear the rows, so onPostExecute shows no data found rather
            // than the rows of an earlier lookup.
            try {
                OkHttpClient client = new OkHttpClient();
                String IP_JSON_SERVICE = "http://ip-api.com/";
                // The query is URL-encoded, so a value with spaces such as "a b" becomes "a+b".
                // The fields parameter requests the keys that parseResponse reads. With an empty
                // query the path ends at "json/", and own-IP mode learns the address from the
                // response's query field.
                Request request = new Request.Builder()
                        .url(IP_JSON_SERVICE + "json/" + URLEncoder.encode(queryIp, "UTF-8") + "?fields=status,message,continent,country,countryCode,region,regionName,city,district,zip,lat,lon,timezone,currency,isp,org,as,asname,mobile,proxy,hosting,query")
                        .method("GET", null)
                        .build();

                Response response = client.newCall(request).execute();
                String ipResponse = response.body().string();
                // parseResponse fills the fragment's lists from the worker thread; onPostExecute
                // reads them only after this method returns.
                parseResponse(IpLookupFragment.this, ipResponse);
            } catch (Exception e) {
                e.printStackTrace();
                labels.clear();
                values.clear();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            // The fragment may be detached by the time the task finishes; getContext() is then
            // null and all UI updates are skipped.
            if (getContext() != null) {
                progressView.setVisibility(View.INVISIBLE);
                // A server or parse error takes precedence over any rows still held in the lists.
                if (!errorMessage.equals("")) {
                    //Error in Obtaining Results
                    mapContainer.setVisibility(View.GONE);
                    ToastFactory.makeToast(getContext(), errorMessage, ResourceUtils.getDrawable(getContext(), R.drawable.ic_info), ResourceUtils.getColor(getContext(), R.color.colorPrimaryDark), ResourceUtils.getColor(getContext(), R.color.white), Toast.LENGTH_SHORT, true, true).show();
                } else {
                    //Results obtained
                    if (labels.size() > 0) {
                        ArrayList<ResultItem> resultItems = new ArrayList<>();
                        for (int i = 0; i < labels.size(); i++) {
                            resultItems.add(new ResultItem(labels.get(i), values.get(i)));
                        }
                        ResultListAdapter adapter = new ResultListAdapter(resultItems, getContext(), "Web", new ArrayList<>());
                        resultList.setAdapter(adapter);
                        resultList.setOnItemClickListener(new ItemClickListener(this));
                        // The map fragment is looked up each time results arrive, and
                        // MapReadyCallback is given this task rather than the fragment.
                        mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);

                        mapContainer.setVisibility(View.VISIBLE);
                        mapFragment.getMapAsync(new MapReadyCallback(this));
                        // The text is saved before the own-IP branch below overwrites the field,
                        // so in own-IP mode the stored query is still the text the user had typed.
                        prefs.edit().putString("ip", ipInput.getText().toString().trim()).apply();
                        if (useOwnIp) {
                            ipInput.setText(publicIp);
                        }
                    } else {
                        mapContainer.setVisibility(View.GONE);
                        ToastFactory.makeToast(getContext(), "no data found".toUpperCase(), ResourceUtils.getDrawable(getContext(), R.drawable.ic_info), ResourceUtils.getColor(getContext(), R.color.colorPrimaryDark), ResourceUtils.getColor(getContext(), R.color.white), Toast.LENGTH_SHORT, true, true).show();
                    }
                }
            }
        }
    }

    /**
     * A "success" status clears both lists and then adds one row for each key that is present, in
     * a fixed order; for example, a response holding only status and query gives a single "Public
     * IP" row. Any other status copies the server's message, in upper case, into errorMessage.
     * Malformed JSON or a value of the wrong type sets a fixed error message.
     */
    public static void parseResponse(IpLookupFragment fragment, String jRes) {
        String status = "";
        try {
            JSONObject ipJson = new JSONObject(jRes);
            // A missing status becomes an empty string, so the response is not treated as a
            // success and only the message check can set an error.
            status = ipJson.has("status") ? ipJson.getString("status") : "";
            if (status.equals("success")) {
                fragment.labels.clear();
                fragment.values.clear();
                if (ipJson.has("continent")) {
                    fragment.labels.add("Continent");
                    fragment.values.add(ipJson.getString("continent"));
                }
                if (ipJson.has("country")) {
                    fragment.labels.add("Country");
                    fragment.values.add(ipJson.getString("country"));
                }
                if (ipJson.has("countryCode")) {
                    fragment.labels.add("Country Code");
                    fragment.values.add(ipJson.getString("countryCode"));
                }
                if (ipJson.has("region")) {
                    fragment.labels.add("Region");
                    fragment.values.add(ipJson.getString("region"));
                }
                if (ipJson.has("regionName")) {
                    fragment.labels.add("Region Name");
                    fragment.values.add(ipJson.getString("regionName"));
                }
                if (ipJson.has("city")) {
                    fragment.labels.add("City");
                    fragment.values.add(ipJson.getString("city"));
                }
                if (ipJson.has("district")) {
                    fragment.labels.add("District");
                    fragment.values.add(ipJson.getString("district"));
                }
                if (ipJson.has("zip")) {
                    fragment.labels.add("ZIP Code");
                    fragment.values.add(ipJson.getString("zip"));
                }
                // The latitude is read as a double and turned into a string, for example 51.5
                // becomes "51.5". The same text goes into the list and into the static latitude
                // field.
                if (ipJson.has("lat")) {
                    fragment.labels.add("Latitude");
                    fragment.values.add(String.valueOf(ipJson.getDouble("lat")));
                    latitude = String.valueOf(ipJson.getDouble("lat"));
                }
                if (ipJson.has("lon")) {
                    fragment.labels.add("Longitude");
                    fragment.values.add(ipJson.getString("lon"));
                    longitude = String.valueOf(ipJson.getDouble("lon"));
                }
                if (ipJson.has("timezone")) {
                    fragment.labels.add("Time Zone");
                    fragment.values.add(ipJson.getString("timezone"));
                }
                if (ipJson.has("currency")) {
                    fragment.labels.add("Currency");
                    fragment.values.add(ipJson.getString("currency"));
                }
                if (ipJson.has("isp")) {
                    fragment.labels.add("ISP");
                    fragment.values.add(ipJson.getString("isp"));
                    isp = ipJson.getString("isp");
                }
                if (ipJson.has("org")) {
                    fragment.labels.add("Organisation");
                    fragment.values.add(ipJson.getString("org"));
                }
                if (ipJson.has("as")) {
                    fragment.labels.add("AS");
                    fragment.values.add(ipJson.getString("as"));
                }
                if (ipJson.has("asname")) {
                    fragment.labels.add("AS Name");
                    fragment.values.add(ipJson.getString("asname"));
                    asName = ipJson.getString("asname");
                }
                // A boolean true is shown as "Cellular" and false as "Wifi". A value that is not a
                // boolean makes getBoolean throw a JSONException, which the catch below turns into
                // the fixed error message.
                if (ipJson.has("mobile")) {
                    fragment.labels.add("Cellular/Wifi");
                    String isMobile = "";
                    if (String.valueOf(ipJson.getBoolean("mobile")).equals("true")) {
                        isMobile = "Cellular";
                    } else {
                        isMobile = "Wifi";
                    }
                    fragment.values.add(isMobile);
                }
                if (ipJson.has("hosting")) {
                    fragment.labels.add("Is Hosting");
                    String isHosting = "";
                    if (String.valueOf(ipJson.getBoolean("hosting")).equals("true")) {
                        isHosting = "YES";
                    } else {
                        isHosting = "NO";
                    }
                    fragment.values.add(isHosting);
                }
                if (ipJson.has("proxy")) {
                    fragment.labels.add("Is Proxy");
                    String isProxy = "";
                    if (String.valueOf(ipJson.getBoolean("proxy")).equals("true")) {
                        isProxy = "YES";
                    } else {
                        isProxy = "NO";
                    }
                    fragment.values.add(isProxy);
                }
                if (ipJson.has("query")) {
                    fragment.labels.add("Public IP");
                    fragment.values.add(ipJson.getString("query"));
                    publicIp = ipJson.getString("query");
                }

            } else if (ipJson.has("message")) {
                //If IP or URL extraction failed, sent message from Server
                fragment.errorMessage = ipJson.getString("message").toUpperCase();
            }
        } catch (JSONException e) {
            // Rows added before the failing key stay in the lists, but this non-empty message
            // makes onPostExecute show the error instead of them.
            fragment.errorMessage = "No Data Found!";
            e.printStackTrace();
        }
    }

}

/*
 * Carries two objects and a kind code into a Runnable whose run method applies one UI update to
 * the screen they belong to. Each constructor fixes kind from its argument types, and run casts
 * first and second back to those types. The updates report a port-scan host error, set an image,
 * hide speed-test sections, show a speed-test setup failure, fill the server picker, switch the
 * alpha of two view groups, and show subnet lookup results.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.selvirel.whatismyipaddress.R;
import com.selvirel.whatismyipaddress.ui.activities.PortScanning;
import com.selvirel.whatismyipaddress.ui.activities.SpeedTest;
import com.selvirel.whatismyipaddress.ui.activities.SpeedTestLoader;
import com.selvirel.whatismyipaddress.ui.activities.Subnet;

import java.net.UnknownHostException;
import java.util.ArrayList;

// Runs one of several UI updates, selected by kind.
public final class UiCallback implements Runnable {
    /**
     * Their real types depend on kind and match the constructor that set them.
     */
    public final Object first, second;
    /**
     * Set only by the constructors: values 0 to 5 have their own cases below, and 6 falls to the
     * default branch.
     */
    public final int kind;

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // The host error hides the spinner and re-enables the scan button so another scan
                // can be started.
                PortScanning scanning = (PortScanning) first;
                UnknownHostException e = (UnknownHostException) second;
                scanning.spinner.setVisibility(View.GONE);
                scanning.scanButton.setEnabled(true);
                // Shows the exception text in upper case as a short toast with the cancel icon,
                // the error background color and white text.
                ToastFactory.make(scanning,
                        e.toString().toUpperCase(),
                        ResourceUtils.getDrawable(scanning
                                , R.drawable.ic_cancel),
                        ResourceUtils.getColor(scanning
                                , R.color.error),
                        ResourceUtils.getColor(scanning
                                , R.color.white),
                        Toast.LENGTH_SHORT,
                        true,
                        true
                ).show();
                break;
            }
            case 1: {
                ((ImageView) this.first).setImageBitmap((Bitmap) this.second);

                break;
            }

            case 2: {

                // second lists the sections to keep by letter: D download, U upload, P ping, I IP
                // info. For example, "DP" hides the upload area and the IP info.
                SpeedTestLoader speedTestLoader = (SpeedTestLoader) first;
                String tmp = (String) second;
                if (!tmp.contains("D")) {
                    SpeedTest.hideView(speedTestLoader.speedTest, R.id.dlArea);
                }
                if (!tmp.contains("U")) {
                    SpeedTest.hideView(speedTestLoader.speedTest, R.id.ulArea);
                }
                if (!tmp.contains("P")) {
                    SpeedTest.hideView(speedTestLoader.speedTest, R.id.pingArea);
                }
                if (!tmp.contains("I")) {
                    SpeedTest.hideView(speedTestLoader.speedTest, R.id.ipInfo);
                }

                break;
            }
            case 3: {
                SpeedTestLoader speedTestLoader = (SpeedTestLoader) first;
                Throwable throwable = (Throwable) second;
                ((TextView) speedTestLoader.speedTest.findViewById(R.id.fail_text)).setText(
                        speedTestLoader.speedTest.getString(R.string.initFail_configError) +
                                ": " + throwable.getMessage());
                // The retry listener receives the loader together with the button.
                Button button = speedTestLoader.speedTest.findViewById(R.id.fail_button);
                button.setText(R.string.initFail_retry);
                button.setOnClickListener(new RetryClickListener(speedTestLoader, button));
                break;
            }
            case 4: {
                SpeedTestLoader.Task outerField = (SpeedTestLoader.Task) first;
                TestServer rootServer = (TestServer) second;
                // A null server leads to the failure page with the no-servers message and a retry
                // button.
                if (rootServer == null) {
                    outerField.outer.speedTest.switchPage(R.id.page_fail, 300);
                    ((TextView) outerField.outer.speedTest.findViewById(R.id.fail_text)).setText(outerField.outer.speedTest.getString(R.string.initFail_noServers));
                    Button button = (Button) outerField.outer.speedTest.findViewById(R.id.fail_button);
                    button.setText(R.string.initFail_retry);
                    button.setOnClickListener(new RetryClickListener(outerField, button));
                } else {
                    SpeedTest speedTest = outerField.outer.speedTest;

                    // The full server list comes from the shared static engine; rootServer is used
                    // only to preselect an entry.
                    TestServer[] servers = SpeedTest.engine.getServers();
                    speedTest.switchPage(R.id.page_serverSelect, 300);
                    speedTest.needsRestart = true;

                    // Filter servers without latency
                    ArrayList<TestServer> list = new ArrayList<>();
                    // The spinner rows and the list handed to the start listener share this
                    // filtered order, so a spinner position indexes list directly.
                    for (TestServer s : servers)
                        if (s.ping != -1.0f) list.add(s);

                    // Preselect the server that was passed in
                    int selected = list.indexOf(rootServer);

                    Spinner serverList = (Spinner) speedTest.findViewById(R.id.serverList);

                    ArrayList<String> serverStringArray = new ArrayList<>();
                    for (TestServer server : list) {
                        serverStringArray.add(server.name);
                    }

                    // The same dropdown layout is used for the closed spinner and for its open
                    // list.
                    ArrayAdapter<String> serverListAdapter = new ArrayAdapter<>(
                            speedTest, android.R.layout.simple_spinner_dropdown_item,
                            serverStringArray.toArray(new String[0]));
                    serverListAdapter
                            .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    serverList.setAdapter(serverListAdapter);
                    // selected is -1 when rootServer was filtered out of the list or is absent
                    // from it.
                    serverList.setSelection(selected);

                    Button start = speedTest.findViewById(R.id.start);
                    // The start listener is given the activity, the filtered list, the spinner and
                    // the button itself.
                    start.setOnClickListener(new StartTestClickListener(speedTest, list, serverList, start));

                    TextView view = speedTest.findViewById(R.id.privacy_open);
                    view.setOnClickListener(
                            new ActivityClickListener(speedTest, 1));
                }
                break;
            }
            case 5: {

                // Either group may be null; each null one is skipped.
                ViewGroup previous = (ViewGroup) first, target = (ViewGroup) second;

                if (previous != null) {
                    // previous becomes visible but fully transparent, while target is set fully
                    // opaque.
                    previous.setAlpha(0);
                    previous.setVisibility(View.VISIBLE);
                }
                if (target != null) {
                    target.setAlpha(1);
                }
                break;
            }
            default: {
                // Reached for kind 6 and for any other kind; the casts assume first is a
                // VendorLookupTask and second is a list.
                Subnet.VendorLookupTask task = (Subnet.VendorLookupTask) first;
                ArrayList result = (ArrayList) second;
                // The lookup results fill the list view through a ResultListAdapter labelled
                // "Ping" and colored with the screen's row colors. Item clicks go to an
                // ItemClickListener holding the task.
                ResultListAdapter adapter =
                        new ResultListAdapter(result, task.outer, "Ping"
                                , task.outer.rowColors);
                task.outer.listView.setAdapter(adapter);
                task.outer.listView.setOnItemClickListener(new ItemClickListener(task));
            }
        }
    }

    /**
     * Overload resolution picks the kind, so a null argument must be cast to its type to select
     * the intended constructor. For example, with a SpeedTestLoader, a bare null could mean either
     * kind 2 or kind 3.
     */
    public UiCallback(ViewGroup a, ViewGroup b) {
        kind = 5;
        first = a;
        second = b;
    }

    public UiCallback(ImageView a, Bitmap b) {
        kind = 1;
        first = a;
        second = b;
    }

    public UiCallback(SpeedTestLoader a, String b) {
        kind = 2;
        first = a;
        second = b;
    }

    public UiCallback(PortScanning a, UnknownHostException b) {
        kind = 0;
        first = a;
        second = b;
    }

    public UiCallback(SpeedTestLoader a, Throwable b) {
        kind = 3;
        first = a;
        second = b;
    }

    public UiCallback(SpeedTestLoader.Task a, TestServer b) {
        kind = 4;
        first = a;
        second = b;
    }

    /**
     * Kind 6 has no case label of its own and is handled by the default branch.
     */
    public UiCallback(Subnet.VendorLookupTask a, ArrayList b) {
        kind = 6;
        first = a;
        second = b;
    }
}

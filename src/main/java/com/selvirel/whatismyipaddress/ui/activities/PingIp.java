package com.selvirel.whatismyipaddress.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.github.ybq.android.spinkit.SpinKitView;
import com.selvirel.netdiscover.NonScrollListView;
import com.selvirel.whatismyipaddress.R;

import java.net.InetAddress;
import java.util.ArrayList;

import unnamed.BaseActivity;
import unnamed.NetworkUtils;
import unnamed.Options;
import unnamed.PingConfig;
import unnamed.PingResult;
import unnamed.ResultItem;
import unnamed.ResultListAdapter;
import unnamed.WhoisClickListener;

/**
 * Pings an entered host a few times with the system ping and lists one row per ping, coloured
 * by whether a reply came.
 */
public class PingIp extends BaseActivity {

    /**
     * Number of pings per press, run one after another.
     */
    public static final int COUNT = 4;

    public EditText ipInput;
    public Button pingButton;
    public NonScrollListView resultList;
    public SpinKitView spinner;
    /** Row colours, one per row. */
    public ArrayList<Integer> rowColors;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ping);

        loadAdvert();

        ipInput = findViewById(R.id.ip);
        resultList = findViewById(R.id.listView);
        spinner = findViewById(R.id.spin_kit);
        pingButton = findViewById(R.id.ping);

        pingButton.setOnClickListener(v -> {
            String host = WhoisClickListener.checkedInput(this, ipInput);
            if (host != null) {
                // A fresh colour list per press keeps colours index-aligned with this run's rows.
                rowColors = new ArrayList<>();
                pingButton.setEnabled(false);
                spinner.setVisibility(View.VISIBLE);
                PingConfig config = new PingConfig(host, new PingErrorHandler(this));
                // Resolving and pinging block, so they run off the UI thread.
                new Thread(() -> ping(config)).start();
            }
        });
        findViewById(R.id.back).setOnClickListener(v -> finish());
    }

    /** Runs off the UI thread; a host that does not resolve goes to the config's listener. */
    void ping(PingConfig config) {
        InetAddress address = config.resolve();
        if (address == null) {
            return;
        }
        ArrayList<ResultItem> rows = new ArrayList<>();
        for (int i = 0; i < COUNT; i++) {
            PingResult result = NetworkUtils.pingSafe(address, new Options(1));
            String host = result.address.getHostAddress();
            rows.add(new ResultItem(result.success ? "Reply from " + host + ": time=" + result.time + " ms"
                    : host + ": " + result.error, ""));
            // Colours are added on this thread and read by the adapter only after the loop, on the
            // UI thread.
            rowColors.add(getResources().getColor(result.success ? R.color.colorPrimaryDark : R.color.error));
        }
        // Views are touched only on the UI thread.
        runOnUiThread(() -> {
            resultList.setAdapter(new ResultListAdapter(rows, this, "Ping", rowColors));
            pingButton.setEnabled(true);
            spinner.setVisibility(View.GONE);
        });
    }
}

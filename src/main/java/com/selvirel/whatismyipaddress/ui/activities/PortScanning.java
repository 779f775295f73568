package com.selvirel.whatismyipaddress.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.github.ybq.android.spinkit.SpinKitView;
import com.selvirel.netdiscover.NonScrollListView;
import com.selvirel.whatismyipaddress.R;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.ArrayList;

import unnamed.BaseActivity;
import unnamed.ResultItem;
import unnamed.ResultListAdapter;
import unnamed.UiCallback;
import unnamed.WhoisClickListener;

/**
 * Tries a TCP connection to each port of the entered range, one after another, and lists the
 * ports that accept.
 */
public class PortScanning extends BaseActivity {

    /**
     * Socket.connect takes milliseconds, so each closed or silent port costs up to 200 ms. Ports 1
     * to 1000 all timing out take about 200 s.
     */
    public static final int TIMEOUT = 200;

    public EditText ipInput, fromInput, toInput;
    public NonScrollListView resultList;
    public SpinKitView spinner;
    public Button scanButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_port_scanning);

        loadAdvert();

        ipInput = findViewById(R.id.ip);
        fromInput = findViewById(R.id.port_from);
        toInput = findViewById(R.id.port_to);
        resultList = findViewById(R.id.listView);
        spinner = findViewById(R.id.spin_kit);
        scanButton = findViewById(R.id.scan);

        scanButton.setOnClickListener(v -> {
            String host = WhoisClickListener.checkedInput(this, ipInput);
            if (host != null) {
                scanButton.setEnabled(false);
                spinner.setVisibility(View.VISIBLE);
                // Field texts are read on the UI thread before the worker starts.
                String from = fromInput.getText().toString(), to = toInput.getText().toString();
                new Thread(() -> scan(host, from, to)).start();
            }
        });
        findViewById(R.id.back).setOnClickListener(v -> finish());
    }

    void scan(String host, String from, String to) {
        ArrayList<ResultItem> rows = new ArrayList<>();
        try {
            InetAddress address = InetAddress.getByName(host);
            // Empty or non-numeric text throws NumberFormatException, caught as
            // IllegalArgumentException below. If first is greater than last, no port is tried.
            int first = Integer.parseInt(from), last = Integer.parseInt(to);
            for (int port = first; port <= last; port++) {
                // try-with-resources closes each socket, connected or not.
                try (Socket socket = new Socket()) {
                    socket.connect(new InetSocketAddress(address, port), TIMEOUT);
                    rows.add(new ResultItem("Port " + port, "open"));
                } catch (IOException closed) {
                    // refused or timed out
                }
            }
        } catch (UnknownHostException e) {
            runOnUiThread(new UiCallback(this, e));
            return;
        } catch (IllegalArgumentException e) {
            // a port that is no number or out of range ends the scan
        }
        if (rows.isEmpty()) {
            rows.add(new ResultItem("No Data Found", ""));
        }
        runOnUiThread(() -> {
            // No colour list is passed, because only Ping mode reads one.
            resultList.setAdapter(new ResultListAdapter(rows, this, "PortScanning", null));
            scanButton.setEnabled(true);
            spinner.setVisibility(View.GONE);
        });
    }
}

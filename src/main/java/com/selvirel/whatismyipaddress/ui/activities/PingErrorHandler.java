/*
 * Handles a failed resolve for the PingIp screen: the exception text becomes the single result
 * row, and the screen is returned to an idle state on the UI thread.
 */
package com.selvirel.whatismyipaddress.ui.activities;

import android.view.View;

import com.selvirel.whatismyipaddress.R;

import java.util.ArrayList;

import unnamed.PingConfig;
import unnamed.ResultItem;
import unnamed.ResultListAdapter;

public class PingErrorHandler implements PingConfig.ResolveListener {

    public final PingIp activity;

    public PingErrorHandler(PingIp activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Exception e) {
        final ArrayList<ResultItem> results = new ArrayList<>();
        results.add(new ResultItem(e.toString(),""));
        // The error colour is appended to the activity's shared rowColors on the calling thread,
        // before the UI work is posted, and that whole list is handed to the adapter.
        activity.rowColors.add(activity.getResources().getColor(R.color.error));

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.pingButton.setEnabled(true);
                ResultListAdapter adapter = new ResultListAdapter(results,activity,"Ping",activity.rowColors);
                activity.resultList.setAdapter(adapter);
                activity.spinner.setVisibility(View.GONE);
            }
        });
    }
}

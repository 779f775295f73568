/*
 * Begins a run from the server-select page by taking the spinner's chosen server, switching to a
 * reset test page and handing the server and a fresh MainScreen to the shared engine. The listener
 * then detaches itself, so further taps on the button do nothing.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.selvirel.whatismyipaddress.R;
import com.selvirel.whatismyipaddress.ui.activities.SpeedTest;

import java.util.ArrayList;

/**
 * The start button of the server-select page: shows the test page, cleared, and runs the test
 * on the chosen server, once.
 */
public class StartTestClickListener implements View.OnClickListener {
    public final SpeedTest speedTest;
    public final ArrayList<TestServer> servers;
    public final Spinner serverList;
    public final Button button;

    public StartTestClickListener(SpeedTest speedTest, ArrayList<TestServer> servers, Spinner serverList, Button button) {
        this.speedTest = speedTest;
        this.servers = servers;
        this.serverList = serverList;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        speedTest.needsRestart = false;
        // The spinner's item positions must line up with the servers list, because its index is
        // used on the list directly.
        TestServer server = servers.get(serverList.getSelectedItemPosition());
        speedTest.switchPage(R.id.page_test, 300);
        MainScreen screen = new MainScreen(speedTest);
        // Zero values are pushed first so that no figure from an earlier run stays on the page.
        screen.onDownloadUpdate(0, 0);
        screen.onUploadUpdate(0, 0);
        screen.onPingJitterUpdate(0, 0, 0);
        ((TextView) speedTest.findViewById(R.id.ipInfo)).setText("");
        speedTest.findViewById(R.id.restartButton).setVisibility(View.INVISIBLE);
        // start returns at once, because the steps run on a thread of the engine's own.
        SpeedTest.engine.start(server, screen);
        button.setOnClickListener(null);
    }
}

/*
 * Robolectric tests of the app's screens and helpers. They cover the tools tab list and the
 * activities its rows start, every row kind of the result adapter, and the web page activity's
 * loading, file upload and back handling. They also check the notification button receiver and the
 * text report built from stored results. Each RecyclerView test lays the list out at a fixed size
 * so that every row has a holder before its views are read or clicked.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.selvirel.whatismyipaddress.MainActivity;
import com.selvirel.whatismyipaddress.R;
import com.selvirel.whatismyipaddress.notification.ButtonReceiver;
import com.selvirel.whatismyipaddress.ui.activities.PingIp;
import com.selvirel.whatismyipaddress.ui.activities.SpeedTest;
import com.selvirel.whatismyipaddress.ui.activities.WebActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

    /**
     * Runs the tasks that activity setup or a click posted to the main looper.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Measures and lays out exactly 1080 by 5000, tall enough for every row here to be bound.
     * findViewHolderForAdapterPosition returns null for rows that were never laid out.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list;
    }

    /**
     * Reads the label of a bound row. The row must have a holder, as laidOut ensures.
     */
    private static String text(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_label))
                .getText().toString();
    }

    @Test
    public void toolsTabListsTheToolsAndOpensThem() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(1).view.performClick();
        idle();
        RecyclerView list = laidOut(activity.findViewById(R.id.recyclerView));
        assertEquals(10, list.getAdapter().getItemCount());
        // The strings must match exactly, including the trailing spaces on the last two.
        String[] expected = {"Misc Tools", "Speed Test", "Other Useful Tools", "Ping", "Port Scanning",
                "Subnet Devices Connected To Your Network", "Whois", "Wake On LAN", "IP netBLOCKS ", "DNS Lookup "};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], text(list, i));
        }
        assertTrue(list.findViewHolderForAdapterPosition(3).itemView.<android.widget.ImageView>findViewById(R.id.icon01)
                .getDrawable() != null);
        ShadowActivity shadow = shadowOf(activity);
        // Each click starts one activity. getNextStartedActivity takes the started intents in
        // order, so every click is checked right after it.
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals(PingIp.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(SpeedTest.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    /** Every row kind binds; the IP row's "web" button opens the address in WebActivity. */
    @Test
    public void everyRowKindBindsAndWebOpensThePage() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        IpItem ip = new IpItem("Public IP", "127.0.0.1");
        MarketItem market = new MarketItem("App", "");
        market.iconRes = R.drawable.ic_info;
        market.link = "market://details?id=x";
        IpItem na = new IpItem("IPv6", host.getString(R.string.err_not_available));
        // Positions in order: 0 plain entry, 1 simple, 2 next, 3 header view, 4 header, 5 note row
        // without subtitle, 6 note simple, 7 IP, 8 not-available IP, 9 country, 10 market, 11
        // string pair, 12 note row with subtitle.
        ResultListAdapter2 adapter = new ResultListAdapter2(Arrays.asList(new IpEntry("plain", null),
                new SimpleItem("s", R.drawable.ic_ping), new NextItem("n"), new HeaderViewItem("h"),
                new HeaderItem("h2", "d"), new NoteRowItem("r", ""), new NoteSimpleItem("ns", "x"), ip, na,
                new CountryItem("Country", "zz"), market, new StringPairHolder("Gateway", "127.0.0.1"),
                new NoteRowItem("r2", "sub")), host);
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        host.setContentView(list);
        laidOut(list);
        // Each laid-out holder carries the view type the adapter reports for its position, so
        // every kind was created and bound.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            assertEquals(adapter.getItemViewType(i), list.findViewHolderForAdapterPosition(i).getItemViewType());
        }
        assertEquals("plain", ((TextView) list.getChildAt(0)).getText().toString());
        // The web button on row 8 is hidden because that row's value is the not-available text.
        assertEquals(View.GONE, list.getChildAt(8).findViewById(R.id.web).getVisibility());
        // The holder of the row without a subtitle, reused for a row with one, shows it.
        RecyclerView.ViewHolder reused = list.findViewHolderForAdapterPosition(5);
        // Binding position 12 into the holder from position 5 checks that a bind shows the
        // subtitle view again rather than leaving it hidden.
        adapter.onBindViewHolder(reused, 12);
        assertEquals(View.VISIBLE, reused.itemView.findViewById(R.id.tv_description).getVisibility());
        list.getChildAt(10).performClick();
        assertEquals(Uri.parse(market.link), shadowOf(host).getNextStartedActivity().getData());

        // Row 7's web button starts WebActivity with the row's address and label in the intent,
        // which the activity built below reads.
        list.getChildAt(7).findViewById(R.id.web).performClick();
        Intent web = shadowOf(host).getNextStartedActivity();
        WebActivity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        ShadowWebView webView = shadowOf((android.webkit.WebView) page.binding.webView);
        // The page loads the row's address with an http scheme, and the toolbar subtitle carries
        // the row's label.
        assertEquals("http://127.0.0.1", webView.getLastLoadedUrl());
        assertEquals("Public IP", page.binding.toolbar.getSubtitle().toString());

        // A file chosen answers the page's pending upload; a cancelled chooser answers null.
        Object[] answer = new Object[1];
        ValueCallback<Uri[]> upload = value -> answer[0] = value;
        webView.getWebChromeClient().onShowFileChooser(page.binding.webView, upload, null);
        ShadowActivity shadow = shadowOf(page);
        // Showing the file chooser starts an activity for result. The result delivered for that
        // intent settles the pending callback.
        Intent chooser = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://f/1")));
        assertEquals(Uri.parse("content://f/1"), ((Uri[]) answer[0])[0]);
        webView.getWebChromeClient().onShowFileChooser(page.binding.webView, upload, null);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertNull(answer[0]);

        // Back steps back in the history first, then leaves.
        webView.pushEntryToHistory("http://127.0.0.1");
        webView.pushEntryToHistory("http://127.0.0.1/next");
        page.onBackPressed();
        // With two history entries, the first back press calls goBack once and leaves the activity
        // open. The second press then finishes it.
        assertEquals(1, webView.getGoBackInvocations());
        assertFalse(page.isFinishing());
        page.onBackPressed();
        assertTrue(page.isFinishing());

        WebActivity other = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        // The toolbar's home item finishes a fresh page with no history.
        shadowOf(other).clickMenuItem(android.R.id.home);
        assertTrue(other.isFinishing());
    }

    @Test
    public void buttonBroadcastCancelsItsNotification() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        Notification n = new Notification.Builder(context, "c").setSmallIcon(R.drawable.ic_info).build();
        // Two notifications are posted, and only the id in the intent's extra should be cancelled.
        manager.notify(7, n);
        manager.notify(8, n);
        // Robolectric registers no manifest receivers here, so deliver as Android would: the
        // manifest's receiver for the intent gets it.
        Intent button = new Intent(context, ButtonReceiver.class).putExtra("notificationId", 7);
        String name = context.getPackageManager().queryBroadcastReceivers(button, 0).get(0).activityInfo.name;
        ((android.content.BroadcastReceiver) Class.forName(name).newInstance()).onReceive(context, button);
        assertNull(shadowOf(manager).getNotification(7));
        assertTrue(shadowOf(manager).getNotification(8) != null);
    }

    @Test
    public void reportHasTheFilledSectionsInOrder() {
        Context context = RuntimeEnvironment.getApplication();
        StateHolder state = new StateHolder();
        state.lastResult = new IpDetails();
        state.lastResult.ip = "127.0.0.1";
        state.lastResult.city = "";
        state.lastResult.timezone = "UTC";
        state.owner = new NetworkDetails();
        state.owner.ssid = "lab";
        // Each filled field gives one "Label: value" line. The empty city is left out, and the
        // order is IP, timezone, then SSID.
        assertEquals("IP: 127.0.0.1\nTimezone: UTC\nSSID: lab\n", NetworkUtils.buildReport(state, null, context));
        IpInfo local = new IpInfo();
        local.gateway = "127.0.0.2";
        // With an empty state and an IP info holding only the gateway, the report has the single
        // gateway line.
        assertEquals("Gateway: 127.0.0.2\n", NetworkUtils.buildReport(new StateHolder(), local, context));
    }
}

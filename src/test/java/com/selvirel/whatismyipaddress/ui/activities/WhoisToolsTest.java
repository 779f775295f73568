/*
 * Runs the Whois, IP netblocks and DNS lookup screens against the stub server, which the @Before
 * method starts before each test. Every test goes through lookup, which types into R.id.ip, clicks
 * the given button and polls until the list has an adapter and the button is enabled, then
 * flattens each ResultItem into "first=second" so rows compare as plain strings. The no-answer
 * test sets the stub.data system property to a path that does not exist and clears it in finally,
 * so later tests get answers again.
 */
package com.selvirel.whatismyipaddress.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.selvirel.whatismyipaddress.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import unnamed.ResultItem;

/** Whois, IP netblocks and DNS lookup against the stand-in services. */
@RunWith(RobolectricTestRunner.class)
public class WhoisToolsTest {

    @Before
    public void setUp() {
        StubServer.ensureStarted();
    }

    /** Starts the screen, types the input, taps the button and returns the rows as "name=value". */
    private static List<String> lookup(Activity activity, int button, String input) throws Exception {
        ((EditText) activity.findViewById(R.id.ip)).setText(input);
        activity.findViewById(button).performClick();
        ListView list = activity.findViewById(R.id.listView);
        // Up to 300 rounds of 50 ms with no assertion, so a lookup that never ends surfaces as
        // wrong rows, or as a failure on the null adapter below.
        for (int i = 0; i < 300 && (list.getAdapter() == null || !activity.findViewById(button).isEnabled()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            ResultItem item = (ResultItem) list.getAdapter().getItem(i);
            rows.add(item.first + "=" + item.second);
        }
        return rows;
    }

    /**
     * setup() runs create, start and resume, so the views exist before lookup uses them.
     */
    private static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    @Test
    public void whoisListsRecordRowsAndCopiesOne() throws Exception {
        Whois whois = start(Whois.class);
        List<String> rows = lookup(whois, R.id.whois, "example.com");
        assertEquals("Created Date=1995-08-14T04:00:00Z", rows.get(0));
        // The record heading is its own row with an empty value.
        assertTrue(rows.toString(), rows.contains("Registrant:="));
        assertTrue(rows.contains("ORGANIZATION=Internet Assigned Numbers Authority"));
        // A value spanning lines stays one row with its newline kept.
        assertTrue(rows.contains("RAWTEXT=A.IANA-SERVERS.NET\nB.IANA-SERVERS.NET"));
        assertTrue(rows.contains("Domain Name=example.com"));
        assertTrue(rows.contains("Domain Name Ext=.com"));

        // Row tap -> Snackbar -> its action copies the row's value.
        int row = rows.indexOf("Domain Name=example.com");
        whois.resultList.performItemClick(null, row, row);
        shadowOf(Looper.getMainLooper()).idle();
        whois.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        ClipboardManager clipboard = (ClipboardManager) whois.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("example.com", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void whoisOfUnknownDomainListsErrorFields() throws Exception {
        List<String> rows = lookup(start(Whois.class), R.id.whois, "unknown.example");
        assertEquals(List.of("ERRORCODE=WHOIS_01", "MSG=No WHOIS record found for domain name unknown.example"), rows);
    }

    @Test
    public void whoisWithNoAnswerShowsNoDataFound() throws Exception {
        // The service closes the connection without an answer when it has no data.
        Whois whois = start(Whois.class);
        // One Whois screen is reused for no answer, then an answer, then no answer again, so a
        // previous result must not carry over either way.
        System.setProperty("stub.data", "/nonexistent");
        try {
            assertEquals(List.of("No Data Found="), lookup(whois, R.id.whois, "example.com"));
            System.clearProperty("stub.data");
            assertTrue(lookup(whois, R.id.whois, "example.com").contains("Domain Name=example.com"));
            System.setProperty("stub.data", "/nonexistent");
            assertEquals(List.of("No Data Found="), lookup(whois, R.id.whois, "example.com"));
        } finally {
            System.clearProperty("stub.data");
        }
    }

    @Test
    public void netblocksListsEveryFieldOfEachBlock() throws Exception {
        List<String> rows = lookup(start(IPNetBlocks.class), R.id.netblocks, "8.8.8.8");
        // Each block is a heading row plus seven fields, eight rows in all; two blocks give 16
        // rows, so index 15 is the last field of block 2.
        assertEquals(List.of("Block 1:=", "INETNUM=8.8.8.0 - 8.8.8.255", "NETNAME=LVLT-GOGL-8-8-8", "COUNTRY=US",
                "ORG NAME=Google LLC", "AS ASN=15169", "AS NAME=GOOGLE", "AS ROUTE=8.8.8.0/24"), rows.subList(0, 8));
        assertEquals("AS ROUTE=8.0.0.0/9", rows.get(15));
        assertEquals(16, rows.size());
    }

    @Test
    public void dnsLookupListsOneRowPerRecord() throws Exception {
        List<String> rows = lookup(start(DNSLookup.class), R.id.dns_lookup, "example.com");
        // One row per record in this order, so the two name servers give two NS rows.
        assertEquals(List.of("A=93.184.215.14", "AAAA=2606:2800:21f:cb07:6820:80da:af6b:8b2c", "NS=a.iana-servers.net.",
                "NS=b.iana-servers.net.", "MX=0 .", "TXT=\"v=spf1 -all\""), rows);
        // The static resultValues list holds the values in row order, so entry 0 is the A record's
        // address.
        assertEquals("93.184.215.14", DNSLookup.resultValues.get(0));
    }
}

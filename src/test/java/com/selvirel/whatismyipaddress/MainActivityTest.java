/*
 * Checks under Robolectric that the main activity opens on the IP lookup tab, with the app name as
 * its title, a banner ad view and two labelled tabs. It also checks that choosing the second tab
 * shows the tools fragment with a list that has items.
 */
package com.selvirel.whatismyipaddress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import unnamed.IpLookupFragment;
import unnamed.MiscFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        StubServer.ensureStarted();
    }

    @Test
    public void showsTheHomeTabThenTheToolsList() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the work posted to the main looper, such as fragment transactions, before anything
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.app_name), activity.getSupportActionBar().getTitle());
        assertTrue(activity.findViewById(R.id.adView) instanceof AdView);
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals(activity.getString(R.string.tab_ip_lookup), tabs.getTabAt(0).getText().toString());
        assertEquals(activity.getString(R.string.tab_tools), tabs.getTabAt(1).getText().toString());
        assertTrue(shownFragment(activity) instanceof IpLookupFragment);

        // Clicks the tab's own view as a user would, and does not select the tab in code.
        tabs.getTabAt(1).view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment tools = shownFragment(activity);
        assertTrue(tools instanceof MiscFragment);
        RecyclerView list = tools.getView().findViewById(R.id.recyclerView);
        // Only checks that the list has items, not which ones.
        assertTrue(list.getAdapter().getItemCount() > 0);
    }

    private static Fragment shownFragment(MainActivity activity) {
        // The fragment shown is whichever one sits in the tab_content container.
        return activity.getSupportFragmentManager().findFragmentById(R.id.tab_content);
    }
}

package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.selvirel.whatismyipaddress.R;
import com.selvirel.whatismyipaddress.ui.activities.Whois;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Checks that a tool screen gets a banner AdView whose ad unit id is the b2 string, and that
 * starting a second screen moves that same AdView instance into it. bannerOf polls the content
 * frame, idling the looper and sleeping 50 ms per round for up to 100 rounds, and looks only at
 * its direct children.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void toolScreenGetsTheBannerAndTheNextScreenTakesItOver() throws Exception {
        Whois first = Robolectric.buildActivity(Whois.class).setup().get();
        AdView banner = bannerOf(first);
        assertEquals(first.getString(R.string.b2), banner.adUnitId);
        // One banner view is kept per container id: it moves into the screen now shown.
        Whois second = Robolectric.buildActivity(Whois.class).setup().get();
        assertSame(banner, bannerOf(second));
    }

    private static AdView bannerOf(Activity activity) throws InterruptedException {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (int c = 0; c < content.getChildCount(); c++) {
                if (content.getChildAt(c) instanceof AdView) {
                    return (AdView) content.getChildAt(c);
                }
            }
            Thread.sleep(50);
        }
        // fail throws, so the null return below is never reached.
        fail("no banner in " + activity);
        return null;
    }
}

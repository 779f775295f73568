/*
 * Robolectric tests that drive the library pieces directly and check their numbers. They cover a
 * two-axis constraint layout pass, reflective attribute copying, a bounds-change animator, a
 * constraint controller fed by battery broadcasts, a hand-completed future, an asynchronous cursor
 * filter, a locale-aware weekday header and focus ordering and candidate choice. Every test builds
 * its own objects. Only the battery helper and the filter test need the main looper idled, because
 * their results arrive as posted messages.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Rect;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cursoradapter.widget.CursorAdapter;
import androidx.transition.TransitionValues;
import androidx.work.Constraints;
import androidx.work.impl.constraints.WorkConstraintsCallback;
import androidx.work.impl.constraints.WorkConstraintsTracker;
import androidx.work.impl.constraints.trackers.BatteryNotLowTracker;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutionException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The library pieces: layout solver, transitions, WorkManager, futures, text, date picker, focus. */
@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {
    /**
     * The Robolectric application context. Views, adapters, broadcasts and the battery tracker all
     * use it.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds a widget whose given size is final. Only an anchor that still requests measuring,
     * such as the label below, goes through the layout's measurer.
     */
    private static Anchor widget(int width, int height) {
        Anchor anchor = new Anchor(width, height);
        anchor.measureRequested = false;
        return anchor;
    }

    @Test
    public void layoutEnginePlacesWidgetsFromTheirConstraints() {
        NetworkResponse root = new NetworkResponse(400, 800);
        root.setHorizontalBounds(0, 400);
        root.setVerticalBounds(0, 800);
        Anchor title = widget(100, 50);
        title.hasBaseline = true;
        title.baselineDistance = 30;
        title.leftTarget.connect(root.leftTarget, 10);
        title.topTarget.connect(root.topTarget, 20);
        Anchor centred = widget(100, 50);
        centred.verticalBias = 0.25f;
        centred.topTarget.connect(root.topTarget, 0);
        centred.bottomTarget.connect(root.bottomTarget, 0);
        // Measured on the way, right of the title and on its baseline.
        Anchor label = new Anchor(0, 0);
        label.leftTarget.connect(title.rightTarget, 8);
        label.baselineTarget.connect(title.baselineTarget, 0);
        // Hangs by its bottom above the title's top.
        Anchor above = widget(100, 10);
        above.bottomTarget.connect(title.topTarget, 8);
        // Left edge on the root's right, right edge on its left: a reversed span.
        Anchor reversed = widget(100, 50);
        reversed.leftTarget.connect(root.rightTarget, 0);
        reversed.rightTarget.connect(root.leftTarget, 0);
        // Every widget that is measured comes out 80 by 30 with baseline 20. The callback clears
        // measureRequested itself, just as widget() does.
        LayoutMeasure.LayoutContext measurer = (w, cache) -> {
            cache.measuredWidth = 80;
            cache.measuredHeight = 30;
            cache.measuredBaseline = 20;
            cache.measuredHasBaseline = true;
            w.measureRequested = false;
        };

        // Both passes start at the root with offset 0 and share the measurer. The label therefore
        // has its 80 by 30 size before either axis places it.
        LayoutEngine.layoutAxisY(0, root, measurer);
        LayoutEngine.layoutAxisX(0, root, measurer, false);

        // Title: left 0 + 10, top 0 + 20, then its fixed 100 by 50 gives right 110 and bottom 70.
        // Its baseline sits at 20 + 30 = 50.
        assertEquals(Arrays.asList(10, 20, 110, 70), bounds(title));
        // 0.25 of the 750 left over, rounded: 188.
        assertEquals(Arrays.asList(188, 238), Arrays.asList(centred.topTarget.getPosition(), centred.bottomTarget.getPosition()));
        // Baseline 50 less the label's baseline distance 20.
        assertEquals(Arrays.asList(118, 30, 198, 60), bounds(label));
        // 20 - 8 = 12 at the bottom, less the height 10.
        assertEquals(Arrays.asList(2, 12), Arrays.asList(above.topTarget.getPosition(), above.bottomTarget.getPosition()));
        // Centred in the span 400..0: half of the 300 left over back from 400.
        assertEquals(Arrays.asList(250, 150), Arrays.asList(reversed.leftTarget.getPosition(), reversed.rightTarget.getPosition()));

        // A height matched between resolved edges is fixed, whatever the width does.
        Anchor matched = new Anchor(100, 50);
        // The numeric behaviour and mode values are set exactly as the engine reads them. The
        // assertion needs only that both vertical edges hang on resolved root edges.
        matched.verticalBehaviorValue = 3;
        matched.verticalMode = 1;
        matched.topTarget.connect(root.topTarget, 0);
        matched.bottomTarget.connect(root.bottomTarget, 0);
        assertTrue(LayoutEngine.canMeasure(matched));
    }

    private static List<Integer> bounds(Anchor a) {
        return Arrays.asList(a.leftTarget.getPosition(), a.topTarget.getPosition(),
                a.rightTarget.getPosition(), a.bottomTarget.getPosition());
    }

    @Test
    public void copiedAttributeKeepsItsSetterName() {
        TextView view = new TextView(context);
        // Type 5 is a string; the name is the setter itself, so no "set" is put before it.
        AttributeValue copy = new AttributeValue(new AttributeValue("setText", 5, "old", true), "new");
        HashMap<String, AttributeValue> attributes = new HashMap<>();
        attributes.put("setText", copy);
        // The map is keyed by the attribute name, and applying it sets the text on the view by
        // reflection.
        AttributeValue.applyAttributes(view, attributes);
        assertEquals("new", view.getText().toString());
    }

    @Test
    public void changeBoundsAnimatesAMovedView() {
        FrameLayout parent = new FrameLayout(context);
        View view = new View(context);
        parent.addView(view);
        view.layout(0, 0, 100, 50);
        ChangeBoundsTransition transition = new ChangeBoundsTransition();
        TransitionValues start = new TransitionValues(view);
        // Start values are captured at 0,0,100,50. The view is then laid out again at its end
        // bounds before the end capture.
        transition.captureStartValues(start);
        view.layout(20, 30, 120, 80);
        TransitionValues end = new TransitionValues(view);
        transition.captureEndValues(end);

        Animator animator = transition.createAnimator(parent, start, end);

        assertNotNull(animator);
        // Creating the animator puts the view back at its start bounds, so left reads 0 even
        // though the layout moved it to 20.
        assertEquals(0, view.getLeft());
        ((ValueAnimator) animator).setCurrentFraction(1f);
        assertEquals(Arrays.asList(20, 30, 120, 80), Arrays.asList(view.getLeft(), view.getTop(), view.getRight(), view.getBottom()));
    }

    /**
     * Sends a battery intent at level out of 100 while discharging. The main looper is then idled
     * so that registered receivers run before the method returns.
     */
    private void battery(String action, int level) {
        Intent intent = new Intent(action).putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING);
        if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {
            // ACTION_BATTERY_CHANGED is sent sticky, so a tracker that registers later still reads
            // the current level from it. The LOW action goes out as an ordinary broadcast.
            context.sendStickyBroadcast(intent);
        } else {
            context.sendBroadcast(intent);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void constraintControllerReportsMetAndNotMet() {
        battery(Intent.ACTION_BATTERY_CHANGED, 80);
        // Runnable::run runs every task inline, so reports are filled synchronously within the
        // calls below.
        WorkManagerTaskExecutor executor = new WorkManagerTaskExecutor(Runnable::run);
        List<String> reports = new ArrayList<>();
        ConstraintController<Boolean> controller = new ConstraintController<Boolean>(new BatteryNotLowTracker(context, executor)) {
            @Override
            public boolean hasConstraint(WorkSpec workSpec) {
                return workSpec.constraints.requiresBatteryNotLow();
            }

            @Override
            public boolean isConstrained(Boolean notLow) {
                return !notLow;
            }
        };
        controller.callback = new WorkConstraintsTracker(context, executor, new WorkConstraintsCallback() {
            @Override
            public void onAllConstraintsMet(List<String> ids) {
                reports.add("met " + ids);
            }

            @Override
            public void onAllConstraintsNotMet(List<String> ids) {
                reports.add("not met " + ids);
            }
        });
        WorkSpec needsBattery = new WorkSpec("w1", "Worker");
        needsBattery.constraints = new Constraints.Builder().setRequiresBatteryNotLow(true).build();
        WorkSpec plain = new WorkSpec("w2", "Worker");

        // Only w1 requires battery-not-low, so w2 never appears in any report. Level 80 makes the
        // first state "met".
        controller.onConstraintsChanged(Arrays.asList(needsBattery, plain));
        // The low broadcast flips the tracker state to low, and isConstrained then yields the "not
        // met" report for w1.
        battery(Intent.ACTION_BATTERY_LOW, 10);

        // Met once as the tracker pushes its first state, once more as onConstraintsChanged ends.
        assertEquals(Arrays.asList("met [w1]", "met [w1]", "not met [w1]"), reports);
    }

    @Test
    public void manualFutureCompletesFailsAndPassesCancellationOn() throws Exception {
        ManualFuture<String> done = new ManualFuture<>();
        List<String> heard = new ArrayList<>();
        // The listener runs on the calling thread as soon as the future completes.
        done.addListener(() -> heard.add("done"), Runnable::run);
        assertTrue(done.set("ok"));
        // Only the first completion wins. A later set returns false and leaves "ok" in place.
        assertFalse(done.set("again"));
        assertEquals("ok", done.get());
        assertEquals(Collections.singletonList("done"), heard);

        ManualFuture<String> failed = new ManualFuture<>();
        // get wraps the stored exception in ExecutionException with the original as its cause.
        failed.setException(new IOException("no route"));
        try {
            failed.get();
            fail();
        } catch (ExecutionException e) {
            assertTrue(e.getCause() instanceof IOException);
        }

        ManualFuture<String> following = new ManualFuture<>();
        ManualFuture<String> delegate = new ManualFuture<>();
        // setFuture returns true while the future is unresolved. The future then stays not done
        // until the delegate completes, and it takes the delegate's value.
        assertTrue(following.setFuture(delegate));
        assertFalse(following.isDone());
        delegate.set("later");
        assertEquals("later", following.get());

        ManualFuture<String> cancelled = new ManualFuture<>();
        ManualFuture<String> running = new ManualFuture<>();
        cancelled.setFuture(running);
        // Cancelling passes the cancellation on to the future it is following, with the interrupt
        // flag.
        assertTrue(cancelled.cancel(true));
        assertTrue(running.isCancelled());
        ManualFuture<String> late = new ManualFuture<>();
        // Once cancelled, the future rejects a new delegate with false and cancels that delegate
        // as well.
        assertFalse(cancelled.setFuture(late));
        assertTrue(late.isCancelled());
    }

    /** A cursor adapter as a search box uses one; the filter asks it for rows. */
    static class NameAdapter extends CursorAdapter implements CursorFilter.CursorFilterOwner {
        NameAdapter(Context context, Cursor cursor) {
            super(context, cursor, 0);
        }

        @Override
        public View newView(Context context, Cursor cursor, ViewGroup parent) {
            return new TextView(context);
        }

        @Override
        public void bindView(View view, Context context, Cursor cursor) {
            ((TextView) view).setText(cursor.getString(1));
        }
    }

    /**
     * Each row's _id is its index in the full list, so with "al" the rows are (0, alpha) and (2,
     * alps). The empty prefix keeps all three.
     */
    private static MatrixCursor names(String prefix) {
        MatrixCursor cursor = new MatrixCursor(new String[] {"_id", "name"});
        String[] all = {"alpha", "beta", "alps"};
        for (int i = 0; i < all.length; i++) {
            if (all[i].startsWith(prefix)) {
                cursor.addRow(new Object[] {i, all[i]});
            }
        }
        return cursor;
    }

    @Test
    public void cursorFilterShowsTheMatchingRows() throws Exception {
        NameAdapter adapter = new NameAdapter(context, names(""));
        adapter.setFilterQueryProvider(query -> names(query.toString()));

        // Filtering runs on a worker thread and posts its result to the main looper. The new
        // cursor therefore reaches the adapter only after that looper is idled.
        new CursorFilter(adapter).filter("al");
        // Polls for up to 100 times 20 ms. It stops as soon as the count leaves 3, meaning the
        // filtered two-row cursor has been swapped in.
        for (int i = 0; i < 100 && adapter.getCount() == 3; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        List<String> shown = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convert view and parent make the adapter build and bind a new row view for
            // each position.
            shown.add(((TextView) adapter.getView(i, null, null)).getText().toString());
        }
        assertEquals(Arrays.asList("alpha", "alps"), shown);
    }

    @Test
    public void dayOfWeekAdapterStartsOnTheLocaleFirstDay() {
        Locale saved = Locale.getDefault();
        // The UK locale starts weeks on Monday, so the first column is Monday and the seventh is
        // Sunday.
        Locale.setDefault(Locale.UK);
        try {
            DayOfWeekAdapter adapter = new DayOfWeekAdapter();
            FrameLayout parent = new FrameLayout(context);
            List<CharSequence> days = new ArrayList<>();
            for (int i = 0; i < adapter.getCount(); i++) {
                days.add(adapter.getView(i, null, parent).getContentDescription());
            }
            assertEquals("Column of days: Monday", days.get(0));
            assertEquals("Column of days: Sunday", days.get(6));
            assertEquals(7, days.size());
        } finally {
            // Restores the default locale so that tests run later keep the locale they expect.
            Locale.setDefault(saved);
        }
    }

    @Test
    public void focusNavigationFindsTheNextFocus() {
        // Forward order: rows top to bottom, left to right within a row.
        Rect first = new Rect(0, 0, 50, 20);
        Rect second = new Rect(60, 0, 110, 20);
        Rect third = new Rect(0, 40, 50, 60);
        List<Rect> items = new ArrayList<>(Arrays.asList(third, second, first));
        // The lambda copies each item into the bounds the comparator reads, because the items here
        // are already rects.
        Collections.sort(items, new FocusNavigation.RectOrderComparator<Rect>(false, (item, bounds) -> bounds.set(item)));
        assertEquals(Arrays.asList(first, second, third), items);

        // Down from first: third lies in its beam, so it beats an off-beam rect reaching further.
        Rect offBeam = new Rect(100, 25, 150, 70);
        // Arguments are direction, source, then the candidate and the rect it is weighed against.
        // True means the first candidate is better.
        assertTrue(FocusNavigation.isBetterCandidate(View.FOCUS_DOWN, first, third, offBeam));
        assertFalse(FocusNavigation.isBetterCandidate(View.FOCUS_DOWN, first, offBeam, third));
    }
}

package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.util.StateSet;

import com.google.android.material.R;
import com.google.android.material.shadow.ShadowRenderer;
import com.google.android.material.shape.AbsoluteCornerSize;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

/**
 * Exercises three drawing helpers with a plain Application on native graphics: the shape path
 * builder with its edge shadows, the state-based drawable with colour compositing, and the
 * fading-dot spinner. Outlines are checked by turning the built Path into a Region and testing
 * single pixels; drawings are checked by reading pixel alpha from a Bitmap.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawingPiecesTest {

    /**
     * An overlay of 0 applies none. Whatever the corner style, the path must fill the 100 × 100
     * box, with the centre and edge midpoints inside and the corner pixels (1,1) and (98,98)
     * outside.
     */
    private static Region outline(int overlay, PathListenerImpl listener) {
        // Material's test shape: rounded corners of 10 px; the overlay turns them into cuts.
        ShapeAppearance shape = ShapeAppearance.fromStyle(RuntimeEnvironment.getApplication(),
                R.style.ShapeAppearance_MaterialComponents_Test, overlay, new AbsoluteCornerSize(0)).build();
        Path path = new Path();
        new ShapePathProvider().getPath(shape, 1f, new RectF(0, 0, 100, 100), listener, path);
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        assertEquals(new RectF(0, 0, 100, 100), bounds);
        Region region = new Region();
        // The clip region limits the path to the box, so contains works in whole pixels.
        region.setPath(path, new Region(0, 0, 100, 100));
        assertTrue(region.contains(50, 50) && region.contains(50, 1) && region.contains(98, 50));
        assertFalse(region.contains(1, 1) || region.contains(98, 98));
        return region;
    }

    @Test
    public void roundedAndCutShapesGiveTheirOutlines() {
        // Only the first outline call gets the listener; its owner keeps the edge shadows drawn
        // below.
        PathListenerImpl listener = new PathListenerImpl();
        // (4,4) lies within 10 px of the corner circle's centre (10,10), but before the cut x + y = 10.
        assertTrue(outline(0, listener).contains(4, 4));
        // With the cut overlay the corner becomes the line x + y = 10: (4,4) gives 8, outside,
        // while (6,6) gives 12, inside.
        assertFalse(outline(R.style.ShapeAppearanceOverlay_Cut, null).contains(4, 4));
        assertTrue(outline(R.style.ShapeAppearanceOverlay_Cut, null).contains(6, 6));

        // The top edge's shadow is drawn above it, through material's renderer.
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Moving the canvas down 20 px puts the top edge at y = 20 in the bitmap, so pixel y = 18
        // lies in the shadow above it, while y = 40 stays transparent because only the shadow is
        // drawn.
        canvas.translate(0, 20);
        listener.owner.edgeShadows[3].draw(new android.graphics.Matrix(), new ShadowRenderer(), 10, canvas);
        assertNotEquals(0, Color.alpha(bitmap.getPixel(50, 18)));
        assertEquals(0, Color.alpha(bitmap.getPixel(50, 40)));
    }

    @Test
    public void stateDrawableShowsPressedChild() {
        // The pressed entry comes before the wild card, which matches every state; the assertions
        // show the first matching entry wins.
        StateDrawable.StateListState state = new StateDrawable.StateListState(null, null, null);
        state.children[0] = new ColorDrawable(Color.RED);
        state.stateSets[0] = new int[]{android.R.attr.state_pressed};
        state.children[1] = new ColorDrawable(Color.BLUE);
        state.stateSets[1] = StateSet.WILD_CARD;
        state.childCount = 2;
        StateDrawable drawable = new StateDrawable(state, null);
        assertEquals(Color.BLUE, ((ColorDrawable) drawable.currentDrawable).getColor());
        // setState returns true here because the shown child changes from blue to red.
        assertTrue(drawable.setState(new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed}));
        assertEquals(Color.RED, ((ColorDrawable) drawable.currentDrawable).getColor());
        // Dropping the pressed state falls back to the wild-card child.
        drawable.setState(new int[]{android.R.attr.state_enabled});
        assertEquals(Color.BLUE, ((ColorDrawable) drawable.currentDrawable).getColor());

        // A ripple colour of alpha 0x40 is shown at double strength.
        assertEquals(0x80FF0000, StateColors.compositeColor(ColorStateList.valueOf(0x40FF0000), new int[0]));
    }

    @Test
    public void fadingDotsAnimateAndDraw() {
        SpinnerSpecProvider spinner = new SpinnerSpecProvider();
        spinner.setColor(Color.BLACK);
        spinner.setBounds(0, 0, 120, 120);
        AnimatorItem first = spinner.getSegment(0);
        AnimatorItem last = spinner.getSegment(11);
        // Frames come only as the test moves the clock.
        ShadowChoreographer.setPaused(true);
        // start() only schedules frames; after 100 ms of clock the spinner runs with the first dot
        // still at alpha 0.
        spinner.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(spinner.isRunning());
        assertEquals(0, first.alpha);
        // The clock starts at the first frame. At 40% of the 1200 ms cycle the first dot lights up,
        // then fades out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // At 600 ms of clock the first dot is past the 480 ms mark and bright; at 1000 ms it has
        // faded but not to 0, while the last dot is still dark.
        int lit = first.alpha;
        assertTrue(lit > 200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(first.alpha < lit && first.alpha > 0);
        assertEquals(0, last.alpha);

        // The lit first dot sits at the top centre; the middle stays empty.
        Bitmap bitmap = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        // The dots are drawn with their alphas as they stand at 1000 ms.
        spinner.draw(new Canvas(bitmap));
        assertNotEquals(0, Color.alpha(bitmap.getPixel(60, 8)));
        assertEquals(0, Color.alpha(bitmap.getPixel(60, 60)));
    }
}

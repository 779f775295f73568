/*
 * Builds a shape outline as an ordered list of line and arc segments, and records a parallel list
 * of shadow pieces that trace it. Each addLine or addArc appends a segment. If the heading
 * changes, turnTo first inserts a corner arc shadow; the call then moves the current point and
 * heading, which are kept in the deprecated fields. applyTo later replays the segments into a
 * Path, while the shadows list is drawn separately through a ShadowRenderer. reset clears both
 * lists before a new outline is built.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import com.google.android.material.shadow.ShadowRenderer;

import java.util.ArrayList;
import java.util.List;

public class ShadowArcPath {
    @Deprecated public float endAngle;
    @Deprecated public float startX;
    @Deprecated public float startY;
    @Deprecated public float currentX;
    @Deprecated public float currentY;
    @Deprecated public float currentAngle;
    public final List<PathSegment> segments;
    public final List<ShadowDrawer> shadows;

    public static class ArcSegment extends PathSegment {
        /**
         * Shared by every arc segment and refilled just before each arcTo, so its contents only
         * matter for that one call.
         */
        public static final RectF scratchRect = new RectF();
        @Deprecated public float left;
        @Deprecated public float top;
        @Deprecated public float right;
        @Deprecated public float bottom;
        @Deprecated public float startAngle;
        @Deprecated public float sweepAngle;

        public ArcSegment(float left, float top, float right, float bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }

        @Override
        public void applyTo(Matrix inverse, Path path) {
            // Inverts the given transform into this segment's scratch matrix, maps the path back
            // to untransformed space, appends the arc, then maps everything forward again.
            final Matrix matrix = this.inverse;
            inverse.invert(matrix);
            path.transform(matrix);
            scratchRect.set(left, top, right, bottom);
            path.arcTo(scratchRect, startAngle, sweepAngle, false);
            path.transform(inverse);
        }
    }

    public static abstract class PathSegment {
        /**
         * Per-segment scratch matrix, overwritten on every applyTo call.
         */
        public final Matrix inverse = new Matrix();
        public abstract void applyTo(Matrix matrix, Path path);

    }

    public static class LineSegment extends PathSegment {
        public float x;
        public float y;

        public LineSegment() {
        }

        @Override
        public void applyTo(Matrix inverse, Path path) {
            // Same round trip as the arc: the end point is in untransformed coordinates, so the
            // path is mapped there before lineTo and back after it.
            final Matrix matrix = this.inverse;
            inverse.invert(matrix);
            path.transform(matrix);
            path.lineTo(x, y);
            path.transform(inverse);
        }
    }

    public static class ArcShadow extends ShadowDrawer {
        public final ArcSegment arc;

        public ArcShadow(ArcSegment arc) {
            this.arc = arc;
        }

        @Override
        public void draw(Matrix matrix, ShadowRenderer painter, int radius, Canvas canvas) {
            // Passes the arc's bounding box and angles straight to the renderer; corner arcs made
            // by turnTo have a zero-size box at the current point.
            final ArcSegment arc = this.arc;
            float startAngle = arc.startAngle;
            float sweepAngle = arc.sweepAngle;
            final RectF rect = new RectF(this.arc.left, this.arc.top,
                    this.arc.right, this.arc.bottom);
            painter.drawCornerShadow(canvas, matrix, rect, radius, startAngle, sweepAngle);
        }
    }

    public static class LineShadow extends ShadowDrawer {
        public final LineSegment line;
        public final float originX;
        public final float originY;

        public LineShadow(LineSegment line, float originX, float originY) {
            this.line = line;
            this.originX = originX;
            this.originY = originY;
        }

        public float getAngle() {
            final float yDiff = line.y - originY;
            final float xDiff = line.x - originX;
            // The arctangent of the slope gives -90 to 90 degrees, e.g. 45 from (0,0) to (10,10);
            // a vertical line divides by zero and gives plus or minus 90.
            return (float) Math.toDegrees(Math.atan(yDiff / xDiff));
        }

        @Override
        public void draw(Matrix matrix, ShadowRenderer painter, int radius, Canvas canvas) {
            final float yDiff = line.y - originY;
            final float xDiff = line.x - originX;
            final float angle = getAngle();
            // The shadow starts as a zero-height strip on the x axis as long as the segment, e.g.
            // 5 for (0,0) to (3,4). The copied matrix then moves it to the origin and rotates it
            // about 53 degrees onto the segment.
            final RectF shadow = new RectF(
                    0.0f, 0.0f, (float) Math.hypot(yDiff, xDiff), 0.0f);
            final Matrix shadowMatrix = new Matrix(matrix);
            shadowMatrix.preTranslate(originX, originY);
            shadowMatrix.preRotate(angle);
            painter.drawEdgeShadow(canvas, shadowMatrix, shadow, radius);
        }
    }

    public static abstract class ShadowDrawer {
        public static final Matrix tempMatrix = new Matrix();
        public abstract void draw(Matrix matrix, ShadowRenderer painter, int radius, Canvas canvas);
    }

    public ShadowArcPath() {
        segments = new ArrayList<>();
        shadows = new ArrayList<>();

        // Starts at the origin with a heading of 270 degrees and an end angle of 270.
        reset(0.0f, 0.0f, 270.0f, 0.0f);
    }

    public void addArc(float left, float top, float right, float bottom,
                       float startAngle, float sweepAngle) {
        final ArcSegment arc = new ArcSegment(left, top, right, bottom);
        arc.startAngle = startAngle;
        arc.sweepAngle = sweepAngle;
        final boolean negSweep = sweepAngle < 0;
        segments.add(arc);
        ArcShadow shadow = new ArcShadow(arc);

        // A negative sweep flips both headings by 180 degrees. Start 90 with sweep -90 gives an
        // end heading of 180 and a start heading of 270. Start 0 with sweep 90 leaves them at 90
        // and 0.
        final float endAngle =
                negSweep ? ((sweepAngle + startAngle) + 180.0f) % 360.0f : (sweepAngle + startAngle);
        final float currentAngle = negSweep ? ((startAngle) + 180.0f) % 360.0f : startAngle;
        // Must run before currentX, currentY and currentAngle change, because the corner arc is
        // anchored at the old point and heading.
        turnTo(currentAngle);
        shadows.add(shadow);
        this.currentAngle = endAngle;
        // The new current point is the arc's end on its ellipse; a box of 0,0,10,10 with start 0
        // and sweep 90 ends at about (5,10).
        this.currentX = (right - left) / 2.0F * (float) Math.cos(Math.toRadians(startAngle + sweepAngle)) + (left + right) * 0.5f;
        this.currentY = (bottom - top) / 2.0F * (float) Math.sin(Math.toRadians(startAngle + sweepAngle)) + (top + bottom) * 0.5f;
    }

    // Fills the corner with a zero-radius arc shadow when the direction turns by at most 180 degrees.
    public final void turnTo(float turningAngle) {
        if (currentAngle == turningAngle) {
            return;
        }
        // Adding 360 keeps the difference positive for headings in 0 to 360. From 270 to 0 gives
        // 90, a 90-degree corner arc. From 0 to 270 gives 270, so no corner is added and
        // currentAngle stays as it was.
        float angleDifference = (turningAngle - currentAngle + 360.0f) % 360.0f;
        if (angleDifference > 180.0f) return;
        final ArcSegment arc = new ArcSegment(this.currentX, this.currentY, this.currentX, this.currentY);

        arc.startAngle = currentAngle;
        arc.sweepAngle = angleDifference;
        shadows.add(new ArcShadow(arc));
        currentAngle = turningAngle;
    }

    public void addLine(float x, float y) {
        final LineSegment line = new LineSegment();
        line.x = x;
        line.y = y;
        segments.add(line);
        LineShadow
                shadow = new LineShadow(line, currentX, currentY);

        // The heading is the line's angle plus 270; a line from (0,0) to (10,0) gives 270, which
        // matches the initial heading, so no corner is added.
        float turningAngle = shadow.getAngle() + 270.0f;
        float finalAngle = shadow.getAngle() + 270.0f;
        turnTo(turningAngle);
        shadows.add(shadow);
        currentAngle = finalAngle;
        currentX = x;
        currentY = y;
    }

    public void reset(float startX, float startY, float startAngle, float endAngleOffset) {
        this.startX = this.currentX = startX;
        this.startY = this.currentY = startY;
        currentAngle = startAngle;

        // Both lists are cleared together, so segments and shadows of an earlier outline are
        // dropped at once.
        this.endAngle = (startAngle + endAngleOffset) % 360.0f;
        segments.clear();
        shadows.clear();
    }

    public void applyTo(Matrix inverse, Path into) {
        // Replays segments in insertion order; the shadows list is left untouched.
        final int segmentsLen = segments.size();
        for (int i = 0; i < segmentsLen; ++i) {
            segments.get(i).applyTo(inverse, into);
        }
    }
}

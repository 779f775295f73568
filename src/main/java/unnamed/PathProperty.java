/*
 * Lets a point-valued property be animated by one float. Setting a fraction finds the position
 * that far along a fixed path and passes it on as a point. Reading returns the last fraction set.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.util.Property;

public class PathProperty<T> extends Property<T, Float> {
    public final Property<T, PointF> property;
    public final PathMeasure pathMeasure;
    public final float pathLength;
    public final float[] points = new float[2];
    public final PointF point = new PointF();
    public float progress;

    @Override
    public Float get(T object) {
        return progress;
    }

    @Override
    public void set(T object, Float value) {
        progress = value;
        // The fraction scales the measured length, so on a path 200 long a value of 0.5 reads the
        // position at distance 100.
        pathMeasure.getPosTan(pathLength * value, points, null);
        point.x = points[0];
        point.y = points[1];
        // The same PointF is reused on every call, so the target always receives one shared
        // instance.
        property.set(object, point);
    }

    public PathProperty(Property<T, PointF> property, Path path) {
        super(Float.class, property.getName());
        this.property = property;
        this.pathMeasure = new PathMeasure(path, false);
        this.pathLength = pathMeasure.getLength();
    }
}

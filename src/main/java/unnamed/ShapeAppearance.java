/*
 * Describes a rectangle's outline as four edge painters, four corner sizes and four corner
 * treatments. fromAttributeSet reads a style id and an overlay id from view attributes and hands
 * them to fromStyle. fromStyle reads family and size attributes into a ShapeAppearanceBuilder, and
 * build() copies the builder's fields into a new appearance. withCornerSize goes the other way,
 * copying an appearance into a builder and replacing all four sizes. isRoundRect reports whether
 * the shape reduces to plain, equal corners.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.RelativeCornerSize;

public class ShapeAppearance
{
    /**
     * Edge painters, one per side, defaulting to DefaultEdgeTreatment; isRoundRect requires that
     * type on every side.
     */
    @NonNull
    public Painter topEdge;
    @NonNull
    public Painter rightEdge;
    @NonNull
    public Painter bottomEdge;
    @NonNull
    public Painter leftEdge;
    /**
     * Corner sizes resolve against the bounds passed to getCornerSize; each defaults to an
     * absolute size of 0.
     */
    @NonNull
    public CornerSize topLeftCorner;
    @NonNull
    public CornerSize topRightCorner;
    @NonNull
    public CornerSize bottomRightCorner;
    @NonNull
    public CornerSize bottomLeftCorner;
    /**
     * Corner treatments; isRoundRect accepts only instances whose class is exactly
     * CornerTreatment.
     */
    @NonNull
    public CornerTreatment topLeftCornerTreatment;
    @NonNull
    public CornerTreatment topRightCornerTreatment;
    @NonNull
    public CornerTreatment bottomRightCornerTreatment;
    @NonNull
    public CornerTreatment bottomLeftCornerTreatment;

    /**
     * Default appearance with plain edges, zero-size corners and base treatments, the same values
     * a new builder starts with.
     */
    public ShapeAppearance() {
        topEdge = new DefaultEdgeTreatment();
        rightEdge = new DefaultEdgeTreatment();
        bottomEdge = new DefaultEdgeTreatment();
        leftEdge = new DefaultEdgeTreatment();
        topLeftCorner = new AbsoluteCornerSize(0.0F);
        topRightCorner = new AbsoluteCornerSize(0.0F);
        bottomRightCorner = new AbsoluteCornerSize(0.0F);
        bottomLeftCorner = new AbsoluteCornerSize(0.0F);
        topLeftCornerTreatment = new CornerTreatment();
        topRightCornerTreatment = new CornerTreatment();
        bottomRightCornerTreatment = new CornerTreatment();
        bottomLeftCornerTreatment = new CornerTreatment();
    }

    /**
     * Reads shape attributes into a builder. Index 0 gives a family that each side's family
     * (indices 1 to 4) falls back to. Index 5 gives a default size that falls back to cornerSize,
     * and indices 6 to 9 give per-corner sizes that fall back to that default. Corner treatments
     * keep the builder defaults.
     */
    public static ShapeAppearanceBuilder fromStyle(Context context, int i, int j, @NonNull CornerSize cornerSize)
    {
        // A non-zero overlay is read on top of the base style.
        if (j != 0) {
            // The base style becomes the theme of a wrapped context, so theme references inside
            // the overlay resolve against it; the overlay then becomes the style that is read.
            context = new ContextThemeWrapper(context, i);
            i = j;
        }
        TypedArray typedarray = context.obtainStyledAttributes(i, Styleable.shapeAppearanceAttrs);
        try {
            // Example: if index 0 holds 1 and only index 3 is set, to 0, the top side uses family
            // 0 and the other three sides use family 1.
            int family = typedarray.getInt(0, 0);
            int topFamily = typedarray.getInt(3, family);
            int rightFamily = typedarray.getInt(4, family);
            int bottomFamily = typedarray.getInt(2, family);
            int leftFamily = typedarray.getInt(1, family);
            // Fallbacks chain: a corner with no value takes index 5, and when that is absent too,
            // it takes cornerSize.
            CornerSize defaultSize = readCornerSize(typedarray, 5, cornerSize);
            CornerSize topLeftSize = readCornerSize(typedarray, 8, defaultSize);
            CornerSize topRightSize = readCornerSize(typedarray, 9, defaultSize);
            CornerSize bottomRightSize = readCornerSize(typedarray, 7, defaultSize);
            CornerSize bottomLeftSize = readCornerSize(typedarray, 6, defaultSize);
            ShapeAppearanceBuilder builder = new ShapeAppearanceBuilder();
            // The value edgeSizeOf returns is discarded; each edge is set by the assignment inside
            // its argument.
            ShapeAppearanceBuilder.edgeSizeOf(builder.topEdge = Painters.forFamily(topFamily));
            builder.topLeftCorner = topLeftSize;
            ShapeAppearanceBuilder.edgeSizeOf(builder.rightEdge = Painters.forFamily(rightFamily));
            builder.topRightCorner = topRightSize;
            ShapeAppearanceBuilder.edgeSizeOf(builder.bottomEdge = Painters.forFamily(bottomFamily));
            builder.bottomRightCorner = bottomRightSize;
            ShapeAppearanceBuilder.edgeSizeOf(builder.leftEdge = Painters.forFamily(leftFamily));
            builder.bottomLeftCorner = bottomLeftSize;
            return builder;
        } finally {
            // Recycling in finally releases the TypedArray even if reading throws, so it must not
            // be touched after this.
            typedarray.recycle();
        }
    }

    /**
     * Reads two resource ids from the attributes, with i as the default style attribute and j as
     * the default style resource. It passes them to fromStyle with an absolute size of 0 as the
     * last fallback. A missing id reads as 0, and a zero overlay makes fromStyle read only the
     * base style. The array can be recycled first because the ids are already plain ints.
     */
    public static ShapeAppearanceBuilder fromAttributeSet(Context context, @Nullable AttributeSet attributeset, int i, int j) {
        AbsoluteCornerSize cornerSize = new AbsoluteCornerSize(0);
        TypedArray typedarray = context.obtainStyledAttributes(attributeset, Styleable.shapeStyleAttrs, i, j);
        int styleRes = typedarray.getResourceId(0, 0);
        int overlayRes = typedarray.getResourceId(1, 0);
        typedarray.recycle();
        return fromStyle(context, styleRes, overlayRes, cornerSize);
    }

    /**
     * Returns a new appearance that shares this one's painters and treatments but sets all four
     * corners to absolute size f; this object is left unchanged.
     */
    public ShapeAppearance withCornerSize(float f)
    {
        return new ShapeAppearanceBuilder(this).withAllCornerSizes(f).build();
    }

    /**
     * Copies references rather than objects, so an appearance shares its painters, sizes and
     * treatments with the builder that made it.
     */
    private ShapeAppearance(@NonNull ShapeAppearanceBuilder shapeappearancebuilder)
    {
        topEdge = shapeappearancebuilder.topEdge;
        rightEdge = shapeappearancebuilder.rightEdge;
        bottomEdge = shapeappearancebuilder.bottomEdge;
        leftEdge = shapeappearancebuilder.leftEdge;
        topLeftCorner = shapeappearancebuilder.topLeftCorner;
        topRightCorner = shapeappearancebuilder.topRightCorner;
        bottomRightCorner = shapeappearancebuilder.bottomRightCorner;
        bottomLeftCorner = shapeappearancebuilder.bottomLeftCorner;
        topLeftCornerTreatment = shapeappearancebuilder.topLeftCornerTreatment;
        topRightCornerTreatment = shapeappearancebuilder.topRightCornerTreatment;
        bottomRightCornerTreatment = shapeappearancebuilder.bottomRightCornerTreatment;
        bottomLeftCornerTreatment = shapeappearancebuilder.bottomLeftCornerTreatment;
    }

    /**
     * Resolves one corner-size attribute. A dimension becomes an absolute size in whole pixels for
     * the current display metrics, and a fraction becomes a relative size. An absent value, or one
     * of any other type, returns the fallback.
     */
    public static CornerSize readCornerSize(TypedArray typedarray, int i, CornerSize cornersize)
    {
        TypedValue typedvalue = typedarray.peekValue(i);
        if (typedvalue == null)
            return cornersize;
        // For example, 8dp at a display density of 2.0 gives an absolute size of 16 pixels.
        if (typedvalue.type == TypedValue.TYPE_DIMENSION) {
            return new AbsoluteCornerSize(TypedValue.complexToDimensionPixelSize(typedvalue.data,
                    typedarray.getResources().getDisplayMetrics()));
        } else {
            float f = 1.0F;
            // With both bases 1, "50%" and "50%p" both become a relative size of 0.5.
            if (typedvalue.type == TypedValue.TYPE_FRACTION)
                return new RelativeCornerSize(typedvalue.getFraction(f, f));
            else
                return cornersize;
        }
    }

    /**
     * True only when all four treatments are exactly CornerTreatment, all four sizes resolve to
     * the same value for rectf, and all four edges are DefaultEdgeTreatment. Sizes are compared as
     * floats with ==, so an absolute 10 and a relative size that works out to 10.0 for this rect
     * count as equal.
     */
    public boolean isRoundRect(RectF rectf) {
        // getClass().equals rejects subclasses, unlike the instanceof checks on edges below, so a
        // subclassed treatment makes the result false.
        boolean flag1 = bottomLeftCornerTreatment.getClass().equals(CornerTreatment.class)
                && topRightCornerTreatment.getClass().equals(CornerTreatment.class)
                && topLeftCornerTreatment.getClass().equals(CornerTreatment.class)
                && bottomRightCornerTreatment.getClass().equals(CornerTreatment.class);

        float f = topLeftCorner.getCornerSize(rectf);
        boolean flag2;
        if(topRightCorner.getCornerSize(rectf) == f && bottomLeftCorner.getCornerSize(rectf) == f && bottomRightCorner.getCornerSize(rectf) == f)
            flag2 = true;
        else
            flag2 = false;

        boolean flag3 = (rightEdge instanceof DefaultEdgeTreatment)
                && (topEdge instanceof DefaultEdgeTreatment)
                && (bottomEdge instanceof DefaultEdgeTreatment)
                && (leftEdge instanceof DefaultEdgeTreatment);

        if(flag1 && flag2 && flag3)
            return true;
        else
            return false;
    }

    /**
     * Mutable counterpart of ShapeAppearance with the same twelve public fields; the setters
     * return this, so calls can be chained.
     */
    public static final class ShapeAppearanceBuilder {
        @NonNull
        public Painter topEdge;
        @NonNull
        public Painter rightEdge;
        @NonNull
        public Painter bottomEdge;
        @NonNull
        public Painter leftEdge;
        @NonNull
        public CornerSize topLeftCorner;
        @NonNull
        public CornerSize topRightCorner;
        @NonNull
        public CornerSize bottomRightCorner;
        @NonNull
        public CornerSize bottomLeftCorner;
        @NonNull
        public CornerTreatment topLeftCornerTreatment;
        @NonNull
        public CornerTreatment topRightCornerTreatment;
        @NonNull
        public CornerTreatment bottomRightCornerTreatment;
        @NonNull
        public CornerTreatment bottomLeftCornerTreatment;

        public ShapeAppearanceBuilder() {
            topEdge = new DefaultEdgeTreatment();
            rightEdge = new DefaultEdgeTreatment();
            bottomEdge = new DefaultEdgeTreatment();
            leftEdge = new DefaultEdgeTreatment();
            topLeftCorner = new AbsoluteCornerSize(0.0F);
            topRightCorner = new AbsoluteCornerSize(0.0F);
            bottomRightCorner = new AbsoluteCornerSize(0.0F);
            bottomLeftCorner = new AbsoluteCornerSize(0.0F);
            topLeftCornerTreatment = new CornerTreatment();
            topRightCornerTreatment = new CornerTreatment();
            bottomRightCornerTreatment = new CornerTreatment();
            bottomLeftCornerTreatment = new CornerTreatment();
        }

        /**
         * Starts from the defaults, then overwrites every field with the source's references, so
         * none of the defaults survive.
         */
        public ShapeAppearanceBuilder(ShapeAppearance shapeappearance) {
            topEdge = new DefaultEdgeTreatment();
            rightEdge = new DefaultEdgeTreatment();
            bottomEdge = new DefaultEdgeTreatment();
            leftEdge = new DefaultEdgeTreatment();
            topLeftCorner = new AbsoluteCornerSize(0.0F);
            topRightCorner = new AbsoluteCornerSize(0.0F);
            bottomRightCorner = new AbsoluteCornerSize(0.0F);
            bottomLeftCorner = new AbsoluteCornerSize(0.0F);
            topLeftCornerTreatment = new CornerTreatment();
            topRightCornerTreatment = new CornerTreatment();
            bottomRightCornerTreatment = new CornerTreatment();
            bottomLeftCornerTreatment = new CornerTreatment();
            topEdge = shapeappearance.topEdge;
            rightEdge = shapeappearance.rightEdge;
            bottomEdge = shapeappearance.bottomEdge;
            leftEdge = shapeappearance.leftEdge;
            topLeftCorner = shapeappearance.topLeftCorner;
            topRightCorner = shapeappearance.topRightCorner;
            bottomRightCorner = shapeappearance.bottomRightCorner;
            bottomLeftCorner = shapeappearance.bottomLeftCorner;
            topLeftCornerTreatment = shapeappearance.topLeftCornerTreatment;
            topRightCornerTreatment = shapeappearance.topRightCornerTreatment;
            bottomRightCornerTreatment = shapeappearance.bottomRightCornerTreatment;
            bottomLeftCornerTreatment = shapeappearance.bottomLeftCornerTreatment;
        }
        /**
         * Each setter replaces one corner with an absolute size, discarding any relative size that
         * was read from a style.
         */
        public ShapeAppearanceBuilder setTopLeftCornerSize(float f) {
            topLeftCorner = new AbsoluteCornerSize(f);
            return this;
        }
        public ShapeAppearanceBuilder setTopRightCornerSize(float f) {
            topRightCorner = new AbsoluteCornerSize(f);
            return this;
        }
        public ShapeAppearanceBuilder setBottomRightCornerSize(float f) {
            bottomRightCorner = new AbsoluteCornerSize(f);
            return this;
        }
        public ShapeAppearanceBuilder setBottomLeftCornerSize(float f) {
            bottomLeftCorner = new AbsoluteCornerSize(f);
            return this;
        }
        /**
         * Gives all four corners the same absolute size; withCornerSize relies on this.
         */
        public ShapeAppearanceBuilder withAllCornerSizes(float f) {
            topLeftCorner = new AbsoluteCornerSize(f);
            topRightCorner = new AbsoluteCornerSize(f);
            bottomRightCorner = new AbsoluteCornerSize(f);
            bottomLeftCorner = new AbsoluteCornerSize(f);
            return this;
        }
        /**
         * Each call creates a new appearance from the current field values, so later changes to
         * the builder's fields do not reach it.
         */
        public ShapeAppearance build() {
            return new ShapeAppearance(this);
        }

        // Always -1: no painter type carries an edge size.
        public static float edgeSizeOf(@NonNull Painter painter) {
            if(painter instanceof DefaultEdgeTreatment){
                ((DefaultEdgeTreatment)painter).getClass();
                return -1;
            }
            if(painter instanceof CutEdgeTreatment){
                ((CutEdgeTreatment)painter).getClass();
                return -1;
            } else {
                return -1;
            }
        }
    }
}

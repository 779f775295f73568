/*
 * Works out a descendant view's bounds in an ancestor's coordinates. It builds a matrix from the
 * ancestor down through each parent's scroll, position and transform, then maps the view's local
 * rectangle. A matrix and a RectF are cached per thread and reused on every call.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public class TransitionUtils {
    public static final ThreadLocal<Matrix> matrixCache = new ThreadLocal<>();
    public static final ThreadLocal<RectF> rectCache = new ThreadLocal<>();

    public static void getDescendantRect(ViewGroup viewGroup, View view, Rect rect) {
        // Starts from the view's own local bounds, (0, 0, width, height).
        rect.set(0, 0, view.getWidth(), view.getHeight());
        ThreadLocal<Matrix> threadLocal = matrixCache;
        Matrix matrix = threadLocal.get();
        if (matrix == null) {
            matrix = new Matrix();
            threadLocal.set(matrix);
        } else {
            // The cached matrix still holds the previous call's result, so it is reset before use.
            matrix.reset();
        }
        transformMatrixToGlobal(viewGroup, view, matrix);
        ThreadLocal<RectF> threadLocal2 = rectCache;
        RectF rectF = threadLocal2.get();
        if (rectF == null) {
            rectF = new RectF();
            threadLocal2.set(rectF);
        }
        rectF.set(rect);
        matrix.mapRect(rectF);
        // Rounds by adding 0.5 and truncating: 10.4 gives 10 and 10.6 gives 11. Truncation goes
        // toward zero, so -0.7 also gives 0.
        rect.set((int) (rectF.left + 0.5f), (int) (rectF.top + 0.5f), (int) (rectF.right + 0.5f), (int) (rectF.bottom + 0.5f));
    }

    public static void transformMatrixToGlobal(ViewParent viewParent, View view, Matrix matrix) {
        ViewParent parent = view.getParent();
        // Recursion stops at the given ancestor or at a non-View parent. Outer transforms are
        // applied first, then each parent's scroll is subtracted.
        if ((parent instanceof View) && parent != viewParent) {
            View view2 = (View) parent;
            transformMatrixToGlobal(viewParent, view2, matrix);
            matrix.preTranslate(-view2.getScrollX(), -view2.getScrollY());
        }
        matrix.preTranslate(view.getLeft(), view.getTop());
        if (!view.getMatrix().isIdentity()) {
            matrix.preConcat(view.getMatrix());
        }
    }
}

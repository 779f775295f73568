/*
 * Ranks rectangles as focus targets when moving left, up, right or down from a source, using only
 * their edges. isBetterCandidate uses isOverlapping as a beam test on the axis across the
 * direction. It then tests whether the current best lies past the source, and uses
 * getDirectionalDistance to compare gaps. RectOrderComparator sorts arbitrary items by bounds
 * pulled through a RectProvider. The static methods keep no state.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import java.util.Comparator;

/**
 * Directions use the platform focus constants View.FOCUS_LEFT, FOCUS_UP, FOCUS_RIGHT and
 * FOCUS_DOWN; any other value throws IllegalArgumentException.
 */
public class FocusNavigation {

  public interface RectPairCallback<T, V> {
  }

  public interface RectProvider<T> {
    /**
     * Writes the item's bounds into the given Rect instead of returning one, which lets the
     * comparator reuse its scratch rects.
     */
    void getBounds(T item, Rect bounds);
  }

  /**
   * Orders by top, then left, then bottom, then right, and reversed flips only the horizontal
   * keys. Example: A at top 0 left 10 and B at top 0 left 20 gives -1, or 1 when reversed.
   */
  public static class RectOrderComparator<T> implements Comparator<T> {
    public final RectProvider<T> rectProvider;
    public final boolean reversed;

    /**
     * Both rects are overwritten by every compare call, so one instance must not run compare on
     * two threads at once.
     */
    public final Rect firstRect = new Rect();
    public final Rect secondRect = new Rect();

    public RectOrderComparator(boolean reversed, RectProvider<T> rectProvider) {
      this.reversed = reversed;
      this.rectProvider = rectProvider;
    }

    @Override
    public int compare(T lhs, T rhs) {
      Rect lhsRect = firstRect;
      Rect rhsRect = secondRect;

      rectProvider.getBounds(lhs, lhsRect);
      rectProvider.getBounds(rhs, rhsRect);
      if (lhsRect.top < rhsRect.top) {
        return -1;
      } else if (lhsRect.top > rhsRect.top) {
        return 1;
      } else if (lhsRect.left < rhsRect.left) {
        return this.reversed ? 1 : -1;
      } else if (lhsRect.left > rhsRect.left) {
        return this.reversed ? -1 : 1;
      } else if (lhsRect.bottom < rhsRect.bottom) {
        return -1;
      } else if (lhsRect.bottom > rhsRect.bottom) {
        return 1;
      } else if (lhsRect.right < rhsRect.right) {
        return this.reversed ? 1 : -1;
      } else if (lhsRect.right > rhsRect.right) {
        return this.reversed ? -1 : 1;
      }
      return 0;
    }
  }
  

  // The candidate wins only if it lies in the source's beam while the current best does not.
  public static boolean isBetterCandidate(
      int direction, Rect source, Rect candidate, Rect currentBest) {
    if (!isOverlapping(direction, source, candidate)) {
      return false;
    }
    boolean overlappingBest = isOverlapping(direction, source, currentBest);
    if (overlappingBest) {
      return false;
    }
    // True when the current best lies wholly past the source's leading edge; otherwise the in-beam
    // candidate wins at once.
    boolean bestInDirection;
    switch (direction) {
      case View.FOCUS_LEFT:
        bestInDirection = source.left >= currentBest.right;
        break;
      case View.FOCUS_UP:
        bestInDirection = source.top >= currentBest.bottom;
        break;
      case View.FOCUS_RIGHT:
        bestInDirection = source.right <= currentBest.left;
        break;
      case View.FOCUS_DOWN:
        bestInDirection = source.bottom <= currentBest.top;
        break;
      default:
        throw new IllegalArgumentException(
            "direction must be one of " + "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
    }
    if (!bestInDirection) {
      return true;
    }
    // Left and right stop here, so only up and down reach the gap comparison below.
    if (direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT) {
      return true;
    }
    int candidateDistance = getDirectionalDistance(direction, source, candidate);
    // Distance from the source to the far edge of the current best.
    int currentBestFarEdgeDistance;
    switch (direction) {
      case View.FOCUS_LEFT:
        currentBestFarEdgeDistance = source.left - currentBest.left;
        break;
      case View.FOCUS_UP:
        currentBestFarEdgeDistance = source.top - currentBest.top;
        break;
      case View.FOCUS_RIGHT:
        currentBestFarEdgeDistance = currentBest.right - source.right;
        break;
      case View.FOCUS_DOWN:
        currentBestFarEdgeDistance = currentBest.bottom - source.bottom;
        break;
      default:
        throw new IllegalArgumentException(
            "direction must be one of " + "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
    }
    // Example going down: source bottom 100 and candidate top 150 give a gap of 50, and best
    // bottom 180 gives 80, so the candidate wins. The floor of 1 means that when the far-edge
    // distance is 0, only a touching candidate (gap 0) wins.
    return candidateDistance < Math.max(1, currentBestFarEdgeDistance);
  }

  /**
   * Gap from the source's leading edge to the candidate's near edge, clamped to 0 on overlap.
   * Moving left with source.left 200 and candidate.right 150 gives 50.
   */
  public static int getDirectionalDistance(int direction, Rect source, Rect candidate) {
    switch (direction) {
      case View.FOCUS_LEFT:
        return Math.max(0, source.left - candidate.right);
      case View.FOCUS_UP:
        return Math.max(0, source.top - candidate.bottom);
      case View.FOCUS_RIGHT:
        return Math.max(0, candidate.left - source.right);
      case View.FOCUS_DOWN:
        return Math.max(0, candidate.top - source.bottom);
    }
    throw new IllegalArgumentException(
        "direction must be one of " + "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
  }

  /**
   * True only when the candidate starts beyond the source on the moving side and either ends
   * beyond it or lies wholly past it. Moving left with source 100..200, candidate 50..150 is true
   * and 50..250 is false.
   */
  public static boolean isInDirection(Rect source, Rect candidate, int direction) {
    switch (direction) {
      case View.FOCUS_LEFT:
        return !(source.right <= candidate.right
            && source.left < candidate.right
            || source.left <= candidate.left);
      case View.FOCUS_UP:
        return !(source.bottom <= candidate.bottom
            && source.top < candidate.bottom
            || source.top <= candidate.top);
      case View.FOCUS_RIGHT:
        return !(source.left >= candidate.left
            && source.right > candidate.left
            || source.right >= candidate.right);
      case View.FOCUS_DOWN:
        return !(source.top >= candidate.top
            && source.bottom > candidate.top
            || source.bottom >= candidate.bottom);
    }
    throw new IllegalArgumentException(
        "direction must be one of " + "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
  }

  /**
   * Edges are compared inclusively on the axis across the direction, so rects that only touch
   * pass. Moving left with source top..bottom 100..200, a dest at 200..300 overlaps.
   */
  public static boolean isOverlapping(int direction, Rect source, Rect dest) {
    switch (direction) {
      case View.FOCUS_LEFT:
      case View.FOCUS_RIGHT:
        return dest.bottom >= source.top && dest.top <= source.bottom;
      case View.FOCUS_UP:
      case View.FOCUS_DOWN:
        return dest.right >= source.left && dest.left <= source.right;
    }
    throw new IllegalArgumentException(
        "direction must be one of " + "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
  }

  /**
   * Distance between centres across the direction, with integer halving. Moving up, source left 0
   * width 100 (centre 50) against other left 80 width 41 (centre 100) gives 50.
   */
  public static int getCenterOffset(int direction, Rect source, Rect other) {
    switch (direction) {
      case View.FOCUS_LEFT:
      case View.FOCUS_RIGHT:
        return Math.abs(source.top + source.height() / 2 - (other.top + other.height() / 2));
      case View.FOCUS_UP:
      case View.FOCUS_DOWN:
        return Math.abs(source.left + source.width() / 2 - (other.left + other.width() / 2));
    }
    throw new IllegalArgumentException(
        "direction must be one of " + "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
  }
}

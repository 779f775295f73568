/*
 * Builds an outline path for a rectangle from four corner pieces and four edge pieces taken from a
 * ShapeAppearance. getPath first gives each corner piece a matrix that rotates it by a multiple of
 * 90 degrees and moves it to its corner of the bounds. It also records a second matrix anchored
 * where that corner piece ends. It then walks the corners in order, drawing each corner and then
 * the edge to the next corner, and it can route an edge into a separate path that is united with
 * the outline at the end. Buffers, paths and matrices are instance fields reused on every call, so
 * one instance serves one getPath call at a time, and Holder shares a single instance.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Build;

import com.google.android.material.shape.CornerSize;

import java.util.ArrayList;

public class ShapePathProvider {
   /**
    * Scratch state indexed 0 to 3, one slot per position. The constructor fills it and every
    * getPath call overwrites it.
    */
   public final ShadowArcPath[] cornerTreatments = new ShadowArcPath[4];
   public final Matrix[] cornerTransforms = new Matrix[4];
   public final Matrix[] edgeTransforms = new Matrix[4];
   public final PointF cornerPoint = new PointF();
   public final Path edgePath = new Path();
   public final Path rectPath = new Path();
   /**
    * One edge piece is shared by all four edges and is reset before each edge is built.
    */
   public final ShadowArcPath edgeTreatment = new ShadowArcPath();
   public final float[] pointsBuffer = new float[2];
   public final float[] pointsBuffer2 = new float[2];
   public final Path boundsPath = new Path();
   public final Path edgeCheckPath = new Path();
   /**
    * When this is false, or below API 19, edges are always added straight into the output path.
    */
   public boolean shouldIntersectEdges = true;

   /**
    * Overwrites path with the outline. When pathListener is given it must be a PathListenerImpl,
    * because it is cast to that class to store shadow snapshots.
    */
   public void getPath(ShapeAppearance shapeAppearance, float interpolation, RectF bounds, PathListener pathListener, Path path) {
      path.rewind();
      this.edgePath.rewind();
      this.rectPath.rewind();
      this.rectPath.addRect(bounds, Path.Direction.CW);

      int cornerEdgeIndex;
      Painter edgeTypes;
      // First pass, walking clockwise: index 0 is the top-right corner, 1 bottom-right, 2
      // bottom-left and 3 top-left.
      for(cornerEdgeIndex = 0; cornerEdgeIndex < 4; ++cornerEdgeIndex) {
         CornerSize edgeTypesByIndex;
         switch(cornerEdgeIndex) {
         case 1:
            edgeTypesByIndex = shapeAppearance.bottomRightCorner;
            edgeTypes = shapeAppearance.bottomEdge;
            break;
         case 2:
            edgeTypesByIndex = shapeAppearance.bottomLeftCorner;
            edgeTypes = shapeAppearance.leftEdge;
            break;
         case 3:
            edgeTypesByIndex = shapeAppearance.topLeftCorner;
            edgeTypes = shapeAppearance.topEdge;
            break;
         default:
            edgeTypesByIndex = shapeAppearance.topRightCorner;
            edgeTypes = shapeAppearance.rightEdge;
         }

         // The corner size is resolved against the current bounds before this piece is built in
         // its local frame.
         edgeTypes.apply(this.cornerTreatments[cornerEdgeIndex], 90.0F, interpolation, edgeTypesByIndex.getCornerSize(bounds));
         // Rotation grows by 90 degrees per index: 90 for index 0, then 180 and 270, then 360 for
         // index 3.
         float edgeAngle = (float)((cornerEdgeIndex + 1) * 90);
         this.cornerTransforms[cornerEdgeIndex].reset();
         float cornerX;
         float cornerY;
         switch(cornerEdgeIndex) {
         case 1:
            cornerX = bounds.right;
            cornerY = bounds.bottom;
            break;
         case 2:
            cornerX = bounds.left;
            cornerY = bounds.bottom;
            break;
         case 3:
            cornerX = bounds.left;
            cornerY = bounds.top;
            break;
         default:
            cornerX = bounds.right;
            cornerY = bounds.top;
         }

         this.cornerPoint.set(cornerX, cornerY);
         // Because preRotate follows setTranslate, local points are rotated first and then moved
         // onto the corner.
         this.cornerTransforms[cornerEdgeIndex].setTranslate(this.cornerPoint.x, this.cornerPoint.y);
         this.cornerTransforms[cornerEdgeIndex].preRotate(edgeAngle);
         // The corner piece's end point, mapped into view space, becomes the origin of the edge
         // matrix, so each edge starts where its corner ends.
         this.pointsBuffer[0] = this.cornerTreatments[cornerEdgeIndex].currentX;
         this.pointsBuffer[1] = this.cornerTreatments[cornerEdgeIndex].currentY;
         this.cornerTransforms[cornerEdgeIndex].mapPoints(this.pointsBuffer);
         this.edgeTransforms[cornerEdgeIndex].reset();
         this.edgeTransforms[cornerEdgeIndex].setTranslate(this.pointsBuffer[0], this.pointsBuffer[1]);
         this.edgeTransforms[cornerEdgeIndex].preRotate(edgeAngle);
      }

      // Second pass, drawing in order. The first corner's start point opens the path with moveTo,
      // and the later corners join it with lineTo.
      for(cornerEdgeIndex = 0; cornerEdgeIndex < 4; ++cornerEdgeIndex) {
         this.pointsBuffer[0] = this.cornerTreatments[cornerEdgeIndex].startX;
         this.pointsBuffer[1] = this.cornerTreatments[cornerEdgeIndex].startY;
         this.cornerTransforms[cornerEdgeIndex].mapPoints(this.pointsBuffer);
         if (cornerEdgeIndex == 0) {
            path.moveTo(this.pointsBuffer[0], this.pointsBuffer[1]);
         } else {
            path.lineTo(this.pointsBuffer[0], this.pointsBuffer[1]);
         }

         this.cornerTreatments[cornerEdgeIndex].applyTo(this.cornerTransforms[cornerEdgeIndex], path);
         // Shadow flags use indices 0 to 3 for corners and 4 to 7 for edges. Each snapshot copies
         // the matrix and the shadow list, so later reuse of the shared objects leaves it
         // unchanged.
         if (pathListener != null) {
            ShadowArcPath corner = this.cornerTreatments[cornerEdgeIndex];
            Matrix transform = this.cornerTransforms[cornerEdgeIndex];
            ((PathListenerImpl)pathListener).owner.shadowFlags.set(cornerEdgeIndex, false);
            ShadowArcPath.ShadowDrawer[] cornerShadows = ((PathListenerImpl)pathListener).owner.cornerShadows;
            corner.turnTo(corner.endAngle);
            Matrix currentMatrix = new Matrix(transform);
            ArrayList items = new ArrayList<>(corner.shadows);
            cornerShadows[cornerEdgeIndex] = new ShadowSnapshot(corner, items, currentMatrix);
         }

         // The last index wraps to 0, so the edge after the top-left corner runs back to the
         // top-right one.
         int nextCornerEdgeIndex = (cornerEdgeIndex + 1) % 4;
         this.pointsBuffer[0] = this.cornerTreatments[cornerEdgeIndex].currentX;
         this.pointsBuffer[1] = this.cornerTreatments[cornerEdgeIndex].currentY;
         this.cornerTransforms[cornerEdgeIndex].mapPoints(this.pointsBuffer);
         this.pointsBuffer2[0] = this.cornerTreatments[nextCornerEdgeIndex].startX;
         this.pointsBuffer2[1] = this.cornerTreatments[nextCornerEdgeIndex].startY;
         this.cornerTransforms[nextCornerEdgeIndex].mapPoints(this.pointsBuffer2);
         // The length runs from this corner's end to the next corner's start, shortened by 0.001
         // and never below zero, e.g. 100.0 becomes 99.999.
         float edgeLength = (float)Math.hypot((double)(this.pointsBuffer[0] - this.pointsBuffer2[0]), (double)(this.pointsBuffer[1] - this.pointsBuffer2[1]));
         edgeLength = Math.max(edgeLength - 0.001F, 0.0F);
         this.pointsBuffer[0] = this.cornerTreatments[cornerEdgeIndex].currentX;
         this.pointsBuffer[1] = this.cornerTreatments[cornerEdgeIndex].currentY;
         this.cornerTransforms[cornerEdgeIndex].mapPoints(this.pointsBuffer);
         float boundsWidth;
         // For indices 0 and 2 this is the vertical distance from the bounds centre to the corner
         // end point. For 1 and 3 it is the horizontal distance.
         if (cornerEdgeIndex != 1 && cornerEdgeIndex != 3) {
            boundsWidth = Math.abs(bounds.centerY() - this.pointsBuffer[1]);
         } else {
            boundsWidth = Math.abs(bounds.centerX() - this.pointsBuffer[0]);
         }

         this.edgeTreatment.reset(0.0F, 0.0F, 270.0F, 0.0F);
         CornerTreatment edgeTypes1;
         switch(cornerEdgeIndex) {
         case 1:
            edgeTypes1 = shapeAppearance.bottomRightCornerTreatment;
            break;
         case 2:
            edgeTypes1 = shapeAppearance.bottomLeftCornerTreatment;
            break;
         case 3:
            edgeTypes1 = shapeAppearance.topLeftCornerTreatment;
            break;
         default:
            edgeTypes1 = shapeAppearance.topRightCornerTreatment;
         }

         // The edge piece is built from the same-index corner-treatment field, using the length,
         // that distance and the interpolation.
         edgeTypes1.apply(edgeLength, boundsWidth, interpolation, this.edgeTreatment);
         this.boundsPath.reset();
         this.edgeTreatment.applyTo(this.edgeTransforms[cornerEdgeIndex], this.boundsPath);
         Path pathForIntersection;
         // Path.op needs API 19. shouldClipEdge overwrites boundsPath with its intersection, so
         // the second check tests a path that has already been intersected.
         if (this.shouldIntersectEdges && Build.VERSION.SDK_INT >= 19 && (this.shouldClipEdge(this.boundsPath, cornerEdgeIndex) || this.shouldClipEdge(this.boundsPath, nextCornerEdgeIndex))) {
            // The edge overlaps a corner, so draw it into a separate path and merge it afterwards
            this.boundsPath.op(this.boundsPath, this.rectPath, Path.Op.DIFFERENCE);
            this.pointsBuffer[0] = this.edgeTreatment.startX;
            this.pointsBuffer[1] = this.edgeTreatment.startY;
            this.edgeTransforms[cornerEdgeIndex].mapPoints(this.pointsBuffer);
            // Starting a new contour at the edge's start keeps this edge apart from the edges
            // already collected in edgePath.
            this.edgePath.moveTo(this.pointsBuffer[0], this.pointsBuffer[1]);
            pathForIntersection = this.edgePath;
         } else {
            pathForIntersection = path;
         }

         this.edgeTreatment.applyTo(this.edgeTransforms[cornerEdgeIndex], pathForIntersection);
         if (pathListener != null) {
            ShadowArcPath edge = this.edgeTreatment;
            Matrix transform = this.edgeTransforms[cornerEdgeIndex];
            ((PathListenerImpl)pathListener).owner.shadowFlags.set(cornerEdgeIndex + 4, false);
            ShadowArcPath.ShadowDrawer[] edgeShadows = ((PathListenerImpl)pathListener).owner.edgeShadows;
            edge.turnTo(edge.endAngle);
            Matrix currentMatrix = new Matrix(transform);
            ArrayList items = new ArrayList<>(edge.shadows);
            edgeShadows[cornerEdgeIndex] = new ShadowSnapshot(edge, items, currentMatrix);
         }
      }

      // Separately collected edges are united with the closed outline only when there are any and
      // Path.op is available.
      path.close();
      this.edgePath.close();
      if (Build.VERSION.SDK_INT >= 19 && !this.edgePath.isEmpty()) {
         path.op(this.edgePath, Path.Op.UNION);
      }

   }

   /**
    * Filling every slot up front lets getPath reset and map with these objects without null
    * checks.
    */
   public ShapePathProvider() {
      for(int i = 0; i < 4; ++i) {
         this.cornerTreatments[i] = new ShadowArcPath();
         this.cornerTransforms[i] = new Matrix();
         this.edgeTransforms[i] = new Matrix();
      }

   }

   /**
    * Intersects the given path in place with the corner piece at edgeIndex, and returns true when
    * the bounds of that intersection are not empty.
    */
   public final boolean shouldClipEdge(Path path, int edgeIndex) {
      this.edgeCheckPath.reset();
      this.cornerTreatments[edgeIndex].applyTo(this.cornerTransforms[edgeIndex], this.edgeCheckPath);
      RectF rectF = new RectF();
      path.computeBounds(rectF, true);
      this.edgeCheckPath.computeBounds(rectF, true);
      path.op(this.edgeCheckPath, Path.Op.INTERSECT);
      path.computeBounds(rectF, true);
      if (!rectF.isEmpty()) {
         return true;
      } else {
         return rectF.width() > 1.0F && rectF.height() > 1.0F;
      }
   }

   public interface PathListener {
   }

   public static class Holder {
      /**
       * Class initialisation of Holder creates the shared instance on first access to INSTANCE.
       */
      public static final ShapePathProvider INSTANCE = new ShapePathProvider();
   }
}

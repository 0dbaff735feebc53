/*
 * Builds a closed outline Path for a rectangle from a shape model's four corners and edges,
 * walking them clockwise from the top right. A first pass fills each corner's local path and a
 * matrix that moves it to its bounds corner, rotated by a multiple of 90 degrees, plus a matrix
 * for the edge that starts where that corner ends. A second pass joins corners and edges into the
 * output path; an edge that needs clipping or overlaps a neighbouring corner goes into a separate
 * path that is unioned in at the end. An optional callback receives copies of each placed corner
 * and edge.
 */
package app.core;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.BitSet;

/** Builds the outline path of a shape from its corner and edge treatments. */
public class ShapePathBuilder {

  /**
   * Holder class, so the shared builder is only created the first time instance is read.
   */
  public static class InstanceHolder {
    public static final ShapePathBuilder instance = new ShapePathBuilder();
  }

  public interface ShapePathCallback {}

  /**
   * Indexed by corner: 0 top right, 1 bottom right, 2 bottom left, 3 top left, the order buildPath
   * walks them.
   */
  public final ShapePath[] cornerPaths = new ShapePath[4];
  public final Matrix[] cornerTransforms = new Matrix[4];
  public final Matrix[] edgeTransforms = new Matrix[4];

  public final PointF pointF = new PointF();
  public final Path edgePath = new Path();
  public final Path boundsClipPath = new Path();
  public final ShapePath shapePath = new ShapePath();
  /**
   * Scratch points and paths reused by every buildPath call; results live only in the passed Path
   * and callback.
   */
  public final float[] scratch = new float[2];
  public final float[] edgeIntersectCheckBuffer = new float[2];
  public final Path boundsCornerPath = new Path();
  public final Path boundsPath = new Path();
  /**
   * When false, every edge is appended straight to the main path with no overlap checks.
   */
  public boolean edgeIntersectionCheckEnable = true;

  public ShapePathBuilder() {
    for (int i = 0; i < 4; ++i) {
      cornerPaths[i] = new ShapePath();
      cornerTransforms[i] = new Matrix();
      edgeTransforms[i] = new Matrix();
    }
  }

  /**
   * Same as the five-argument form without a callback.
   */
  public void buildPath(ShapeModel shapeModel, float interpolation, RectF bounds, Path path) {
    buildPath(shapeModel, interpolation, bounds, null, path);
  }

  public void buildPath(ShapeModel shapeModel, float interpolation, RectF bounds, ShapePathCallback callback, Path path) {
    // The output and the reused instance paths may hold an earlier build, so they are emptied
    // first.
    path.rewind();
    edgePath.rewind();
    boundsClipPath.rewind();
    boundsClipPath.addRect(bounds, Path.Direction.CW);;
    for (int i = 0; i < 4; i++) {
      CornerTreatment cornerTreatment = i == 1
              ? shapeModel.bottomRightCorner :
              i == 2 ? shapeModel.bottomLeftCorner :
                      i == 3 ? shapeModel.topLeftCorner : shapeModel.topRightCorner;

      EdgeTreatment edgeTreatment = i == 1
              ? shapeModel.rightEdge :
              i == 2 ? shapeModel.bottomEdge :
                      i == 3 ? shapeModel.leftEdge : shapeModel.topEdge;

      // Fills corner i's local path, passing 90 as the angle and the corner treatment's size for
      // these bounds.
      edgeTreatment.buildShape(cornerPaths[i], 90, interpolation, cornerTreatment.getSize(bounds));

      int edgeIndex = i + 1;
      // Rotation grows by 90 per index: 90, 180, 270 and 360 degrees for indices 0 to 3.
      float edgeAngle = (float) (90 * edgeIndex);

      cornerTransforms[i].reset();
      // Anchor of corner i on the bounds: top right, bottom right, bottom left, top left.
      pointF.set(
                      i == 1
                              ? bounds.right :
                              i == 2 ? bounds.left :
                                      i == 3 ? bounds.left : bounds.right,
                      i == 1
                              ? bounds.bottom :
                              i == 2 ? bounds.bottom :
                                      i == 3 ? bounds.top : bounds.top
                      );
      // setTranslate then preRotate rotates local points about their origin first and moves them
      // to the anchor second.
      cornerTransforms[i].setTranslate(pointF.x, pointF.y);
      cornerTransforms[i].preRotate(edgeAngle);

      // The edge matrix starts where the placed corner path ends and uses the same rotation.
      scratch[0] = cornerPaths[i].endX;
      scratch[1] = cornerPaths[i].endY;
      cornerTransforms[i].mapPoints(scratch);
      edgeTransforms[i].reset();
      edgeTransforms[i].setTranslate(scratch[0], scratch[1]);
      edgeTransforms[i].preRotate(edgeAngle);
    }

    // Second pass needs every corner matrix from the first, since each edge measures up to the
    // next corner.
    for (int i = 0; i < 4; ++i) {
      scratch[0] = cornerPaths[i].startX;
      scratch[1] = cornerPaths[i].startY;
      cornerTransforms[i].mapPoints(scratch);

      // The first corner's start opens the contour; later corners are joined by a straight line
      // from the previous edge.
      if (i == 0) {
        path.moveTo(scratch[0], scratch[1]);
      } else {
        path.lineTo(scratch[0], scratch[1]);
      }

      cornerPaths[i].applyToPath(cornerTransforms[i], path);
      if (callback != null) {
        // Stores the corner as a shadow shape of the owning drawable.
        ShapePath cornerPath = cornerPaths[i];
        Matrix transform = cornerTransforms[i];
        ShapeDrawable.Callback drawableCallback = (ShapeDrawable.Callback) callback;
        BitSet clipFlags = drawableCallback.owner.clipFlags;
        // Corners use bits 0 to 3 of clipFlags, edges bits 4 to 7.
        clipFlags.set(i, false);
        ShapePath.Operation[] cornerShapes = drawableCallback.owner.cornerShapes;
        // The pending operation is flushed before the list is copied; a copied matrix and
        // operation list are stored because the same objects are rewritten on the next build.
        cornerPath.addOperation(cornerPath.pendingOperation);
        Matrix transformCopy = new Matrix(transform);
        ArrayList operations = new ArrayList<>(cornerPath.operations);
        cornerShapes[i] = new TransformedShapePath(cornerPath, operations, transformCopy);
      }

      // Next corner clockwise, wrapping from 3 back to 0.
      int edgeIndex = (i + 1) % 4;

      scratch[0] = cornerPaths[i].endX;
      scratch[1] = cornerPaths[i].endY;
      cornerTransforms[i].mapPoints(scratch);

      edgeIntersectCheckBuffer[0] = cornerPaths[edgeIndex].startX;
      edgeIntersectCheckBuffer[1] = cornerPaths[edgeIndex].startY;
      cornerTransforms[edgeIndex].mapPoints(edgeIntersectCheckBuffer);
      // Edge length is the gap from this corner's end to the next corner's start, less 0.001 and
      // never negative; e.g. bounds 0,0 to 100,50 with corner paths ending and starting at their
      // origins map corner 0 to (100,0) and corner 1 to (100,50), giving 49.999.
      float edgeLength =
              Math.max(
                              (float)
                                      Math.hypot(
                                              scratch[0] - edgeIntersectCheckBuffer[0], scratch[1] - edgeIntersectCheckBuffer[1])
                      - 0.001f, 0f);

      scratch[0] = cornerPaths[i].endX;
      scratch[1] = cornerPaths[i].endY;
      cornerTransforms[i].mapPoints(scratch);

      // Distance from the bounds center to this edge's start across the edge: along x for indices
      // 1 and 3, along y for 0 and 2.
      float boundsOnPerpendicularAxis =
              (i == 1 || i == 3) ? Math.abs(bounds.centerX() - scratch[0])
                      : Math.abs(bounds.centerY() - scratch[1]);

      // shapePath is shared by all four edges, so it is reset to the origin first.
      shapePath.reset(0, 0);

      IntrinsicMeasureHelper edgeTreatment = i == 1
              ? shapeModel.rightEdgeSize :
              i == 2 ? shapeModel.bottomEdgeSize :
                      i == 3 ? shapeModel.leftEdgeSize : shapeModel.topEdgeSize;

      edgeTreatment.getEdgePath(edgeLength, boundsOnPerpendicularAxis, interpolation, shapePath);

      boundsCornerPath.reset();
      // Placed copy of the edge, used only for the overlap test below.
      shapePath.applyToPath(edgeTransforms[i], boundsCornerPath);

      // intersectsBounds intersects boundsCornerPath in place, so the test against the next corner
      // sees the path already cut down by the first test.
      boolean edgeOutsideBounds =
              edgeIntersectionCheckEnable
                      && (edgeTreatment.requiresClipping() || intersectsBounds(boundsCornerPath, i)
                      || intersectsBounds(boundsCornerPath, edgeIndex));

      if (edgeOutsideBounds) {
        boundsCornerPath.op(boundsCornerPath, boundsClipPath, Path.Op.DIFFERENCE);
        scratch[0] = shapePath.startX;
        scratch[1] = shapePath.startY;
        edgeTransforms[i].mapPoints(scratch);

        // A separate contour starting at the edge's own start point, since edgePath has no corner
        // to continue from.
        edgePath.moveTo(scratch[0], scratch[1]);
        shapePath.applyToPath(edgeTransforms[i], edgePath);
      } else {
        // Otherwise the edge continues the main contour toward the next corner's start.
        shapePath.applyToPath(edgeTransforms[i], path);
      }

      if (callback != null) {
        // Stores the edge as a shadow shape of the owning drawable.
        Matrix transform = edgeTransforms[i];
        ShapeDrawable.Callback drawableCallback = (ShapeDrawable.Callback) callback;
        BitSet clipFlags = drawableCallback.owner.clipFlags;
        // Bit i + 4 marks edge i; e.g. index 2 clears bit 6.
        clipFlags.set(i + 4, false);
        ShapePath.Operation[] edgeShapes = drawableCallback.owner.edgeShapes;
        shapePath.addOperation(shapePath.pendingOperation);
        Matrix transformCopy = new Matrix(transform);
        ArrayList operations = new ArrayList<>(shapePath.operations);
        edgeShapes[i] = new TransformedShapePath(shapePath, operations, transformCopy);
      }
    }

    // Closing joins the last edge back to the first corner's start.
    path.close();
    edgePath.close();

    // Edges set apart above are merged with UNION; when there are none, the path operation is
    // skipped.
    if (!edgePath.isEmpty()) {
      path.op(edgePath, Path.Op.UNION);
    }
  }

  /**
   * Places corner cornerIndex in a scratch path, intersects outlineCornerPath with it, and returns
   * true exactly when the bounding box of that intersection is not empty.
   */
  public final boolean intersectsBounds(Path outlineCornerPath, int cornerIndex) {
    boundsPath.reset();
    cornerPaths[cornerIndex].applyToPath(cornerTransforms[cornerIndex], boundsPath);

    RectF bounds = new RectF();
    outlineCornerPath.computeBounds(bounds, true);
    boundsPath.computeBounds(bounds, true);

    // Overwrites the caller's path with the intersection.
    outlineCornerPath.op(boundsPath, Path.Op.INTERSECT);
    outlineCornerPath.computeBounds(bounds, true);
    return !bounds.isEmpty() || (bounds.width() > 1f && bounds.height() > 1f);
  }
}

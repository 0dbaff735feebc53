/*
 * Produces a Path for a point between a keyframe's start and end shapes. interpolate first blends
 * the two shapes' initial points and per-curve points into the shared tempShape, then rebuilds the
 * shared path from it, so every call returns the same Path object with its contents overwritten.
 * Curves are paired by index, and only as many as the smaller shape holds are used.
 * InterpolationUtils.currentPoint tracks the pen position while the path is built.
 */
package app.core;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.List;

public class ShapeKeyframeInterpolator extends KeyframeAnimation {

  /** Reusable shape for interpolated content. */
  public final ShapeGeometry tempShape = new ShapeGeometry();

  public final Path path = new Path();

  public ShapeKeyframeInterpolator(List keyframes) {
    super(keyframes);
  }

  @Override
  public Object interpolate(AnimationKeyframe keyframe, float progress) {
    ShapeGeometry shapePath1 = (ShapeGeometry) keyframe.startValue;
    ShapeGeometry shapePath2 = (ShapeGeometry) keyframe.endValue;
    ShapeGeometry tempShape = this.tempShape;
    if (tempShape.initialPoint == null) {
      tempShape.initialPoint = new PointF();
    }
    // The result is closed if either input shape is closed.
    tempShape.closed = shapePath1.closed || shapePath2.closed;
    if (shapePath1.curves.size() != shapePath2.curves.size()) {
      AnimationLog.warning(Strings.builder("Curves must have the same number of control points. Shape 1: ")
          .append(shapePath1.curves.size())
          .append("\tShape 2: ").append(shapePath2.curves.size()).toString());
    }
    // Example: a 5-curve shape against a 4-curve shape logs a warning and uses 4; a tempShape left
    // with 6 curves by an earlier call drops its last 2, and one with 2 curves gains 2 new ones.
    int points = Math.min(shapePath1.curves.size(), shapePath2.curves.size());
    if (tempShape.curves.size() < points) {
      for (int i = tempShape.curves.size(); i < points; i++) {
        tempShape.curves.add(new CurveSegment());
      }
    } else if (tempShape.curves.size() > points) {
      for (int i = tempShape.curves.size() - 1; i >= points; i--) {
        List<CurveSegment> curves = tempShape.curves;
        curves.remove(curves.size() - 1);
      }
    }
    PointF initialPoint1 = shapePath1.initialPoint;
    PointF initialPoint2 = shapePath2.initialPoint;
    float initialX = InterpolationUtils.lerp(initialPoint1.x, initialPoint2.x, progress);
    float initialY = InterpolationUtils.lerp(initialPoint1.y, initialPoint2.y, progress);
    if (tempShape.initialPoint == null) {
      tempShape.initialPoint = new PointF();
    }
    tempShape.initialPoint.set(initialX, initialY);

    // tempShape.curves now holds exactly points entries, so index i is valid in both source
    // shapes.
    for (int i = tempShape.curves.size() - 1; i >= 0; i--) {
      CurveSegment curve1 = shapePath1.curves.get(i);
      CurveSegment curve2 = shapePath2.curves.get(i);
      PointF cp1 = curve1.controlPoint1;
      PointF cp2 = curve1.controlPoint2;
      PointF vertex = curve1.vertex;

      PointF cp3 = curve2.controlPoint1;
      PointF cp4 = curve2.controlPoint2;
      PointF vertex2 = curve2.vertex;

      tempShape.curves
          .get(i)
          .controlPoint1
          .set(InterpolationUtils.lerp(cp1.x, cp3.x, progress), InterpolationUtils.lerp(cp1.y, cp3.y, progress));
      tempShape.curves
          .get(i)
          .controlPoint2
          .set(InterpolationUtils.lerp(cp2.x, cp4.x, progress), InterpolationUtils.lerp(cp2.y, cp4.y, progress));
      tempShape.curves
          .get(i)
          .vertex
          .set(InterpolationUtils.lerp(vertex.x, vertex2.x, progress),
              InterpolationUtils.lerp(vertex.y, vertex2.y, progress));
    }

    ShapeGeometry interpolatedShape = this.tempShape;
    Path interpolatedPath = path;
    // Resetting the shared path clears everything drawn by the previous call.
    interpolatedPath.reset();
    PointF moveTo = interpolatedShape.initialPoint;
    interpolatedPath.moveTo(moveTo.x, moveTo.y);
    InterpolationUtils.currentPoint.set(moveTo.x, moveTo.y);
    for (int i = 0; i < interpolatedShape.curves.size(); i++) {
      CurveSegment curveData = interpolatedShape.curves.get(i);
      PointF cp1 = curveData.controlPoint1;
      PointF cp2 = curveData.controlPoint2;
      PointF vertex = curveData.vertex;
      // A segment whose first control point sits on the pen position and whose second equals its
      // vertex is drawn as a straight line; starting from (0,0) with cp1 (0,0) and cp2 = vertex
      // (10,5), this emits lineTo(10,5).
      if (cp1.equals(InterpolationUtils.currentPoint) && cp2.equals(vertex)) {
        interpolatedPath.lineTo(vertex.x, vertex.y);
      } else {
        interpolatedPath.cubicTo(cp1.x, cp1.y, cp2.x, cp2.y, vertex.x, vertex.y);
      }
      // The pen moves to each vertex so that the next segment's line test compares against it.
      InterpolationUtils.currentPoint.set(vertex.x, vertex.y);

    }
    if (interpolatedShape.closed) {
      interpolatedPath.close();
    }
    // The same Path instance comes back on every call, so a caller that keeps it must copy it
    // before the next interpolation.
    return path;
  }
}

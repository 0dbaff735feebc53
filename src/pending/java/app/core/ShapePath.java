/*
 * Describes one named, indexed shape model and turns it into drawable content by handing itself to
 * a new ShapePathContent for the given drawable and layer.
 */
package app.core;

public class ShapePath implements ShapeSource {
  public final String name;
  public final int index;
  public final AnimatableShape shapeModel;
  public final boolean isEdge;


  public ShapePath(String name, int index, AnimatableShape shapeModel, boolean isEdge) {
    this.name = name;
    this.index = index;
    this.shapeModel = shapeModel;
    this.isEdge = isEdge;
  }

  @Override public ShapeData createTransformation(AnimatedDrawable lottieDrawable, DrawingLayer layer) {
    return new ShapePathContent(lottieDrawable, layer, this);
  }

  @Override public String toString() {
    // The text omits the shape model and the edge flag.
    return "ShapePath{" + "name=" + name + ", index=" + index + '}';
  }
}

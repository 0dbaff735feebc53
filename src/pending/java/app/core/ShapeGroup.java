/*
 * Named, optionally hidden group of shape sources that turns into a single ContentGroup when
 * rendered. toString lists the name and every shape, for example ShapeGroup{name='a' Shapes: []}
 * for an empty group.
 */
package app.core;

import java.util.Arrays;
import java.util.List;

public class ShapeGroup implements ShapeSource {
    public final String name;
    public final List<ShapeSource> shapes;
    public final boolean hidden;

    public ShapeGroup(String name, List<ShapeSource> paths, boolean hidden) {
        this.name = name;
        this.shapes = paths;
        this.hidden = hidden;
    }

    @Override
    public Content createContent(LottieDrawable drawable, BaseLayer layer) {
        return new ContentGroup(drawable, layer, this);
    }

    @Override
    public String toString() {
        // A null shapes list makes this throw NullPointerException.
        return new StringBuilder("ShapeGroup{")
                .append("name='")
                .append(name)
                .append("'").append(" Shapes: ")
                .append(Arrays.toString(shapes.toArray()))
                .append('}').toString();
    }
}

package app.core;

import java.util.ArrayList;
import java.util.List;

/** An ordered list of points, mapped together by Matrix3x3.multiplyAll. */
public class VectorList {
    public final List<Vector3> vectors = new ArrayList<>();

    public Vector3 get(int index) {
        return vectors.get(index);
    }
}

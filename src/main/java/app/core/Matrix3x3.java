/*
 * A 3x3 float matrix stored row-major in a nine-element array. It transforms single vectors or
 * whole VectorLists and can print itself.
 */
package app.core;

public class Matrix3x3 {
    public float[] values;

    /**
     * A new 3x3 matrix from the supplied row-major components
     * a b c    point.x    ax + by + cz
     * d e f    point.y = dx + ey + fz
     * g h i    point.z    gx + hy + iz
     */
    public Matrix3x3(float a, float b, float c, float d, float e, float f, float g, float h, float i) {
        values = new float[9];
        values[0] = a;
        values[1] = b;
        values[2] = c;
        values[3] = d;
        values[4] = e;
        values[5] = f;
        values[6] = g;
        values[7] = h;
        values[8] = i;
    }

    public static Matrix3x3 fromArray(float[] array, int axis) {
        // With axis 1 the array is copied in row-major order. Any other value transposes it, so an
        // array holding 1..9 with axis 0 gives a first row of 1, 4, 7.
        return axis != 1
                    ? new Matrix3x3(array[0], array[3], array[6],
                array[1], array[4], array[7],
                array[2], array[5], array[8])
                    : new Matrix3x3(array[0], array[1], array[2],
                array[3], array[4], array[5],
                array[6], array[7], array[8]);
    }

    public Vector3 multiplyVector(final Vector3 nVector) {
        final Vector3 d = Vector3.create();
        // Each output component is the dot product of one matrix row with the input vector. For
        // example, values 1..9 times (1, 0, 0) gives (1, 4, 7). The result is a fresh vector and
        // the input is left alone.
        for(int row = 0; row<3; ++row){
            float f = 0.0f;
            for(int j = 0; j<3; ++j){
                f += values[j+row*3] * nVector.components[j];
            }
            d.components[row] = f;
        }
        return d;
    }

    public VectorList multiplyAll(final VectorList input) {
        final VectorList result = new VectorList();
        // Products are appended to a new list in input order.
        for (int i = 0; i < input.vectors.size(); i++) {
            result.vectors.add(this.multiplyVector(input.get(i)));
        }
        return result;
    }

    @Override
    public String toString() {
        // Prints three lines of three numbers, each nine characters wide with five decimals. Every
        // line, including the last, ends in a newline.
        return String.format("%9.05f %9.05f %9.05f\n%9.05f %9.05f %9.05f\n%9.05f %9.05f %9.05f\n",
                this.values[0], this.values[1], this.values[2],
                this.values[3], this.values[4], this.values[5],
                this.values[6], this.values[7], this.values[8]);
    }
}

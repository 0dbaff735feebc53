/*
 * Holds the eight float coordinates that Jackson reads from and writes to the keys x1 through y4
 * of a message.
 */
package de.valvidex.ai.websocket;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/** The four corner points of a document in an image: top-left, top-right, then points 3 and 4. */
public class Corners {

    @JsonProperty("x1") public final float x1;
    @JsonProperty("y1") public final float y1;
    @JsonProperty("x2") public final float x2;
    @JsonProperty("y2") public final float y2;
    @JsonProperty("x3") public final float x3;
    @JsonProperty("y3") public final float y3;
    @JsonProperty("x4") public final float x4;
    @JsonProperty("y4") public final float y4;

    /**
     * Every field is final and set only here, so Jackson builds instances through this constructor
     * with all eight keys mapped to their parameters.
     */
    @JsonCreator
    public Corners(@JsonProperty("x1") float x1, @JsonProperty("y1") float y1,
                   @JsonProperty("x2") float x2, @JsonProperty("y2") float y2,
                   @JsonProperty("x3") float x3, @JsonProperty("y3") float y3,
                   @JsonProperty("x4") float x4, @JsonProperty("y4") float y4) {
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
        this.x3 = x3;
        this.y3 = y3;
        this.x4 = x4;
        this.y4 = y4;
    }

    public float getX1() { return x1; }
    public float getY1() { return y1; }
    public float getX2() { return x2; }
    public float getY2() { return y2; }
    public float getX3() { return x3; }
    public float getY3() { return y3; }
    public float getX4() { return x4; }
    public float getY4() { return y4; }

    @Override
    public String toString() {
        // Prints the points as x,y pairs separated by spaces, for example Corners{1.0,2.0 3.0,4.0
        // 5.0,6.0 7.0,8.0}.
        return "Corners{" + x1 + "," + y1 + " " + x2 + "," + y2 + " " + x3 + "," + y3 + " " + x4 + "," + y4 + '}';
    }
}

/*
 * Small and medium shapes default to rounded corners of 4, and large to 0.
 */
package app.core

data class Shapes(val small: ShapeCorner = ShapeDefaults.roundedCorners(4), val medium: ShapeCorner = ShapeDefaults.roundedCorners(4), val large: ShapeCorner = ShapeDefaults.roundedCorners(0))

/*
 * Mutable holder of eight corner values; each starts at CornerValue.Zero and callers set each one
 * independently.
 */
package app.core

class CornerSet {
    var corner1: CornerValue = CornerValue.Zero
    var corner2: CornerValue = CornerValue.Zero
    var corner3: CornerValue = CornerValue.Zero
    var corner4: CornerValue = CornerValue.Zero
    var corner5: CornerValue = CornerValue.Zero
    var corner6: CornerValue = CornerValue.Zero
    var corner7: CornerValue = CornerValue.Zero
    var corner8: CornerValue = CornerValue.Zero
}

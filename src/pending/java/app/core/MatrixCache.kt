package app.core

import android.graphics.Matrix

class MatrixCache<T>(val getMatrix: (T, Matrix) -> Unit) {

    var matrix: Matrix? = null
    var lastMatrix: Matrix? = null
    var matrixValues: FloatArray? = null
    var inverseValues: FloatArray? = null
    var matrixDirty = true
    var inverseDirty = true
    var inverseValid = true

    fun computeMatrixValues(receiver: T): FloatArray {
        val values = matrixValues ?: newMatrixValues().also { matrixValues = it }
        // A clean cache returns the stored array without calling getMatrix again.
        if (!matrixDirty) return values

        val currentMatrix = matrix ?: Matrix().also { matrix = it }
        getMatrix.invoke(receiver, currentMatrix)

        val last = lastMatrix
        // Values are copied only when the matrix changed, since the array already holds the
        // unchanged ones.
        if (last == null || currentMatrix != last) {
            copyValues(values, currentMatrix)
            // Swap the two matrices so the previous one is reused on the next call
            matrix = last
            lastMatrix = currentMatrix
        }

        matrixDirty = false
        return values
    }

    /**
     * Marks both arrays stale, so the next call to either getter recomputes.
     */
    fun invalidate() {
        matrixDirty = true
        inverseDirty = true
    }

    /**
     * Returns the inverse of the matrix obtained via [getMatrix], or null when it cannot be
     * inverted. The returned array is reused by later calls.
     */
    fun getInverse(receiver: T): FloatArray? {
        val inverse = inverseValues ?: newMatrixValues().also { inverseValues = it }
        if (inverseDirty) {
            // Refreshes the forward values first when they are dirty, so one invalidate covers
            // both.
            inverseValid = invert(computeMatrixValues(receiver), inverse)
            inverseDirty = false
        }
        return if (inverseValid) inverse else null
    }
}

/*
 * Abstract indexed float storage with size, element access, clearing and copying.
 */
package app.core

abstract class FloatBuffer
{
    abstract val size: Int

    abstract fun  getValue(index: Int): Float

    abstract fun setValue(index: Int, value: Float)

    abstract fun clear()
    abstract fun copy(): FloatBuffer
}

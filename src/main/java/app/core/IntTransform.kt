/*
 * Two-way integer index mapping with a default index of zero. Identity returns every index
 * unchanged from both map and unmap, so the two calls undo each other.
 */
package app.core

interface IntTransform {
    fun map(index: Int): Int
    fun unmap(index: Int): Int

    companion object {
        val defaultIndex: Int = 0
    }

    class IntTransformHolder {
        companion object {
            val Instance = IntTransformHolder()
            val Identity = object : IntTransform {
                override fun map(index: Int) = index
                override fun unmap(index: Int) = index
            }
        }
    }
}

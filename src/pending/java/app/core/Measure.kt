package app.core

import java.io.Serializable

abstract class Measure {
    abstract fun getSize(): Int

    /**
     * Serializable default instance that delegates to [DEFAULT].
     */
    companion object MeasureCompanion :
        Measure(),
        Serializable {

            /**
             * The default measure provider.
             */
            val DEFAULT: Measure = PlatformSupport.instance.defaultMeasure()

            /**
             * DEFAULT is fetched once when the companion initialises; the size always comes from
             * it.
             */
            override fun getSize(): Int {
                return DEFAULT.getSize()
            }
        }
}

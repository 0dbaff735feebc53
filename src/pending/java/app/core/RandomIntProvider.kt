/*
 * A Measure whose size is the next int from the subclass's Random, so it may be negative.
 */
package app.core

import java.util.Random

abstract class RandomIntProvider : Measure() {

    abstract fun getRandom(): Random

    override fun getSize(): Int = getRandom().nextInt()
}

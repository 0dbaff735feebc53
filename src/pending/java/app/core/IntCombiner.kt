package app.core

import app.core.nd

/**
 * [nd] built from a function that merges two [Int] values into one.
 */
internal class IntCombiner(merger: Function2<Int, Int, Int>) : nd(merger)

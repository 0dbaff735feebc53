package app.core

import io.reactivex.functions.BiFunction

/**
 * The zoom window of the merged combiners (kind 1); the others wait in
 * src/pending/java/app/core/SwitchedBiFunction.java until their types are in the build.
 */
object SwitchedBiFunction {
    /**
     * Slides a two-sample window. A previous pair (a, b) plus latest c yields (b, c), so each
     * emission pairs the two most recent samples.
     */
    @JvmField
    val PAIR_WITH_LATEST = BiFunction<Pair<SpeedSample, SpeedSample>, SpeedSample, Pair<SpeedSample, SpeedSample>> { pair, latest ->
        pair.second to latest
    }
}

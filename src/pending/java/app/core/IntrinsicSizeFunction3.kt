package app.core

/**
 * Function value that forwards the index to csm.getPreviousIndex.
 */
private object IntrinsicSizeFunction3 {

    val instance: (PostColContinuum, period: Int) -> Int = { csm, ind ->
        csm.getPreviousIndex(ind)
    }

}

/*
 * Contract exposing streams of plan items and loading flags, plus clear.
 */
package app.core

import io.reactivex.Observable

interface PlanStateSource {
    val items: Observable<PlanItem>
    val loading: Observable<Boolean>
    fun clear()
}

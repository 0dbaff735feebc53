package app.core

import app.core.yb4

/**
 * Supplies plan items and a loading flag; implementations decide what clear() empties.
 */
interface PlanStateSource {
    val items: yb4<PlanItem>
    val loading: yb4<Boolean>
    fun clear()
}

package app.core

import android.view.View
import android.view.ViewGroup

/**
 * Each iterator() call makes a fresh ViewChildren, so the children can be walked repeatedly.
 */
fun ViewGroup.childViews(): ItemIterable<View> = object : ItemIterable<View> {
  override fun iterator(): Iterator<View> = ViewChildren(this@childViews)
}

package app.core

import android.view.View
import android.view.ViewGroup
import androidx.core.view.iterator

/**
 * Each iterator() call makes a fresh iterator over the children (androidx.core's
 * ViewGroup.iterator), so the children can be walked repeatedly.
 */
fun ViewGroup.childViews(): ItemIterable<View> = object : ItemIterable<View> {
  override fun iterator(): Iterator<View> = this@childViews.iterator()
}

/*
 * RecyclerView that sets up its own vertical, non-reversed linear layout, so layouts need not name
 * one. When the item animator is a SimpleItemAnimator, it also turns off change animations, so
 * updated rows are redrawn in place without cross-fading.
 */
package com.we.weshare.rental.listview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

class VehicleList @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    init {

        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
    }
}

package com.we.weshare.damage.list

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.core.Category
import com.bumptech.glide.Glide

/**
 * The damage list's rows (DamageHandBinding sets them): per area a header with its damage count,
 * then the photos of its damages.
 */
class DamageList(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    fun setItems(items: List<Category>?) {
        removeAllViews()
        items.orEmpty().forEach { item ->
            when (item) {
                is Category.Entry -> addView(TextView(context).apply {
                    text = "${item.title.resolve(context)} · ${item.sizeText.resolve(context)}"
                })
                is Category.Image -> addView(ImageView(context).apply {
                    contentDescription = item.url
                    adjustViewBounds = true
                    Glide.with(this).load(item.url).into(this)
                })
            }
        }
    }
}

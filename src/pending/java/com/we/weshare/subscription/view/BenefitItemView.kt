/*
 * A ConstraintLayout row that shows a benefit's icon, title and description, inflated from its own
 * layout when it is constructed. The title and description each take either a plain String or a
 * TextResource, which is resolved against this view's resources. A null TextResource leaves the
 * text empty.
 */
package com.we.weshare.subscription.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.we.weshare.R
import app.core.TextResource

class BenefitItemView : ConstraintLayout {
    private val description: TextView
    private val icon: ImageView
    private val title: TextView

    /**
     * Generates the one-, two- and three-argument constructors used when the view is created from
     * code or inflated from XML.
     */
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0,
    ) : super(context, attrs, defStyle) {
        // Inflating attaches the layout to this view first, so the lookups below find its
        // children; the layout must contain all three ids.
        inflate(context, R.layout.view_benefit_item, this)
        icon = findViewById(R.id.benefitIcon)
        title = findViewById(R.id.benefitTitle)
        description = findViewById(R.id.benefitDescription)
    }

    fun setDescription(description: String) {
        this.description.text = description
    }

    fun setIcon(drawable: Drawable) {
        icon.setImageDrawable(drawable)
    }

    fun setTitle(title: String) {
        this.title.text = title
    }

    fun setDescription(description: TextResource?) {
        this.description.text = description?.resolve(resources)
    }

    fun setTitle(title: TextResource?) {
        this.title.text = title?.resolve(resources)
    }
}

/*
 * Wraps a Button and a ProgressBar from an inflated layout in one view. Enabled state, click
 * listener and label are forwarded to the button. Setting busy shows the spinner, swaps the label
 * to busyText when one exists, and makes the button unclickable.
 */
package com.we.weshare.design.view.progress

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.Styleables
import com.we.weshare.R

class WeShareProgressButton : ConstraintLayout {

    private val button: Button by lazy {
        findViewById(R.id.button)
    }

    private val progress: ProgressBar by lazy {
        findViewById(R.id.progress)
    }

    /**
     * Inflation must come first, because the lazy button and progress lookups run on first use,
     * which happens in the text setter just below.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_weshare_progress_button, this, true)

        val typedArray = context.theme.obtainStyledAttributes(attrs, Styleables.progressButton, 0, 0)
        try {
            text = typedArray.getString(R.styleable.WeShareProgressButton_android_text)
            busyText = typedArray.getString(R.styleable.WeShareProgressButton_busyText)

            typedArray.getDrawable(R.styleable.WeShareProgressButton_android_background)?.let {
                button.background = it
            }

            // The tint sets the label colours and multiplies the spinner's indeterminate drawable
            // by the list's default colour.
            typedArray.getColorStateList(R.styleable.WeShareProgressButton_progressTint)?.let {
                button.setTextColor(it)

                progress.indeterminateDrawable?.colorFilter =
                    PorterDuffColorFilter(it.defaultColor, PorterDuff.Mode.MULTIPLY)
            }

        } finally {
            typedArray.recycle()
        }
    }

    /**
     * Only the inner button changes; super is not called, so the container's own enabled flag is
     * untouched.
     */
    override fun setEnabled(enabled: Boolean) {
        button.isEnabled = enabled
    }

    override fun setOnClickListener(l: OnClickListener?) {
        button.setOnClickListener(l)
    }

    var text: String? = null
        set(value) {
            field = value
            button.text = value
        }

    var busyText: String? = null

    var busy: Boolean = false
        set(value) {
            field = value
            progress.visibility = if (value) View.VISIBLE else View.GONE
            // When busyText is null the label is left alone both ways; otherwise clearing busy
            // restores the text property.
            busyText?.let { button.text = if (value) it else text }
            button.isClickable = !busy
        }

    /**
     * This writes the button directly without updating text, so clearing busy with a busyText set
     * shows the last text value instead.
     */
    fun setText(text: CharSequence) {
        button.text = text
    }
}

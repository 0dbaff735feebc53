/*
 * Mirrors the filled progress button over the outlined layout. A Button and a ProgressBar are
 * inflated together, and the button takes the label, enabled state and clicks. busy toggles the
 * spinner, the busyText label and clickability.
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

class WeShareProgressButtonOutlined : ConstraintLayout {

    private val button: Button by lazy {
        findViewById(R.id.button)
    }

    private val progress: ProgressBar by lazy {
        findViewById(R.id.progress)
    }

    /**
     * Inflating before reading attributes matters, since assigning text resolves the lazy button
     * view.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_weshare_progress_button_outlined, this, true)

        val typedArray = context.theme.obtainStyledAttributes(attrs, Styleables.progressButton, 0, 0)
        try {
            text = typedArray.getString(R.styleable.WeShareProgressButton_android_text)
            busyText = typedArray.getString(R.styleable.WeShareProgressButton_busyText)

            typedArray.getDrawable(R.styleable.WeShareProgressButton_android_background)?.let {
                button.background = it
            }

            // The tint colours both the label and, by multiplying with its default colour, the
            // spinner.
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
     * The override skips super, leaving the layout itself enabled.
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
            // A null busyText keeps the current label; otherwise the label switches between
            // busyText and text.
            busyText?.let { button.text = if (value) it else text }
            button.isClickable = !busy
        }

    /**
     * This bypasses the text field, so a later busy = false with busyText set puts text back over
     * this value.
     */
    fun setText(text: CharSequence) {
        button.text = text
    }
}

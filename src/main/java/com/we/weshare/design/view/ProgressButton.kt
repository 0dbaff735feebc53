/*
 * Wraps a Button and a ProgressBar, inflated from view_progress_button, into a button that can
 * show a busy spinner. The init block inflates first, since the lazy view lookups and the text
 * setter need the children. It then applies text, busy text, background and tint from styleable
 * attributes. Toggling busy shows the spinner and blocks clicks, and when a busy text exists it
 * also swaps the label.
 */
package com.we.weshare.design.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.we.weshare.R

class ProgressButton(context: Context, attrs: AttributeSet) :
  ConstraintLayout(context, attrs) {

  /**
   * Looked up on first use, which must come after the inflation in init.
   */
  private val button by lazy { findViewById<android.widget.Button>(R.id.button) }
  private val progress by lazy { findViewById<ProgressBar>(R.id.progress) }
  var text: String? = null
    set(value) {
      field = value
      button.text = value

    }
  private var busyText: String? = null
  var busy: Boolean = false
    set(value) {
      field = value
      progress.isVisible = value
      if (busyText != null)
        // Leaving busy restores the text property. The setText overloads do not update it, so a
        // label set through them is replaced here.
        button.text = if (field) busyText else text
      button.isClickable = !busy
    }

  override fun setEnabled(enabled: Boolean) {
    button.isEnabled = enabled
  }

  override fun setOnClickListener(l: OnClickListener?) {
    button.setOnClickListener(l)
  }

  fun setText(resId: Int?) {
    if (resId == null) return
    button.text = context.getString(resId)
  }

  fun setText(text: CharSequence) {
    button.text = text
  }

  private var tintList: ColorStateList? = null


  init {

    LayoutInflater.from(context)
      .inflate(R.layout.view_progress_button, this, true)


    val a = context.theme.obtainStyledAttributes(
      attrs,
      R.styleable.ProgressButton,
      0, 0
    )

    try {
      text = a.getString(R.styleable.ProgressButton_android_text)
      busyText = a.getString(R.styleable.ProgressButton_busyText)

      val drawable = a.getDrawable(R.styleable.ProgressButton_android_background)
      drawable?.let { button.background = it }

      tintList = a.getColorStateList(R.styleable.ProgressButton_progressTint)

      // The tint colors the label, and its default color also tints the spinner.
      tintList?.let {
        button.setTextColor(it)
      }
      tintList?.let {
        progress.indeterminateDrawable?.colorFilter =
          PorterDuffColorFilter(it.defaultColor, PorterDuff.Mode.MULTIPLY)
      }


    } finally {
      a.recycle()
    }
  }

}

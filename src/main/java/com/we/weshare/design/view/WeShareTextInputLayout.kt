/*
 * Extends the Material text input layout so that an error shows a clear icon at the end of the
 * input. addView hooks any EditText child. Its hints are turned off, a touch listener clears the
 * text and the error when the icon is hit, and a text watcher drops the error on each edit.
 * setError decides whether the icon is present, and the touch listener only reacts while it is.
 */
package com.we.weshare.design.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputLayout
import app.core.TextChangeWatcher

class WeShareTextInputLayout : TextInputLayout {

  constructor(context: Context) : super(context)

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

  private val rightAccessoryDrawable: Drawable?
    get() = ContextCompat.getDrawable(context, com.we.weshare.R.drawable.ic_clear_input)

  override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
    super.addView(child, index, params)
    if (child is EditText) {
      this.isHintAnimationEnabled = false
      this.isHintEnabled = false
      val clearInput = {
        child.setText(null, TextView.BufferType.EDITABLE)
        error = null
      }
      // Touching the trailing icon clears the input
      child.setOnTouchListener { view, event ->
        if (event.action == MotionEvent.ACTION_UP && child.compoundDrawables[2] != null &&
          event.x >= view.width - 2 * view.paddingRight) {
          // This runs on release, while the clear icon is shown, when x ≥ width − 2 × paddingRight.
          // For example, width 500 and paddingRight 24 give x ≥ 452. Returning true consumes the
          // event. Other touches pass through.
          clearInput()
          true
        } else {
          false
        }
      }
      // Assigning error goes through the overridden setError, so each edit also removes the clear
      // icon.
      child.addTextChangedListener(TextChangeWatcher({ error = null }))
    }
  }

  override fun setError(errorText: CharSequence?) {
    super.setError(errorText)
    var drawableEnd: Drawable? = null
    if (!errorText.isNullOrEmpty()) {
      drawableEnd = rightAccessoryDrawable
    }
    // All four compound drawables are replaced, so any start, top or bottom drawable on the input
    // is cleared too.
    editText?.setCompoundDrawablesWithIntrinsicBounds(
      null, null, drawableEnd,
      null
    )

  }
}

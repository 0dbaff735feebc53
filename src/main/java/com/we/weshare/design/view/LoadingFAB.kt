/*
 * Builds a round action button that swaps its arrow icon for a spinning progress indicator while
 * loading. The init block reads one styleable flag and picks three colors from it. It then creates
 * a FloatingActionButton and a ProgressBar in code and adds both to this frame. Setting state
 * afterwards shows or hides the spinner, enables or disables the frame and the button together,
 * and removes or restores the arrow. The button's tint list follows its enabled flag.
 */
package com.we.weshare.design.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.we.weshare.R
import app.core.setViewVisible

class LoadingFAB @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
  FrameLayout(context, attrs, 0) {


  enum class State {
    LOADING,
    ENABLED,
    DISABLED;
  }

  @ColorInt
  private val tintColor: Int

  @ColorInt
  private val enabledColor: Int

  @ColorInt
  private val disabledColor: Int

  private val fab: FloatingActionButton

  /**
   * Fetched from resources and given a tintColor filter on every read; it is null if the lookup
   * yields no drawable.
   */
  private val arrowDrawable: Drawable?
    get() = ContextCompat.getDrawable(context, R.drawable.ic_arrow_right)?.apply {
      setColorFilter(PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP))
    }

  private val progressBar: ProgressBar

  // A null state falls back to ENABLED
  var state: LoadingFAB.State? = State.ENABLED
    set(value) {
      field = value ?: State.ENABLED
      setViewVisible(progressBar, field == State.LOADING)
      isEnabled = field == State.ENABLED
      fab.isEnabled = field == State.ENABLED
      // While loading, the icon is cleared so only the spinner shows; otherwise a freshly tinted
      // arrow is set.
      fab.setImageDrawable(if (field == State.LOADING) null else arrowDrawable)
    }


  init {
    // Without attributes, as when the view is built in code, the flag defaults to false.
    val useWindowBackground = if (attrs == null) {
      false
    } else {
      val attributes = context.obtainStyledAttributes(attrs, R.styleable.LoadingFAB)
      val value = attributes.getBoolean(R.styleable.LoadingFAB_useWindowBackground, false)
      attributes.recycle()
      value
    }
    // resolveColor returns its first color when the flag is set, else the second. For example,
    // tintColor is ws_blue with the flag and white without it.
    tintColor = resolveColor(useWindowBackground, R.color.ws_blue, R.color.white)
    enabledColor = resolveColor(useWindowBackground, R.color.white, R.color.ws_blue)
    disabledColor = resolveColor(useWindowBackground, R.color.white15, R.color.ws_blue_50percent)

    fab = FloatingActionButton(context).apply {
      layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply {
        gravity = Gravity.CENTER
      }
      // The first state set matches a disabled button and takes disabledColor. The empty set
      // matches every other state and gives enabledColor, so the order of the two sets matters.
      backgroundTintList = ColorStateList(
        arrayOf(intArrayOf(-android.R.attr.state_enabled), intArrayOf()),
        intArrayOf(disabledColor, enabledColor)
      )
      this.elevation = 0F
      this.compatElevation = 0F
      setImageDrawable(arrowDrawable)
    }

    progressBar = ProgressBar(context, null, android.R.attr.progressBarStyle).apply {
      id = R.id.progress_bar_fab
      isIndeterminate = true
      indeterminateDrawable.colorFilter = PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_IN)
      setViewVisible(this, false)
      layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply {
        val inset = context.resources.getDimension(R.dimen.loading_fab_progress_inset).toInt()
        setMargins(inset, inset, inset, inset)
        gravity = Gravity.CENTER
      }
    }

    addView(fab)
    // Added second, so the spinner is drawn above the button.
    addView(progressBar)
  }

  @ColorInt
  private fun resolveColor(
    useWindowBackground: Boolean,
    color: Int,
    colorOnMainBackground: Int
  ): Int {
    val resources = context.resources
    return if (useWindowBackground) ResourcesCompat.getColor(
      resources, color, null
    ) else ResourcesCompat.getColor(
      resources, colorOnMainBackground, null
    )
  }

  /**
   * Both the frame and the inner button get the listener, so a tap on either one calls it.
   */
  override fun setOnClickListener(l: OnClickListener?) {
    super.setOnClickListener(l)
    fab.setOnClickListener(l)
  }
}

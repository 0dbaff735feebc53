/*
 * Builds an app bar that inflates layout_appbar into itself and exposes its collapsing toolbar
 * title and its toolbar. Both constructors run applyAttributes. That method inflates first, then
 * sets a bold typeface for the collapsed and expanded titles and applies the title and navigation
 * icon attributes.
 */
package com.we.weshare.design.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.we.weshare.R

class WeShareCollapsingAppBar : AppBarLayout {
  /**
   * Resolved with findViewById on every read, so it only finds the view after applyAttributes has
   * inflated the layout.
   */
  private val collapsingToolbarLayout: CollapsingToolbarLayout
    get() {
      return findViewById(R.id.collapsingToolbarLayout)
    }

  /**
   * Setting it pushes the value to the collapsing layout; reading it does not reflect a title set
   * from attributes.
   */
  var title: String? = null
    set(value) {
      field = value
      collapsingToolbarLayout.title = field
    }

  val toolbar: Toolbar
    get() {
      return findViewById(R.id.toolbar)
    }

  constructor(context: Context) : super(context) {
    applyAttributes(null)
  }

  @SuppressLint("PrivateResource")
  constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    applyAttributes(attrs)
  }

  private fun applyAttributes(attrs: AttributeSet?) {

    LinearLayout.inflate(context, R.layout.layout_appbar, this)

    val typeface = ResourcesCompat.getFont(context, R.font.vwhead_bold)
    collapsingToolbarLayout.setCollapsedTitleTypeface(typeface)
    collapsingToolbarLayout.setExpandedTitleTypeface(typeface)

    if (attrs != null) {
      val a =
          context.obtainStyledAttributes(attrs, R.styleable.WeShareCollapsingAppBar)
      // The title attribute goes straight to the toolbar layout, the title property is left unchanged
      collapsingToolbarLayout.title = a.getString(R.styleable.WeShareCollapsingAppBar_appBarTitle)
      val icon =
          a.getDrawable(R.styleable.WeShareCollapsingAppBar_appBarIcon)
      // A missing icon attribute leaves the navigation icon from the layout in place.
      if (icon != null) {
        toolbar.navigationIcon = icon
      }
      a.recycle()
    }
  }

  fun setNavIcon(@DrawableRes iconRes: Int) {
    toolbar.setNavigationIcon(iconRes)
  }
}

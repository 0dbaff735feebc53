package app.core

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.we.weshare.design.view.WeShareCollapsingAppBar

/**
 * setupToolbar and setupCollapsingToolbar of AppUtils (the rest of AppUtils waits in
 * src/pending/java/app/core/AppUtils.java). The up arrow is always off; the navigation icon goes
 * back.
 */
fun AppCompatActivity.setupToolbar(toolbar: Toolbar, showHomeIcon: Boolean = true) {
    setSupportActionBar(toolbar)
    supportActionBar?.setDisplayHomeAsUpEnabled(false)
    supportActionBar?.setDisplayShowHomeEnabled(showHomeIcon)
    toolbar.setNavigationOnClickListener { onBackPressed() }
}

fun AppCompatActivity.setupCollapsingToolbar(toolbarAppBar: WeShareCollapsingAppBar, showHomeIcon: Boolean = true) {
    setupToolbar(toolbarAppBar.toolbar, showHomeIcon)
}

/** setupToolbar with its defaults (AppUtils.setupToolbarWithDefaults). */
fun AppCompatActivity.setupToolbarWithDefaults(toolbar: Toolbar) = setupToolbar(toolbar)

package app.core

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

/**
 * setupToolbar of AppUtils (the rest of AppUtils waits in
 * src/pending/java/app/core/AppUtils.java). The up arrow is always off; the navigation icon goes
 * back.
 */
fun AppCompatActivity.setupToolbar(toolbar: Toolbar, showHomeIcon: Boolean = true) {
    setSupportActionBar(toolbar)
    supportActionBar?.setDisplayHomeAsUpEnabled(false)
    supportActionBar?.setDisplayShowHomeEnabled(showHomeIcon)
    toolbar.setNavigationOnClickListener { onBackPressed() }
}

/*
 * Places a DebugSettingsFragment in the layout's container and makes the action bar's home button
 * act as back.
 */
package com.we.weshare.featureconfigs.ui

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.we.weshare.R

/**
 * Hosts the debug settings fragment.
 */
internal class DebugSettingsActivity : AppCompatActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_debug_settings)

    // Only on a fresh start: after recreation the restored fragment is already there, and adding
    // it again would stack a second copy.
    if (savedInstanceState == null) {
      val transaction = supportFragmentManager.beginTransaction()
      transaction.setReorderingAllowed(true)
      transaction.add(R.id.container, DebugSettingsFragment())
      transaction.commit()
    }

    supportActionBar?.setDisplayHomeAsUpEnabled(true)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // Home acts as back; any other item returns false so it is not consumed here.
    val handled = if (item.itemId == android.R.id.home) {
      onBackPressed()
      true
    } else false
    return handled
  }

}

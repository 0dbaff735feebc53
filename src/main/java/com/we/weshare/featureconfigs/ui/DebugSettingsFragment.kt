/*
 * Binds the preferences loaded from the debug preference XML to remote config keys once the view
 * exists. Each URL key gets a companion "_switch" toggle tied to a fixed test URL, plus an
 * editable text field. Boolean keys get switches that show the injected FeatureConfigService value
 * until an override is stored. Timer-style keys get text fields. Every binding looks its
 * preference up by key, so a key missing from the XML is skipped rather than failing.
 */
package com.we.weshare.featureconfigs.ui

import android.os.Bundle
import android.view.View
import androidx.preference.EditTextPreference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import app.core.FeatureConfigService
import app.core.MultiActionHandler
import app.core.MultiCallback
import app.core.RemoteConfigKey
import app.core.StringUtils
import app.core.SwitchUrlListener
import com.we.weshare.R
import org.koin.android.ext.android.inject

/**
 * Debug settings screen.
 */
class DebugSettingsFragment : PreferenceFragmentCompat() {

  /**
   * Resolved lazily from Koin on first use, which happens in bindSwitchPreference.
   */
  val dependency: FeatureConfigService by inject()


  companion object {
    const val INITIAL_VALUE = 0
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Each URL key's switch gets its own test URL; the cloud and gateway ones differ only by the
    // trailing slash.
    with(RemoteConfigKey.CLOUD_BASE_URL) {
      bindUrlSwitch(this.key, "https://test-backend.example/cloud/")
    }
    with(RemoteConfigKey.GATEWAY_BASE_URL) {
      bindUrlSwitch(this.key, "https://test-backend.example/cloud")
    }
    with(RemoteConfigKey.STATUS_PAGE_URL) {
      bindUrlSwitch(this.key, "https://test-backend.example/statusPage/")
    }

    with(RemoteConfigKey.STATUS_PAGE_URL) { bindEditTextPreference(this.key) }
    with(RemoteConfigKey.CLOUD_BASE_URL) { bindEditTextPreference(this.key) }
    with(RemoteConfigKey.GATEWAY_BASE_URL) { bindEditTextPreference(this.key) }
    bindSwitchPreference(RemoteConfigKey.IS_BIOMETRICS_ENABLED.key)
    bindSwitchPreference(RemoteConfigKey.NATIVE_DAMAGE_REPORT.key)
    bindSwitchPreference(RemoteConfigKey.SHOW_CHARGING_INCENTIVES.key)
    bindSwitchPreference(RemoteConfigKey.USE_MULTI_CITY.key)
    bindSwitchPreference(RemoteConfigKey.ENABLE_TAG_VEHICLE_AS_UNRESPONSIVE.key)
    bindSwitchPreference(RemoteConfigKey.SHOW_ID4_TOOLTIP.key)
    bindSwitchPreference(RemoteConfigKey.USE_NATIVE_LOGIN.key)
    bindSwitchPreference(RemoteConfigKey.DL_REVALIDATION.key)
    bindSwitchPreference(RemoteConfigKey.USE_STATUS_PAGE.key)
    bindEditTextPreference(RemoteConfigKey.SLOW_REFRESH_TIMER.key)
    bindEditTextPreference(RemoteConfigKey.VEHICLE_REFRESH_TIMER.key)
    bindEditTextPreference(RemoteConfigKey.PACKAGE_EXPIRY_NOTIFICATIONS_OFFSET.key)
    bindEditTextPreference(RemoteConfigKey.MAX_TRIP_LENGTH.key)
  }

  /**
   * Loads a settings preference XML file
   */
  override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
    // onCreatePreferences runs before onViewCreated, so every lookup in the bind methods sees the
    // inflated hierarchy.
    setPreferencesFromResource(R.xml.debug_preferences, rootKey)
  }

  /**
   * Helper method for binding a switch preference with modifiable URLs.
   */
  fun bindUrlSwitch(key: String, url: String) {
    // The switch uses the key plus "_switch" so the URL text field can keep the plain key.
    val switchKey = StringUtils.concat(key, "_switch")
    val switch = preferenceManager.findPreference<SwitchPreferenceCompat>(switchKey)
    if (switch != null) {
      switch.onPreferenceChangeListener = SwitchUrlListener(this, key, url)
    }
  }

  /**
   * Helper method for binding an edit text preference.
   */
  fun bindEditTextPreference(key: String) {
    val editTextPreference = preferenceManager.findPreference<EditTextPreference>(key)

    editTextPreference?.apply {
      // The listener gets the fragment, the key and a constant selector; its return value decides
      // whether the edit is saved.
      onPreferenceChangeListener = MultiCallback(this@DebugSettingsFragment, key, 5)
    }
  }

  /**
   * Binds the switch preference with the given key.
   */
  fun bindSwitchPreference(key: String) {
    val switchPreference = preferenceManager.findPreference<SwitchPreferenceCompat>(key)

    switchPreference?.apply {
      // Without an override stored the switch shows the value in force, and stores nothing.
      if (sharedPreferences?.contains(key) == false) {
        // With persistence off, this isChecked is not written to shared preferences, so
        // contains(key) stays false on the next visit; it is turned back on so user toggles are
        // saved.
        isPersistent = false
        isChecked = this@DebugSettingsFragment.dependency.isEnabled(key)
        isPersistent = true
      }
      // Bound whether or not an override exists, so every toggle goes through the handler.
      onPreferenceChangeListener = MultiActionHandler(this@DebugSettingsFragment, key, 7)
    }
  }

}

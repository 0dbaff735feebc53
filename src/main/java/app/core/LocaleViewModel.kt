package app.core

import androidx.lifecycle.ViewModel

/**
 * Holds a LocaleProvider but declares no members of its own.
 */
class LocaleViewModel(
    private val localeService: LocaleProvider,
) : ViewModel()

package app.core

import androidx.lifecycle.ViewModel

/**
 * Holds a LocaleProvider, which the feedback form reads to pick its language.
 */
class LocaleViewModel(
    val localeService: LocaleProvider,
) : ViewModel()

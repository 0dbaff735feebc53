package com.we.weshare.http

import androidx.preference.PreferenceManager
import core.ServerTimeInterceptor
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin `factory` definition for [ServerTimeInterceptor]; it keeps its flag in the default
 * preferences.
 */
val ServerTimeInterceptorDefinition: Scope.(DefinitionParameters) -> ServerTimeInterceptor = {
    ServerTimeInterceptor(PreferenceManager.getDefaultSharedPreferences(androidContext()))
}

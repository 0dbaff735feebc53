package app.core

import org.koin.android.ext.koin.androidApplication
import org.koin.core.definition.Definition

/**
 * Koin single definition that wraps the Android application in an [ApplicationHolder].
 */
val ApplicationFactory: Definition<ApplicationHolder> = { _ -> ApplicationHolder(androidApplication()) }

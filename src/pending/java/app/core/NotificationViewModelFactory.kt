/*
 * Koin module that registers NotificationViewModel as a factory. Each request builds a new
 * instance from four dependencies resolved with get().
 */
package app.core

import androidx.core.app.NotificationManagerCompat
import org.koin.dsl.module

val notificationViewModelModule = module {
	factory {
		val userPreferences: UserPreferences = get()
		val channelManager: NotificationChannelManager = get()
		val featureConfigService: FeatureConfigService = get()
		val notificationManagerCompat: NotificationManagerCompat = get()
		NotificationViewModel(
			userPreferences,
			featureConfigService,
			channelManager,
			notificationManagerCompat
		)
	}
}

/*
 * Saved-state ViewModel factory for QRCodeComponent: the base class, given owner and defaultArgs,
 * supplies the SavedStateHandle that create combines with the held application, configuration and
 * repository.
 */
package app.core

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.adyen.checkout.qrcode.QRCodeComponent

internal class QRCodeViewModelFactory(
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle?,
    private val application: Application,
    private val qrCodeConfig: ShopperConfiguration,
    private val qrCodeRepository: QRCodeRepository
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // Ignores key and modelClass, so every request returns a new QRCodeComponent cast to T.
        return QRCodeComponent(handle, application, qrCodeConfig, qrCodeRepository) as T
    }
}

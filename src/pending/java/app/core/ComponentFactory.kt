/*
 * Provides payment components as view models kept in the owner's ViewModelStore.
 */
package app.core

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod

class ComponentFactory<BaseComponentT : ComponentController<*, *, *, *>, ConfigurationT : ComponentConfiguration>(
    private val componentClass: Class<BaseComponentT>,
) : ComponentProvider<BaseComponentT, ConfigurationT> {

    /**
     * The factory receives this provider with the configuration and method, and ViewModelProvider
     * returns the instance already stored for componentClass if one exists, so repeated calls on
     * one owner share it.
     */
    override fun createComponent(owner: SavedStateOwner, method: PaymentMethod?, configuration: ComponentConfiguration): PaymentComponent {

        val factory = ComponentViewModelFactory(
            owner,
            null,
            this,
            configuration,
            method,
        )

        return ViewModelProvider(
            owner as ViewModelStoreOwner,
            factory,
        ).get(componentClass)
    }
}

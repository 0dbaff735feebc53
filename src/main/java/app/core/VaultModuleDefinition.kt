/*
 * Registers Vault as a Koin factory, so each injection runs VaultDefinition and gets a new
 * instance.
 */
package app.core

import com.we.weshare.vault.Vault

import org.koin.core.module.Module

object VaultModuleDefinition : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        module.factory<Vault>(definition = VaultDefinition)
    }
}

package app.core

import com.we.weshare.vault.Vault

import org.koin.core.module.Module

object VaultModuleDefinition : Function1<Module, Unit> {
    override fun invoke(p1: Module) {
        // A factory, not a single, so each Vault lookup builds a new instance.
        p1.factory<Vault>(definition = VaultDefinition)
    }
}

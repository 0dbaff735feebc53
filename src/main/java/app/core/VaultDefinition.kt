/*
 * Koin definition that ignores its parameters and scope, returning a new Vault each call.
 */
package app.core

import com.we.weshare.vault.Vault
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val VaultDefinition: Scope.(DefinitionParameters) -> Vault = {
    Vault()
}

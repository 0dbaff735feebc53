/*
 * Koin module built by applying VaultModuleDefinition to its declaration block.
 */
package app.core

import org.koin.dsl.module

val VAULT_MODULE = module(moduleDeclaration = VaultModuleDefinition)

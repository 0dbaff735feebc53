package app.core

/** The keys Vault.resolveKey serves, numbered from 1: the first is the Drop-in key (invokeDropIn). */
enum class events { DROP_IN }

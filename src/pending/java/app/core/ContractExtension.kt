/*
 * Marker interface that adds no members beyond ExtendableContract.
 */
package app.core

interface ContractExtension : ExtendableContract

/*
 * Process-wide holder of the current StateFactory, starting at Default.
 */
package app.core

import java.util.concurrent.atomic.AtomicReference

internal object CurrentStateHolder {

    val factoryRef: AtomicReference<StateFactory> = AtomicReference(StateFactory.Companion.Default)

}

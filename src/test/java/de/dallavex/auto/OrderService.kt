package de.dallavex.auto

import de.dallavex.auto.localbackend.AutoIdentBackend
import java.net.BindException

/**
 * The order service stand-in on its fixed port (autoid_base_url); tests of other work trees on
 * this machine may hold the port for a while, so binding is retried for up to a minute.
 */
fun startOrderService(): AutoIdentBackend {
    val deadline = System.currentTimeMillis() + 60_000
    while (true) {
        try {
            return AutoIdentBackend().start()
        } catch (e: BindException) {
            if (System.currentTimeMillis() > deadline) throw e
            Thread.sleep(200)
        }
    }
}

package app.core

import java.util.Random

internal class RandomProvider : RandomIntProvider() {
    private val storage = RandomThreadLocal()

    override fun getRandom(): Random = storage.get()

    /**
     * Each thread gets its own Random, created on that thread's first access.
     */
    private class RandomThreadLocal : ThreadLocal<Random>() {
        override fun initialValue() = Random()
    }
}

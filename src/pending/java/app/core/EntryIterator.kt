package app.core

class EntryIterator<K, V> : BufferIteratorBase<K, V, KeyValueEntry<K, V>>() {

    @Suppress("UNCHECKED_CAST")
    override fun next(): KeyValueEntry<K, V> {
        // keys and values are stored side by side in the buffer
        index += 2
        val result = KeyValueEntry(buffer[index - 2] as K, buffer[index - 1] as V)
        return result
    }
}

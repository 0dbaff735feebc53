/*
 * Marks a LinkedListNode as removed; its text form is Removed[node].
 */
package app.core

class RemovedItem(val item: LinkedListNode) {
    override fun toString(): String = "Removed[$item]"
}

/*
 * Maps an integer index to a j72 through its single get method.
 */
package app.core

import app.core.j72

interface ItemProvider {
    fun get(index: Int): j72
}

/*
 * Combines the ie3<D, V> and je3 interfaces into one type and adds no members of its own.
 */
package app.core

interface MutableProperty<D, V> : ie3<D, V>, je3

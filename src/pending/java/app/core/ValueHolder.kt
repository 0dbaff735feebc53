/*
 * Generic value holder contract that adds nothing to ViewModelFactory2.
 */
package app.core

interface ValueHolder<T> : ViewModelFactory2<T>

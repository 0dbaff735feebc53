/*
 * Observable state of AnimatedValue, declared under its own interface name.
 */
package app.core

interface ScreenEventSource : ObservableState<AnimatedValue>

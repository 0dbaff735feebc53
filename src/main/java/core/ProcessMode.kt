/*
 * Gives ProcessingMode a second name; both denote the same enum.
 */
package core

typealias ProcessMode = ProcessingMode

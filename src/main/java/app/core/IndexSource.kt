/*
 * Extends ItemsSource with an additional list of integer indices.
 */
package app.core

interface IndexSource : ItemsSource {

  val indices: List<Int>
}

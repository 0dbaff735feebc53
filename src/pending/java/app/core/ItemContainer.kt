/*
 * Combines a measure result with item layout info and exposes its items as Indexed entries.
 */
package app.core

interface ItemContainer : MeasureResult, ItemLayoutInfo {
  override val items: List<Indexed>
}

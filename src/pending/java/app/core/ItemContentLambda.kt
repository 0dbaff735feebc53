/*
 * Three-argument list-item content that shows the owner's description or skips its group.
 */
package app.core

class ItemContentLambda(
  private val owner: Co2SavingsScreen,
  private val changed: Int,
) : LambdaBase(3), (ListItemScope, ComposeBuilder, Int) -> Unit {
  override fun invoke(scope: ListItemScope, composer: ComposeBuilder, flags: Int) {
    // Skips only if masking with 0x51 leaves exactly 0x10 and the composer is skipping; for
    // example, flags 0x10 gives 0.
    if (((flags and 0x51) xor 0x10) == 0 && composer.isSkipping) {
      composer.skipGroup()
    } else {
      owner.showDescription(composer, changed and 14)
    }
  }
}

/*
 * Calls the owner's BulletList again with the captured arguments, setting the lowest bit of the
 * flags.
 */
package app.core

class TextFieldRecomposer(
    private val owner: PricingPackages,
    private val labels: List<String>,
    private val enabled: Boolean,
    private val flags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changedFlags: Int) {
       owner.BulletList(labels, enabled, composer, flags or 1)
    }
}

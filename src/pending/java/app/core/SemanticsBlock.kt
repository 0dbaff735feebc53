package app.core

class SemanticsBlock(
    private val testTag: String,
    private val onClick: () -> Unit
) : Function1<SemanticsReceiver, Unit> {
    override operator fun invoke(semantics: SemanticsReceiver) {
        SemanticsHelper.setTestTag(semantics, testTag)
        // The action runs onClick and then always reports true.
        SemanticsHelper.onClick(semantics, action = { onClick(); true })
    }
}

package app.core

object PointerCountFilter : (PointerChange) -> Boolean {
    override fun invoke(down: PointerChange): Boolean {
        // Returns false only when the change's type equals 2, true for every other type.
        return !Helpers.typeEquals(down.type, 2)
    }
}

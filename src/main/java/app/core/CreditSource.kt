package app.core

/** Where a credit comes from; Credit keeps it as the constant's ordinal, the list's "source" by name. */
enum class CreditSource { PROMOTION, SERVICE, OTHER }

fun Int.toSource(): CreditSource = CreditSource.values().getOrElse(this) { CreditSource.OTHER }

object CreditSourceNames {
    fun nameOf(source: Int): String = source.toSource().name

    /** The ordinal of the list's source name; a name the app doesn't know is OTHER. */
    fun of(name: String): Int = (CreditSource.values().firstOrNull { it.name == name } ?: CreditSource.OTHER).ordinal
}

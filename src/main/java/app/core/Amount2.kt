package app.core

/** An amount with its currency; the class that holds it is [Money]. */
typealias Amount2 = Money

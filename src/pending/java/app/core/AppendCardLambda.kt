package app.core

// Adds the current card, if there is one, to the given list.
class AppendCardLambda(val owner: CardSection) : (MutableList<CardItem>) -> Boolean {
    /**
     * Returns true only when a card was appended; otherwise the list is untouched.
     */
    override fun invoke(list: MutableList<CardItem>): Boolean {
        val card = owner.cardState.card
        if (card != null) {
            list.add(card)
            return true
        }
        return false
    }
}

package app.core

class InnerSemanticsElement(callback: (InspectorData) -> Unit): CallbackHolder2(callback), Modifier.Element  {
    val inner = InnerElement()
    /**
     * Inner, so each InnerElement keeps a reference to its outer element; one is created per
     * instance.
     */
    inner class InnerElement : Modifier.Element
}

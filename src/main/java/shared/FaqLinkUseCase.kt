package shared

/** The charging station sheet's FAQ link; the sheet holds it and calls no member of it. */
class FaqLinkUseCase

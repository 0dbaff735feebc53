package app.core

/**
 * Sends a trip's feedback score to the survey service. The feedback sheet's view model holds it;
 * no file of the first commit calls it (the sheet only tracks the chosen rank), so it has no
 * members yet.
 */
class SendUserFeedback

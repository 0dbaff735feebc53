package app.core

/** How a message is shown: its kind sets the colour of the snackbar. */
enum class MessageLevel { INFO, SUCCESS, ERROR }

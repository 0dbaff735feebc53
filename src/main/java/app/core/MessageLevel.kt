package app.core

/** How a notification shows: its snackbar colour. */
enum class MessageLevel { SUCCESS, ERROR }

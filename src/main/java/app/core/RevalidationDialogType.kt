package app.core

/** The licence revalidation's dialogs that [RevalidationDialogBuilder] shows (RevalidationNavigator's calls). */
enum class RevalidationDialogType { PERMISSION, PERMISSION_ON_ACCEPT, REVALIDATION, REJECTED }

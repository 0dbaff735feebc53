package com.we.weshare.registration.address

/** The address screens' name for the app's snack-bar host. */
typealias MessageProvider = app.core.SnackBarHost

package core

import androidx.activity.result.contract.ActivityResultContracts

/** The location settings screen is opened by an intent and its result only closes the dialog. */
typealias LocationPermissionContract = ActivityResultContracts.StartActivityForResult

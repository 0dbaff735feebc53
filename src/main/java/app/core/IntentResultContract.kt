package app.core

import androidx.activity.result.contract.ActivityResultContracts

/** Starts an activity for its result: the result code and the answer intent (ActivityResult). */
typealias IntentResultContract = ActivityResultContracts.StartActivityForResult

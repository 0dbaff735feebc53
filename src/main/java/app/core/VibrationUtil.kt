package app.core

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator

/** A short buzz that tells the user an entry was refused. */
class VibrationUtil(private val context: Context) {
    fun vibrate() {
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE))
    }
}

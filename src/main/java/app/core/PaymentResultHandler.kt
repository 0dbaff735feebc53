package app.core

import android.app.Activity
import android.content.Intent

import com.we.weshare.billing.data.PaymentStatus

/** The RxJava 2 Completable that opens a payment provider's screen (AdyenPaymentHandler). */
typealias PaymentLauncher = io.reactivex.Completable

/**
 * Provides an activity's payment launcher and maps activity results, with possibly null data, to a
 * PaymentStatus.
 */
internal interface PaymentResultHandler {
    fun getPaymentLauncher(activity: Activity): PaymentLauncher
    fun parseResult(requestCode: Int, resultCode: Int, data: Intent?): PaymentStatus
}

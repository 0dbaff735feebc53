/*
 * Gets the DocumentProcessingViewModel for the given owner through Koin's getViewModel when
 * invoked.
 */
package com.we.weshare.registration.status

import androidx.lifecycle.LifecycleOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel

class DocumentProcessingViewModelLookup(private val owner: LifecycleOwner) : () -> DocumentProcessingViewModel {
    override fun invoke(): DocumentProcessingViewModel = owner.getViewModel()
}

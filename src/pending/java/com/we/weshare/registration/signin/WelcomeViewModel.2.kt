package com.we.weshare.registration.signin

// The rest of WelcomeViewModel: its update member waits here for UpdateService, which no file
// holds. Move it into WelcomeViewModel (constructor parameter updateService: UpdateService after
// promotionFlag) once it is in the build. The promotion members (promotionService, optionsLiveData,
// selectionLiveData, onResume) are in WelcomeViewModel.

import app.core.UpdateService

open class WelcomeViewModel(val updateService: UpdateService) {
    override fun onCleared() {
        updateService.clear()
    }
}

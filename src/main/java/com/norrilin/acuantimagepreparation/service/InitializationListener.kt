package com.norrilin.acuantimagepreparation.service

import app.core.RouteInfo

interface InitializationListener {
    /** null when the initialization succeeded. */
    fun initializationFinished(error: RouteInfo?)
}

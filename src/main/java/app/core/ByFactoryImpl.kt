package app.core

import com.we.weshare.R

/** The battery icon shown beside a selected vehicle's range (the app holds one battery icon). */
class ByFactoryImpl {
    operator fun invoke(batteryLevel: Int): Int = R.drawable.ic_battery
}

/*
 * Stateless singleton RuntimeException; every throw reuses one instance and its stack trace.
 */
package com.we.weshare.rental.bottomsheet.usecase

object VehicleNotSleepingException : RuntimeException()

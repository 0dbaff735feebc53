/*
 * Defines an IllegalStateException subtype that carries only a message.
 */
package com.we.weshare.damage.usecase

class JourneyExpiredException(message: String): IllegalStateException(message)

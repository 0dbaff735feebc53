package com.norrilin.acuantcommon.exception

/**
 * Exception which contains the message of what's wrong.
 */
class NorrilinException(exceptionMessage: String) : Exception(exceptionMessage)

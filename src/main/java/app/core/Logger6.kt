/*
 * Logger contract: a level getter plus a tagged log call with an optional throwable.
 */
package app.core

interface Logger6 {
    fun getLogLevel(): Int
    fun log(tag: String, logLevel: Int, msg: String, t: Throwable?)
}

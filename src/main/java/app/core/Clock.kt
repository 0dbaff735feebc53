/*
 * Declares a source of the current time as a nullable Joda DateTime.
 */
package app.core

import org.joda.time.DateTime

interface Clock {

  fun now2(): DateTime?
}

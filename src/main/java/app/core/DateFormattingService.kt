/*
 * Declares the date contract used by the app: parsing strings into nullable Dates, formatting
 * Dates into several layouts, and turning a date string into elapsed or remaining time.
 */
package app.core

import java.util.Calendar
import java.util.Date
import java.util.Locale

interface DateFormattingService {
    fun parseShortDate(dateAsString: String): Date?
    fun parseDate(dateAsString: String): Date?
    fun millisToMinutesSecondsString(millis: Long): String
    fun calculateRemainingMillis(dateStringFrom: String, defaultValue: Long): Long
    fun calculateElapsedMillis(dateStringFrom: String, defaultValue: Long): Long
    /**
     * The default dateTo is evaluated on each call, so it is the current time from a Calendar
     * built with the German locale.
     */
    fun calculateElapsedMinutes(
        dateStringFrom: String,
        dateTo: Date = Calendar.getInstance(Locale.GERMANY).time
    ): Int

    fun formatIsoDate(date: Date): String
    fun formatDateTime(date: Date): String
    fun formatShortDate(date: Date): String
    fun formatTimeFromDate(date: Date): String
    fun formatShortMonthAndDateTime(date: Date): String
    fun formatLongDate(date: Date, localeProvider: LocaleProvider): String
}

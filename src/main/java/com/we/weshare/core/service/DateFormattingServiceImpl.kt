/*
 * Converts between Date values and strings, and computes time spans from timestamp strings. ISO
 * timestamps and yyyy-MM-dd dates are parsed and formatted in UTC with the US locale. Display
 * formats use the default locale, or a locale from LocaleProvider. The elapsed and remaining
 * calculations go through parseDate, so malformed timestamps raise ParseException.
 */
package com.we.weshare.core.service

import android.annotation.SuppressLint
import androidx.annotation.Keep
import app.core.AppLogger2
import app.core.DateFormattingService
import app.core.LocaleProvider
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * This service is used for dates formatting and parsing.
 */
@Keep
open class DateFormattingServiceImpl : DateFormattingService {

    /**
     * The quoted 'Z' is literal text, not a zone pattern, so the UTC zone set here is what fixes
     * the instant.
     */
    private val isoUtcFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }
    private val shortFormatter = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }
    /**
     * Formats only the time of day, in short style and the default locale; formatTimeFromDate uses
     * it.
     */
    private val shortDateFormatter = DateFormat.getTimeInstance(DateFormat.SHORT)
    @SuppressLint("SimpleDateFormat")
    private val dateTimeFormatter = SimpleDateFormat("dd.MM.yyyy / HH:mm", Locale.getDefault())
    private val defaultLocaleFormatter = DateFormat.getDateInstance()

    /**
     * The elvis turns a null from the nullable Java signature into a ParseException, so callers
     * face one failure type.
     */
    @Throws(ParseException::class)
    override fun parseDate(timestamp: String): Date =
        isoUtcFormatter.parse(timestamp) ?: throw ParseException("Date couldn't be parsed", 0)

    @Throws(ParseException::class)
    override fun parseShortDate(timestamp: String): Date =
        shortFormatter.parse(timestamp) ?: throw ParseException("Date couldn't be parsed", 0)

    override fun formatIsoDate(date: Date): String = isoUtcFormatter.format(date)

    override fun formatDateTime(date: Date): String = dateTimeFormatter.format(date)

    override fun calculateElapsedMillis(startTimestamp: String, end: Long): Long = end - parseDate(startTimestamp).time

    /**
     * Always rounds up by adding one to the truncated minutes. For example, 59,999 ms gives 1 and
     * 60,000 ms gives 2. A start 30 s in the future gives toMinutes(-30,000) = 0, so also 1.
     */
    override fun calculateElapsedMinutes(startTimestamp: String, end: Date): Int {
        val minutesString = millisRoundToNextMinString(calculateElapsedMillis(startTimestamp, end.time))
        return try {
            minutesString.toInt()
        } catch (e: NumberFormatException) {
            AppLogger2.error(e, "Date format not supported for $startTimestamp $minutesString")
            FALLBACK_EXCEPTION_TIME
        }
    }

    override fun calculateRemainingMillis(endTimestamp: String, now: Long): Long {
        return parseDate(endTimestamp).time - now
    }

    override fun formatShortDate(startDate: Date): String {
        return defaultLocaleFormatter.format(startDate)
    }

    override fun formatShortMonthAndDateTime(date: Date): String {
        return SimpleDateFormat("d MMM, HH:mm", Locale.getDefault()).format(date)
    }

    override fun formatLongDate(date: Date, localeService: LocaleProvider): String {
        return SimpleDateFormat(
            "d MMMM yyyy",
            localeService.getFallbackLocale()
        ).apply { timeZone = TimeZone.getDefault() }.format(date)
    }

    override fun formatTimeFromDate(startDate: Date): String {
        return shortDateFormatter.format(startDate)
    }

    /**
     * Negative spans show as 0:00; minutes are not capped, so 3,725,000 ms gives 62:05.
     */
    override fun millisToMinutesSecondsString(millis: Long): String {
        val isNegative = millis < 0

        val minutes = if (isNegative) 0L else TimeUnit.MILLISECONDS.toMinutes(millis)
        val seconds = if (isNegative) 0L else TimeUnit.MILLISECONDS.toSeconds(millis) % 60

        return String.format("%d:%02d", minutes, seconds)
    }

    private fun millisRoundToNextMinString(millis: Long): String {
        val minutes = TimeUnit.MILLISECONDS.toMinutes(millis)
        return (minutes + 1).toString()
    }

    companion object {
        private const val FALLBACK_EXCEPTION_TIME = 60
    }
}

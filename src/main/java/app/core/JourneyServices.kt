/*
 * Groups the date, account and journey-bus services into one holder.
 */
package app.core

class JourneyServices(
    val dateFormattingService: DateFormattingService,
    val accountService: AccountService2,
    val journeyBus: ActionStateSource,
)

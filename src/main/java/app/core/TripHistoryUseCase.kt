/*
 * Returns the repository's tripHistory Single unchanged on each call.
 */
package app.core

class TripHistoryUseCase(
    private val repository: TripHistoryProvider
) {
    operator fun invoke(): Single<List<Trip>> = repository.tripHistory
}

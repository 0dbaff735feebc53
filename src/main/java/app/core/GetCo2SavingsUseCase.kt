package app.core

/** The CO2 savings of the finished journey that the rental summary shows. */
class GetCo2SavingsUseCase(private val co2SavingsApi: Co2SavingsApi) {
    suspend operator fun invoke(journeyId: String): Result<Co2Savings> = co2SavingsApi.getCo2Savings(journeyId)
}

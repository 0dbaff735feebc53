/*
 * When invoked, loads a damage report into the view model; on failure, the previous damageReport
 * is kept, and the error is passed to the view model and then logged.
 */
package app.core

class InitNativeDamageReport(private val viewModel: DamageViewModel) {

    suspend operator fun invoke() {
        try {
            viewModel.damageReport = viewModel.damageReportLoader.loadDamageReport()
        } catch (ex: Exception) {
            viewModel.handleLoadError(ex)
            AppLogger2.logger.error(ex)
        }
    }
}

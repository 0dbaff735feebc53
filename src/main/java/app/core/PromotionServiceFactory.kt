package app.core

import android.content.Context
import com.we.weshare.promotion.data.PromotionApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object PromotionServiceFactory : Function2<Scope, DefinitionParameters, PromotionRepository> {
    /**
     * Needs a Retrofit registered under the "/promotions/" qualifier. Mode 0 keeps the preferences
     * file private to the app. The promotion mapper is built per call, not resolved.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): PromotionRepository = PromotionRepository(
        promotionApi = scope.get<Retrofit>(
            qualifier = named("/promotions/"),
            parameters = null
        ).create(PromotionApi::class.java),
        networkService = scope.get<BooleanStateSource>(
            qualifier = null,
            parameters = null
        ),
        promotionMapper = PromotionDetailsMapper(
            scope.get<DateFormattingService>(
                qualifier = null,
                parameters = null
            )
        ),
        freeVehicleDataMapper = ResponseMapper(6),
        preferences = scope.get<Context>(
            qualifier = null,
            parameters = null
        ).getSharedPreferences("promotion_shared_preferences", 0),
        friendReferralMapper = ResponseMapper(3)
    )
}

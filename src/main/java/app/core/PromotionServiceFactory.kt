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
     * file private to the app. The banner use case is built per call, not resolved.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): PromotionRepository = PromotionRepository(
        api = scope.get<Retrofit>(
            qualifier = named("/promotions/"),
            parameters = null
        ).create(PromotionApi::class.java),
        apiWithoutAnonymousSession = scope.get<BooleanStateSource>(
            qualifier = null,
            parameters = null
        ),
        promotionsBannerUseCase = PromotionsBannerUseCase(
            scope.get<DateFormattingService>(
                qualifier = null,
                parameters = null
            )
        ),
        promotionsUseCase = DataMapper(6),
        promoBadgeSharedPreferences = scope.get<Context>(
            qualifier = null,
            parameters = null
        ).getSharedPreferences("promotion_shared_preferences", 0),
        isPromotionUseCase = DataMapper(3)
    )
}

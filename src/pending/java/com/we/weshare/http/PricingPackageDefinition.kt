/*
 * Builds a JourneyResponseMapper whose extractors are assembled inline; only the configuration
 * mapper comes from the scope, under the "PRICING_PACKAGE_MAPPER" qualifier.
 */
package com.we.weshare.http

import app.core.DefaultConfigurationProvider
import app.core.DefaultHelper
import app.core.DefaultServiceHelper
import app.core.JourneyResponseMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

val PricingPackageDefinition: Scope.(DefinitionParameters) -> JourneyResponseMapper =
  {
    JourneyResponseMapper(
      operatingParametersExtractor = DefaultHelper { it.operatingParameters },
      vehicleDataExtractor = DefaultConfigurationProvider(
        operatingParametersExtractor = { it.operatingParameters },
        packageExtractor = DefaultHelper(DefaultServiceHelper { pricingPackages.first().pricingPackage }),
        promotionExtractor = { promotion },
        promotionValueExtractor = {
          pricingPackages.first().promotionsV2.valueOf
        }
      ),
      configurationMapper = get(named("PRICING_PACKAGE_MAPPER"))
    )
  }

/*
 * Koin module providing one shared DateFormattingServiceImpl, resolvable as DateFormattingService.
 */
package app.core

import com.we.weshare.core.service.DateFormattingServiceImpl

import org.koin.dsl.bind
import org.koin.dsl.module

val dateFormattingModule = module {

    single { DateFormattingServiceImpl() } bind DateFormattingService::class

}

/*
 * Declares a Koin module that creates each view model on first request and returns that same
 * instance afterwards; each get() fills a constructor argument by type from the Koin container.
 */
package com.telrerel.betapp.di

import android.content.Context
import com.telrerel.betapp.ui.viewmodel.AuthViewModel
import com.telrerel.betapp.ui.viewmodel.BetPlacingViewModel
import com.telrerel.betapp.ui.viewmodel.BidsViewModel
import com.telrerel.betapp.ui.viewmodel.FundsViewModel
import com.telrerel.betapp.ui.viewmodel.HomeViewModel
import com.telrerel.betapp.ui.viewmodel.PassbookViewModel
import com.telrerel.betapp.ui.viewmodel.PaymentCallbackViewModel
import com.telrerel.betapp.ui.viewmodel.PaymentSubmissionViewModel
import com.telrerel.betapp.ui.viewmodel.PaymentViewModel
import com.telrerel.betapp.ui.viewmodel.SingleDigitViewModel
import com.telrerel.betapp.ui.viewmodel.TimeViewModel
import org.koin.dsl.module

val viewModelModule = module {
    // Since these are single definitions, any state a view model holds persists for every screen
    // that injects it.
    single{ AuthViewModel(get(),get()) }

    single { HomeViewModel(get()) }
    single{PaymentViewModel(get()) }
    single{
        PaymentCallbackViewModel(get(),get()) }
    single{
        // The explicit type argument makes this lookup resolve a Context definition.
        TimeViewModel(get<Context>()) }
    single{
        BidsViewModel(get())
    }
    single {
        PassbookViewModel(get())
    }
    single { FundsViewModel(get(),get()) }
    single { SingleDigitViewModel() }
    single { BetPlacingViewModel(get(),get(),get()) }
    single { PaymentSubmissionViewModel(get()) }
}

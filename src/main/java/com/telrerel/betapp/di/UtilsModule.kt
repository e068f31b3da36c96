package com.telrerel.betapp.di

import com.telrerel.betapp.utils.RazorpayPaymentManager
import com.telrerel.betapp.utils.UPIManager
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * Payment helpers that need only the application context.
 */
val utilsModule = module {
    single { RazorpayPaymentManager(androidContext()) }
    single { UPIManager(androidContext()) }
}

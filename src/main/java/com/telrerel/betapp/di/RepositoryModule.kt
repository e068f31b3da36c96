/*
 * Registers the two data stores, built on the application context, and four repositories.
 */
package com.telrerel.betapp.di

import com.telrerel.betapp.data.datastore.PaymentPreferencesDataStore
import com.telrerel.betapp.data.datastore.SessionDataStore
import com.telrerel.betapp.data.repository.AuthRepository
import com.telrerel.betapp.data.repository.BetRepository
import com.telrerel.betapp.data.repository.HomeRepository
import com.telrerel.betapp.data.repository.SessionRepository
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * The data stores and repositories; each is built once per Koin container.
 */
val repositoryModule = module {
    single { SessionDataStore(androidContext()) }
    single { PaymentPreferencesDataStore(androidContext()) }
    // Each repository's get() resolves its constructor argument by type from the loaded modules; a
    // missing definition fails at first resolution.
    single { SessionRepository(get()) }
    single { AuthRepository(get()) }
    single { HomeRepository(get()) }
    single { BetRepository(get()) }
}

/*
 * Starts Koin once per process, when Android creates the application, registering the network,
 * repository, view-model and utility modules.
 */
package com.telrerel.betapp

import android.app.Application

import com.telrerel.betapp.di.networkModule
import com.telrerel.betapp.di.repositoryModule
import com.telrerel.betapp.di.utilsModule
import com.telrerel.betapp.di.viewModelModule

import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import org.koin.core.logger.PrintLogger

class MyApplication : Application() {
    override fun onCreate() {
        super.onCreate()

        startKoin {
            // Module definitions can then resolve the application Context through
            // androidContext().
            androidContext(this@MyApplication)
            // PrintLogger writes Koin messages at INFO level and above to standard output.
            logger(PrintLogger(Level.INFO))
            modules(
                listOf(
                    networkModule,
                    repositoryModule,
                    viewModelModule,
                    utilsModule,
                )
            )
        }
    }
}

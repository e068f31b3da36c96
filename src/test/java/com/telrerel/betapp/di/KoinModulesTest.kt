package com.telrerel.betapp.di

import com.telrerel.betapp.AppTestBase
import okhttp3.logging.HttpLoggingInterceptor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext

/** MyApplication's Koin modules: every definition can be created, and wired as a release build needs. */
class KoinModulesTest : AppTestBase() {
    @OptIn(KoinInternalApi::class)
    @Test
    fun everyDefinitionResolves() {
        val koin = GlobalContext.get()
        val definitions = koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct()
        // 25 in the four modules, and the Android context.
        assertTrue(definitions.toString(), definitions.size >= 26)
        definitions.forEach { koin.get<Any>(it.primaryType, it.qualifier) }
    }

    @Test
    fun aBuildThatIsNotDebuggableLogsNoBodies() {
        assertEquals(HttpLoggingInterceptor.Level.NONE, GlobalContext.get().get<HttpLoggingInterceptor>().level)
    }
}

package com.telriro.premiumhelper

import com.telriro.premiumhelper.configuration.Configuration
import com.telriro.premiumhelper.performance.StartupPerformanceTracker
import com.telriro.premiumhelper.performance.StartupPerformanceTracker.StartupData
import com.telriro.premiumhelper.toto.TotoFeature
import com.telriro.premiumhelper.util.PHResult
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StartupConfigTest {
    private val helper = PremiumHelper.initialize(RuntimeEnvironment.getApplication(), Configuration())
    private val tracker = StartupPerformanceTracker.getInstance()
    private val data = StartupData(1L).also { tracker.startupData = it }
    private val flag = Ref.BooleanRef().apply { element = true }

    @Test
    fun successStampsStartupDataTimeCappingAndAnalytics() {
        helper.totoFeature = object : TotoFeature(helper.configuration) {
            override suspend fun getConfig(): PHResult<Map<String, String>> = PHResult.Success(emptyMap())
        }
        runBlocking { helper.requestTotoConfig(flag) }

        assertTrue(flag.element)
        assertTrue(data.totoConfigStartTimestamp > 0)
        assertTrue(data.totoConfigEndTimestamp >= data.totoConfigStartTimestamp)
        assertTrue(helper.timeCapping.getLastTotoTs() > 0)
        assertTrue(helper.analytics.getTimestamp("toto_get_config_timestamp") > 0)
    }

    @Test
    fun failureStampsTheEndAndClearsTheFlag() {
        // No Toto URL is configured, so the fetch fails.
        runBlocking { helper.requestTotoConfig(flag) }

        assertFalse(flag.element)
        assertTrue(data.totoConfigEndTimestamp > 0)
        assertEquals(0L, helper.timeCapping.getLastTotoTs())
    }

    @Test
    fun cappedStartIsMarkedAndFinishedAsSuccess() {
        runBlocking { helper.skipTotoConfigCapped() }

        assertTrue(data.totoConfigCapped)
        assertEquals("success", data.status)
        assertNull(tracker.startupData)
    }
}

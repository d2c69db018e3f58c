/*
 * Checks that AlarmDateUtils reads, shows and builds dates in the customer's zone, which it gets
 * from the multi-system access manager. The JVM default zone is pinned to Tokyo, so any use of the
 * device zone shows up as a different hour or day. Before the class runs, the holder gets a proxy
 * manager that answers only getTimeZone, and its cached manager is reset so the proxy is used;
 * after the class it is reset again. setUp sets the default zone and locale for each test, and
 * tearDown restores them.
 */
package com.lorvirio.alarmmobile.android.util

import android.app.Application
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManagerHolder
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import java.text.ParseException
import java.time.Instant
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Dates are read and shown in the selected customer's time zone (New York here), not the device's
 * (Tokyo here).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AlarmDateUtilsTest {

    companion object {
        private const val CUSTOMER_ZONE = "America/New_York"

        @BeforeClass
        @JvmStatic
        fun selectCustomer() {
            // Every other call on the proxy throws UnsupportedOperationException, including
            // toString, equals and hashCode, so any other use of the manager by the code under
            // test fails the test.
            MultiSystemAccessManagerHolder.init {
                Proxy.newProxyInstance(
                    IMultiSystemAccessManager::class.java.classLoader,
                    arrayOf(IMultiSystemAccessManager::class.java)
                ) { _, method, _ ->
                    if (method.name == "getTimeZone") CUSTOMER_ZONE else throw UnsupportedOperationException(method.name)
                } as IMultiSystemAccessManager
            }
            // Clears any manager an earlier class resolved in this sandbox, so the first read in
            // these tests goes through the provider just installed.
            forgetResolvedManager()
        }

        @AfterClass
        @JvmStatic
        fun releaseCustomer() = forgetResolvedManager()

        /**
         * The holder resolves its manager once per test sandbox; this makes the next read take the
         * provider set last, so test classes sharing the sandbox each see their own manager.
         */
        private fun forgetResolvedManager() {
            val holder = MultiSystemAccessManagerHolder::class.java
            // provider is a static field, read with get(null); it holds the function passed to
            // init.
            val provider = holder.getDeclaredField("provider").apply { isAccessible = true }
            // This is the backing object of Kotlin's lazy delegate for multiSystemAccessManager;
            // its initializer and _value fields decide whether the next access computes the value
            // again.
            val lazy = holder.getDeclaredField("multiSystemAccessManager\$delegate")
                .apply { isAccessible = true }.get(null)
            val uninitialized = Class.forName("kotlin.UNINITIALIZED_VALUE").getField("INSTANCE").get(null)
            // The new initializer reads provider when the next access happens, not now, so it
            // follows whatever init installed last.
            lazy.javaClass.getDeclaredField("initializer").apply { isAccessible = true }
                .set(lazy, { (provider.get(null) as () -> Any?).invoke() })
            // Putting Kotlin's uninitialized marker back into _value makes the lazy count as
            // unset, so the next access runs the initializer above.
            lazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(lazy, uninitialized)
        }

        private fun at(instant: String) = Date.from(Instant.parse(instant))
    }

    /**
     * JUnit creates a new instance for each test before calling setUp, so this holds the zone from
     * before Tokyo was set and tearDown can put it back.
     */
    private val deviceZone = TimeZone.getDefault()
    private val deviceLocale = Locale.getDefault()

    @Before
    fun setUp() {
        // Tokyo is nine hours ahead of UTC, far enough from New York that results in the device
        // zone land on another hour or day.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"))
        // The US locale fixes the AM marker in the twelve-hour format asserted below.
        Locale.setDefault(Locale.US)
    }

    @After
    fun tearDown() {
        TimeZone.setDefault(deviceZone)
        Locale.setDefault(deviceLocale)
    }

    @Test
    fun daysAreTheCustomersDaysNotTheDevicesDays() {
        // 22:30 on Mar 9 and 01:00 on Mar 10 in New York; both on Mar 10 in Tokyo.
        val evening = at("2024-03-10T03:30:00Z")
        // At 06:00Z New York is still on standard time, offset -5, so this instant is minute 60 of
        // its day.
        val night = at("2024-03-10T06:00:00Z")

        assertEquals(CUSTOMER_ZONE, AlarmDateUtils.getTimeZone().id)
        // sameDay splits the two instants across days in the customer's zone, while
        // isSameDayNoTimeZone uses the device default, which puts them at 12:30 and 15:00 on one
        // Tokyo day.
        assertFalse(AlarmDateUtils.sameDay(evening, night))
        assertTrue(AlarmDateUtils.isSameDayNoTimeZone(evening, night))
        assertEquals(60, AlarmDateUtils.getMinuteOfDay(night))
        // 09:30Z is 05:30 in New York at daylight offset -4; the two flag pairs give a zero-padded
        // hour without seconds and a twelve-hour form with seconds.
        assertEquals("05:30", AlarmDateUtils.getTimeFormatted(at("2024-03-14T09:30:00Z").time, false, true))
        assertEquals("5:30:15 AM", AlarmDateUtils.getTimeFormatted(at("2024-03-14T09:30:15Z").time, true, false))
    }

    @Test
    fun pickedDatesAndTimesAreSetInTheCustomersZoneAcrossDaylightSaving() {
        // 07:00 EST on Nov 3, the day New York leaves daylight saving time.
        val morning = at("2024-11-03T12:00:00Z")

        // 00:30 as the time picker gives it back, in UTC.
        val halfPast = AlarmDateUtils.convertTimeToTimeZone(AlarmDateUtils.getTimeZone(), AlarmDateUtils.TIME_ZONE_UTC, 0, 30)
        // 04:30Z is 00:30 at offset -4, because the clock falls back only later that night, while
        // the morning passed in is at offset -5; the time is set with the offset in force at the
        // new time, not the one of the date.
        assertEquals(at("2024-11-03T04:30:00Z"), AlarmDateUtils.setTimeOnDate(morning, halfPast.get(Calendar.HOUR_OF_DAY), 30, 0))
        // Moving the date keeps the wall-clock 07:00; on the target day New York is at offset -4,
        // which gives 11:00Z, not the 12:00Z of the source instant.
        assertEquals(at("2024-03-10T11:00:00Z"), AlarmDateUtils.setDateOnTime(morning, 2024, Calendar.MARCH, 10))

        // The time picked in the customer's zone is read back in UTC, with today's offset.
        val offsetHours = TimeZone.getTimeZone(CUSTOMER_ZONE).getOffset(System.currentTimeMillis()) / 3_600_000
        // offsetHours is -4 or -5 depending on when the test runs, so 9:15 in New York reads back
        // as 13:15 or 14:15 UTC; dividing the milliseconds is exact because both offsets are whole
        // hours.
        val utc = AlarmDateUtils.convertTimeToTimeZone(
            AlarmDateUtils.getTimeZone(), AlarmDateUtils.TIME_ZONE_UTC, 9, 15
        )
        assertEquals(9 - offsetHours, utc.get(Calendar.HOUR_OF_DAY))
        assertEquals(15, utc.get(Calendar.MINUTE))
    }

    @Test
    fun isoDatesRoundTripAndUnreadableOnesAreRejected() {
        // A bare ISO date is read as midnight in the customer's zone; in July New York is at
        // offset -4, which gives 04:00Z.
        val independenceDay = AlarmDateUtils.getDateFromIsoString("2024-07-04")

        assertEquals(at("2024-07-04T04:00:00Z"), independenceDay)
        assertEquals("2024-07-04", AlarmDateUtils.formatDateAsIsoString(independenceDay))
        // parseIsoUtcDate keeps the milliseconds and reads the trailing Z as UTC; empty or
        // unreadable text gives null instead of throwing.
        assertEquals(at("2024-03-14T09:30:00.250Z"), AlarmDateUtils.parseIsoUtcDate("2024-03-14T09:30:00.250Z"))
        assertNull(AlarmDateUtils.parseIsoUtcDate(""))
        assertNull(AlarmDateUtils.parseIsoUtcDate("yesterday"))
        try {
            // Month 13 must throw ParseException; the AssertionError thrown when it does not is
            // not a ParseException, so it escapes the catch and fails the test.
            AlarmDateUtils.getDateFromIsoString("2024-13-45")
            throw AssertionError("an impossible date was read")
        } catch (expected: ParseException) {
        }
    }
}

/*
 * Checks ResponseHandler against the p2_2 object in service, built on an in-memory SQLite database
 * with a three-row queue table. The upload helper primes service.x and service.t and runs one
 * response through ResponseHandler. It then insists both are reset, whatever the code or error.
 * The upload tests read the remaining row count, the i values, requeued ids and log messages. The
 * last test builds ResponseHandler around other targets and checks that each call reaches its own
 * target.
 */
package app.upload

import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.os.Binder
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import animation.InterpolatedKeyframeAnimation
import animation.StaticKeyframeAnimation
import com.google.android.gms.measurement.internal.I0_2
import com.google.android.gms.measurement.internal.o1
import com.google.android.gms.measurement.internal.p2_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.telriro.premiumhelper.ui.rate.RateHelper
import keyframe.Keyframe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class ResponseHandlerTest {
    private val component = I0_2("app")
    private val db = SQLiteDatabase.create(null).apply {
        execSQL("CREATE TABLE queue (data BLOB)")
        repeat(3) { execSQL("INSERT INTO queue (data) VALUES (x'01')") }
    }
    private val service = p2_2(component, db)

    private fun upload(ids: List<Long>, code: Int, error: Throwable? = null) {
        service.x = ids.toMutableList()
        service.t = true
        ResponseHandler(service, null).b("app", code, error, ByteArray(4), null)
        assertFalse(service.t)
        assertNull(service.x)
    }

    @After
    fun closeDatabase() = db.close()

    private fun rows() = DatabaseUtils.queryNumEntries(db, "queue")

    @Test
    fun successDeletesUploadedRowsAndStartsTheNextUpload() {
        service.b.connected = true
        upload(listOf(1L, 2L), 200)
        // Of rowids 1 to 3, deleting 1 and 2 leaves a single row.
        assertEquals(1, rows())
        assertTrue(service.i.g.value > 0)
        assertEquals(0L, service.i.h.value)
        assertEquals(1, service.uploadRequests)
        assertEquals(0L, service.o)

        // An id that cannot be deleted is tolerated when listed as unremovable; with no network
        // the end of the uploads is marked.
        service.b.connected = false
        service.y = mutableListOf(9L)
        // Id 3 is deleted. Id 9 has no row but is listed in y, so the call still goes through,
        // clears y and sets z to -1 without a new upload request.
        upload(listOf(3L, 9L), 204)
        assertEquals(0, rows())
        assertNull(service.y)
        assertEquals(-1L, service.z)
        assertEquals(1, service.uploadRequests)
    }

    @Test
    fun failureRequeuesTheIds() {
        upload(listOf(1L, 2L), 500, IOException())
        assertEquals(listOf(1L, 2L), service.c.requeued)
        assertTrue(service.i.h.value > 0)
        assertEquals(0L, service.i.f.value)
        assertEquals(3, rows())

        upload(listOf(3L), 429)
        assertTrue(service.i.f.value > 0)

        service.i.f.b(0L)
        // With i.f back at 0, a 200 that still carries an IOException counts as a failure: the id
        // is requeued, no row goes and i.f stays 0.
        upload(listOf(2L), 200, IOException())
        assertEquals(listOf(1L, 2L, 3L, 2L), service.c.requeued)
        assertEquals(0L, service.i.f.value)
        assertEquals(3, rows())
    }

    @Test
    fun databaseErrorRollsBackAndDisablesUploads() {
        // Id 9 has no row and is not listed in y, so the delete of id 1 is undone as well. o
        // becomes positive, the error is logged and nothing is requeued.
        upload(listOf(1L, 9L), 200)
        assertEquals(3, rows())
        assertTrue(service.o > 0)
        assertTrue(component.i.f.messages[0].startsWith("Failed to delete a bundle in a queue table"))
        assertTrue(service.c.requeued.isEmpty())
    }

    @Test
    fun otherInterfacesUseTheirTarget() {
        val calls = mutableListOf<Int>()
        val binder = object : Binder() {
            override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
                calls += code
                calls += flags
                return true
            }
        }
        val source = TaskCompletionSource<Void>()
        // The client makes one transaction on the binder, with code 1 and flags 1, and completes
        // the task source.
        ResponseHandler(null as Any?).a(TelemetryServiceClient(binder), source)
        assertEquals(listOf(1, 1), calls)
        assertTrue(source.complete)

        val logger = o1(component)
        logger.p.g(Bundle(), null)
        assertEquals(listOf("_err"), logger.eventNames)
        // A null second argument records one "_err" event, while passing the app id throws.
        assertThrows(IllegalStateException::class.java) { logger.p.g(Bundle(), "app") }

        var shown: RateHelper.RateUi? = null
        ResponseHandler({ ui: RateHelper.RateUi -> shown = ui }).onRateUiShown(RateHelper.RateUi.DIALOG)
        assertEquals(RateHelper.RateUi.DIALOG, shown)

        val still = Keyframe(1, 1)
        val moving = Keyframe(0, 1)
        assertTrue(ResponseHandler(listOf(still)).isStatic())
        assertFalse(ResponseHandler(listOf(still, still)).isStatic())
        // With a still keyframe first, createAnimation gives a static animation even though a
        // moving one follows; isStatic is true for one still keyframe but false for two.
        assertTrue(ResponseHandler(listOf(still, moving)).createAnimation() is StaticKeyframeAnimation)
        assertTrue(ResponseHandler(listOf(moving)).createAnimation() is InterpolatedKeyframeAnimation)

        // A bare number 2 yields a Handler on the main looper as target.
        assertSame(Looper.getMainLooper(), (ResponseHandler(2).target as Handler).looper)
    }
}

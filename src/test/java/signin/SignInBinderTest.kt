/*
 * Drives sign-in Binder stubs directly through onTransact with hand-built Parcels: codes
 * dispatched to callbacks, a response handed to a coordinator on the main looper, a configuration
 * read from a length-prefixed field layout, and a check on the calling UID. Robolectric supplies
 * Parcel, Looper and the calling UID.
 */
package signin

import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.K_2
import com.google.android.gms.signin.internal.zak
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBinder

@RunWith(RobolectricTestRunner::class)
class SignInBinderTest {
    /**
     * Each request starts with this token, followed by the arguments.
     */
    private val descriptor = "com.google.android.gms.auth.api.signin.internal.ISignInCallbacks"
    private val results = mutableListOf<String>()
    private val stub = object : SignInCallbackStub(descriptor) {
        override fun onRevokeResult(status: Status) {
            results += "revoke ${status.statusCode}"
        }

        override fun onSignOutResult(status: Status) {
            results += "signOut ${status.statusCode}"
        }
    }

    private fun call(code: Int, vararg values: Parcelable?): Parcel {
        val data = Parcel.obtain()
        data.writeInterfaceToken(descriptor)
        for (value in values) {
            // Each argument is a presence flag, 0 for null or 1 followed by the object's fields,
            // the layout AIDL uses for nullable Parcelables.
            if (value == null) data.writeInt(0) else { data.writeInt(1); value.writeToParcel(data, 0) }
        }
        // Both parcels are rewound so the stub reads the request from its start and the caller
        // reads the reply from its start.
        data.setDataPosition(0)
        val reply = Parcel.obtain()
        assertTrue(stub.onTransact(code, data, reply, 0))
        reply.setDataPosition(0)
        return reply
    }

    @Test
    fun callbackStubDispatchesByCode() {
        // Code 102 reaches onRevokeResult and code 103 reaches onSignOutResult; readException
        // would rethrow any exception written into the reply.
        call(102, Status(16)).readException()
        call(103, Status(0)).readException()
        assertEquals(listOf("revoke 16", "signOut 0"), results)

        // This stub does not support code 101 and throws directly, not through the reply.
        assertThrows(UnsupportedOperationException::class.java) { call(101, null, Status(0)) }
        val data = Parcel.obtain().apply { writeInterfaceToken(descriptor); setDataPosition(0) }
        // An unknown code is reported as not handled.
        assertFalse(stub.onTransact(7, data, Parcel.obtain(), 0))
    }

    @Test
    fun signInStubPostsTheResponseToItsCoordinator() {
        val coordinator = K_2(Handler(Looper.getMainLooper()))
        val data = Parcel.obtain()
        data.writeInterfaceToken("com.google.android.gms.signin.internal.ISignInCallbacks")
        data.writeInt(1)
        zak(4).writeToParcel(data, 0)
        data.setDataPosition(0)

        assertTrue(coordinator.onTransact(8, data, Parcel.obtain(), 0))
        // The response is posted to the coordinator's main-looper Handler, so nothing is set until
        // the looper runs.
        assertNull(coordinator.lastResponse)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(4, coordinator.lastResponse.connectionResultCode)
        // Code 99 is not handled.
        assertFalse(coordinator.onTransact(99, Parcel.obtain().apply {
            writeInterfaceToken("com.google.android.gms.signin.internal.ISignInCallbacks"); setDataPosition(0)
        }, Parcel.obtain(), 0))
    }

    @Test
    fun configurationCreatorReadsFieldsTwoAndFiveAndSkipsOthers() {
        val parcel = Parcel.obtain()
        fun field(id: Int, write: () -> Unit) {
            // The header holds the id in its low 16 bits and is followed by a length word written
            // as 0 for now.
            parcel.writeInt(0xffff0000.toInt() or id)
            parcel.writeInt(0)
            val start = parcel.dataPosition()
            write()
            val end = parcel.dataPosition()
            // Goes back to the length word, 4 bytes before the body, stores the body size, then
            // returns to the end so the next field follows it.
            parcel.setDataPosition(start - 4)
            parcel.writeInt(end - start)
            parcel.setDataPosition(end)
        }
        // The outer field wraps fields 2, 9 and 5; each inner length is patched before the outer
        // one, so the nested sizes come out right.
        field(20293) {
            field(2) { parcel.writeString("com.example.app") }
            field(9) { parcel.writeLong(7L) }
            field(5) { GoogleSignInOptions("email").writeToParcel(parcel, 0) }
        }
        parcel.setDataPosition(0)

        val configuration = SignInConfigurationCreator().createFromParcel(parcel)
            as com.google.android.gms.auth.api.signin.internal.SignInConfiguration
        // Field 9 is passed over by its length; fields 2 and 5 fill the package name and the
        // options.
        assertEquals("com.example.app", configuration.consumerPkgName)
        assertEquals("email", configuration.options.scopes)
    }

    @Test
    fun revocationServiceRefusesCallersOtherThanPlayServices() {
        val app = RuntimeEnvironment.getApplication()
        val service = RevocationService(app)
        ShadowBinder.setCallingUid(4321)
        val error = assertThrows(SecurityException::class.java) { service.checkCallerIsGooglePlay() }
        // With UID 4321 mapped to no package, the call is refused with this message.
        assertEquals("Calling UID 4321 is not Google Play services.", error.message)

        shadowOf(app.packageManager).setPackagesForUid(4321, "com.google.android.gms")
        // Once the UID owns the Play services package, the check passes without throwing.
        service.checkCallerIsGooglePlay()
    }
}

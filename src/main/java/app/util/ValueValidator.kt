/*
 * One class carrying an Int value implements several interfaces. Most overrides forward straight
 * to static helpers. c() picks a validation rule by value, and isValid requires a non-empty list.
 * The companion holds small string and settings helpers that never read value.
 */
package app.util

import android.content.Context
import android.net.Uri
import android.os.Bundle

import com.applovin.exoplayer2.e.B_2
import com.applovin.exoplayer2.e.h_2
import com.applovin.exoplayer2.e.l_2
import com.applovin.exoplayer2.l.m_2
import com.applovin.exoplayer2.l.p_2
import com.applovin.mediation.adapters.GoogleAdManagerMediationAdapter
import com.google.firebase.FirebaseCommonRegistrar
import com.yandex.div.internal.parser.e_2
import com.yandex.div.internal.parser.j_2

import java.util.concurrent.TimeUnit

import library.version.VersionComponents

class ValueValidator(val value: Int) : VersionComponents.VersionExtractor<Context>, p_2.b_2<Any>, l_2,
    com.applovin.exoplayer2.g_2.a_2<com.applovin.exoplayer2.g_2>, j_2<Any>, e_2<Any> {

    companion object {
        @JvmStatic
        fun millisSetting(duration: Long, key: String, unit: TimeUnit): com.applovin.impl.sdk.c.b_2 {
            // The duration is converted to milliseconds before being passed with the key; for
            // example, 5 SECONDS gives 5000.
            return com.applovin.impl.sdk.c.b_2.a(key, unit.toMillis(duration))
        }

        @JvmStatic
        fun joinWithNumbers(prefix: String, first: Int, middle: String, second: Int, suffix: String): String {
            // For example, ("v", 1, ".", 2, "") gives "v1.2".
            return StringBuilder(prefix).append(first).append(middle).append(second).append(suffix).toString()
        }

        @JvmStatic
        fun join(first: String, second: String, third: String): String {
            return first + second + third
        }

        @JvmStatic
        fun appendFlagAndChar(builder: StringBuilder, flag: Boolean, c: Char): String {
            // The builder is changed in place, and its whole content is returned, not just the
            // appended part.
            builder.append(flag)
            builder.append(c)
            return builder.toString()
        }

        @JvmStatic
        fun appendAndLog(builder: StringBuilder, message: String, adapter: GoogleAdManagerMediationAdapter) {
            // The message stays in the builder after logging.
            builder.append(message)
            adapter.log(builder.toString())
        }
    }

    override fun a(uri: Uri, map: Map<*, *>): Array<h_2> {
        return B_2.a(this, uri, map)
    }

    /**
     * Validates [o] with the rule selected by [value].
     */
    override fun c(o: Any): Boolean {
        // For example, value 14 accepts 0.5 and rejects 1.5. Values 9, 22 and 27 all reduce to a
        // non-empty check. Every other value expects a Long, and an argument of the wrong type
        // throws ClassCastException.
        return when (value) {
            9 -> (o as String).isNotEmpty()
            14 -> o as Double in 0.0..1.0
            22, 27 -> (o as String).length >= 1
            else -> (o as Long) >= 0
        }
    }

    override fun createExtractors(): Array<h_2> {
        return com.applovin.exoplayer2.e.e.d_2.i()
    }

    override fun fromBundle(bundle: Bundle): com.applovin.exoplayer2.g_2 {
        return com.applovin.exoplayer2.m.o_2.b(bundle)
    }

    override fun invoke(o: Any, flags: m_2) {
        com.applovin.exoplayer2.a.a_2.s(o as com.applovin.exoplayer2.a.b_2, flags)
    }

    override fun isValid(list: List<Any>): Boolean {
        return list.size >= 1
    }

    override fun extractVersion(context: Context): String {
        val installerPackageName = context.packageManager.getInstallerPackageName(context.packageName)
        // With no recorded installer the result is an empty string rather than anything from
        // FirebaseCommonRegistrar.a.
        return if (installerPackageName != null) {
            FirebaseCommonRegistrar.a(installerPackageName)
        } else {
            ""
        }
    }
}

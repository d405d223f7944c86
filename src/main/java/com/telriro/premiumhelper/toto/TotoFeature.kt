/*
 * Fetches a flat JSON object over HTTP on the IO dispatcher and turns each top-level value into a
 * string. It hands the resulting map to the configuration and returns it. Any exception thrown
 * along the way comes back as a Failure instead of escaping.
 */
package com.telriro.premiumhelper.toto

import com.telriro.premiumhelper.configuration.Configuration
import com.telriro.premiumhelper.util.PHResult
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Fetches the remote ("Toto") configuration, a flat JSON object, and puts its values over the
 * configuration's defaults.
 */
open class TotoFeature(private val configuration: Configuration) {

    open suspend fun getConfig(): PHResult<Map<String, String>> = withContext(Dispatchers.IO) {
        try {
            val url = configuration.getString(Configuration.TOTO_URL)
            check(url.isNotEmpty()) { "Toto URL is not set" }
            val connection = URL(url).openConnection() as HttpURLConnection
            try {
                check(connection.responseCode == HttpURLConnection.HTTP_OK) { "Toto answered ${connection.responseCode}" }
                val json = JSONObject(connection.inputStream.bufferedReader().use { it.readText() })
                // Nested values become their JSON text, so {"a":1,"b":{"c":2}} gives a to "1" and
                // b to "{"c":2}".
                val values = json.keys().asSequence().associateWith { json.get(it).toString() }
                configuration.setRemoteValues(values)
                PHResult.Success(values)
            } finally {
                // Runs on success and on failure, so the connection is released before a Failure
                // is built.
                connection.disconnect()
            }
        } catch (e: Exception) {
            PHResult.Failure(e)
        }
    }
}

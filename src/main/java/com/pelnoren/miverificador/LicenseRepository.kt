/*
 * Keeps this installation's device id and the last licence envelope the server sent, in the
 * "licencia" preferences. local() verifies the stored envelope with the bundled public key and
 * derives the state through LicensePolicy; refresh() and checkout() talk to the licence server
 * whose address the manifest's LICENSE_SERVER meta-data gives.
 */
package com.pelnoren.miverificador

import android.content.Context
import android.content.pm.PackageManager
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * The constructor is private, so instances come only from get and one repository per process
 * shares the preferences and the device id.
 */
class LicenseRepository private constructor(private val context: Context) {
    private val prefs = context.getSharedPreferences("licencia", Context.MODE_PRIVATE)
    private val verifier by lazy {
        // The public key is read from the raw resource only when a licence is first verified.
        LicenseVerifier(context.resources.openRawResource(R.raw.license_public).bufferedReader().use { it.readText() })
    }

    val deviceId: String = prefs.getString("device_id", null)
        ?: UUID.randomUUID().toString().replace("-", "").also { prefs.edit().putString("device_id", it).commit() }

    /**
     * Seconds, the unit used for last_time and passed to LicensePolicy.
     */
    private fun now() = System.currentTimeMillis() / 1000

    fun local(): LicensePolicy.State {
        val envelope = prefs.getString("envelope", null) ?: return LicensePolicy.State.MISSING
        val license = try {
            verifier.verify(envelope, deviceId)
        } catch (error: Exception) {
            // Any exception from verify makes the state INVALID instead of reaching the caller.
            return LicensePolicy.State.INVALID
        }
        return LicensePolicy.state(license, prefs.getLong("highest_revision", 0L), now(), prefs.getLong("last_time", 0L))
    }

    fun rememberTime() {
        // last_time only moves forward: with 1000 stored and a clock now reading 900, 1000 is
        // kept.
        prefs.edit().putLong("last_time", maxOf(prefs.getLong("last_time", 0L), now())).apply()
    }

    /** Asks the server for this device's licence; a verified one is stored, a refusal keeps the local state. */
    suspend fun refresh(): LicensePolicy.State {
        val (code, body) = post("refresh")
        when {
            code == 409 -> throw LicenseIdentityException()
            code == 200 -> {
                val envelope = body.getJSONObject("license").toString()
                // Verified before anything is written, so a bad envelope throws and the stored one
                // stays.
                val license = verifier.verify(envelope, deviceId)
                prefs.edit().putString("envelope", envelope)
                    .putLong("highest_revision", maxOf(prefs.getLong("highest_revision", 0L), license.revision)).commit()
            }
            // 403 and 404 fall through to the current local state; any other code besides 200 and
            // 409 throws.
            code != 403 && code != 404 -> throw IOException("Servidor de licencias: HTTP $code")
        }
        return local()
    }

    /** Returns the checkout page address, or null when the service offers none. */
    suspend fun checkout(): String? {
        val (code, body) = post("checkout")
        // 402 is read like 200; a missing or blank url gives null.
        if (code != 200 && code != 402) throw IOException("Servidor de pagos: HTTP $code")
        return body.optString("url").ifBlank { null }
    }

    private suspend fun post(path: String): Pair<Int, JSONObject> = withContext(Dispatchers.IO) {
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        val server = info.metaData?.getString("com.pelnoren.miverificador.LICENSE_SERVER")
            ?: throw IOException("Sin servidor de licencias")
        // trimEnd keeps one slash between the configured address and the path even when the
        // address ends with a slash.
        val connection = URL("${server.trimEnd('/')}/$path").openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = 10_000
            connection.readTimeout = 10_000
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use {
                it.write(JSONObject().put("device_id", deviceId).put("application_id", BuildConfig.APPLICATION_ID)
                    .toString().toByteArray())
            }
            val code = connection.responseCode
            // Codes of 400 and above read the error stream. A missing stream or a blank body
            // becomes an empty JSONObject, so callers see no fields rather than a parse error.
            val text = (if (code < 400) connection.inputStream else connection.errorStream)?.bufferedReader()?.use { it.readText() }
            code to (text?.takeIf { it.isNotBlank() }?.let { JSONObject(it) } ?: JSONObject())
        } finally {
            connection.disconnect()
        }
    }

    companion object {
        @Volatile private var instance: LicenseRepository? = null

        /**
         * Double-checked locking on the volatile field. The application context is stored so that
         * no activity is held.
         */
        fun get(context: Context): LicenseRepository = instance ?: synchronized(this) {
            instance ?: LicenseRepository(context.applicationContext).also { instance = it }
        }
    }
}

/*
 * Parses a JSON license envelope, checks its RSA SHA-256 signature against a public key given as
 * PEM text, and only then reads the signed payload as a second JSON object. The payload's fields
 * are checked against fixed values and the caller's device id. The key is decoded once at
 * construction and reused by every verify call. A failed check throws IllegalArgumentException
 * from require, and a missing or wrongly typed field fails inside Gson's accessors. If every check
 * passes, the checked fields are returned as a VerifiedLicense.
 */
package com.pelnoren.miverificador

import com.google.gson.JsonParser
import java.security.KeyFactory
import java.security.PublicKey
import java.security.Signature
import java.security.spec.X509EncodedKeySpec
import java.util.Base64

/** Verifica firmas RSA/SHA-256 con la clave PÚBLICA recibida. */
internal class LicenseVerifier(publicPem: String) {
    /**
     * The PEM markers are stripped, and the MIME decoder skips the line breaks left in the body,
     * so only the X.509 key bytes are decoded.
     */
    private val publicKey: PublicKey = KeyFactory.getInstance("RSA").generatePublic(
        X509EncodedKeySpec(Base64.getMimeDecoder().decode(
            publicPem.replace("-----BEGIN PUBLIC KEY-----", "")
                .replace("-----END PUBLIC KEY-----", "")
        ))
    )

    fun verify(envelope: String, deviceId: String): VerifiedLicense {
        // The size limit of 65,536 characters is checked before any parsing.
        require(envelope.length <= 64 * 1024) { "Archivo de licencia demasiado grande" }
        val root = JsonParser.parseString(envelope).asJsonObject
        require(root["algorithm"].asString == "RS256" && root["key_id"].asString == "v1") {
            "Firma de licencia no compatible"
        }
        // These use the plain Base64 decoder, so a line break inside payload or signature makes
        // decoding throw.
        val payload = Base64.getDecoder().decode(root["payload"].asString)
        val signature = Base64.getDecoder().decode(root["signature"].asString)
        // Verificar antes de interpretar.
        val ok = Signature.getInstance("SHA256withRSA").run {
            initVerify(publicKey); update(payload); verify(signature)
        }
        require(ok) { "La firma de licencia no es válida" }

        // The payload is read only after the signature passes, and it is read from exactly the
        // signed bytes as UTF-8.
        val license = JsonParser.parseString(String(payload, Charsets.UTF_8)).asJsonObject
        require(
            license["schema_version"].asInt == 1 &&
                license["issuer"].asString == "licencias.example" &&
                license["application_id"].asString == "com.pelnoren.miverificador" &&
                license["device_id"].asString == deviceId
        ) { "La licencia no pertenece a este equipo" }

        val type = license["type"].asString
        require(type in setOf("trial", "permanent", "blocked"))
        val revision = license["revision"].asLong
        val issuedAt = license["issued_at"].asLong
        require(revision >= 0 && issuedAt > 0)
        val expiresValue = license["expires_at"]
        // The expires_at key must be present, and a JSON null means the license does not expire.
        val expiresAt = if (expiresValue.isJsonNull) null else expiresValue.asLong
        // A permanent license must have a null expiry, while trial and blocked licenses may have
        // an expiry or not.
        require(type != "permanent" || expiresAt == null)
        // For a trial license with trial_started_at 1,000, expires_at must be exactly 1,729,000
        // and issued_at must be at least 1,000.
        if (type == "trial") {
            val start = license["trial_started_at"].asLong
            // La prueba vence en un plazo fijo desde su inicio.
            require(start > 0 && expiresAt == start + 1_728_000L && issuedAt >= start)
        }
        return VerifiedLicense(type, revision, issuedAt, expiresAt)
    }
}

/*
 * License type, revision and issue time, with an optional expiry time.
 */
package com.pelnoren.miverificador

data class VerifiedLicense(
    val type: String,
    val revision: Long,
    val issuedAt: Long,
    val expiresAt: Long?
)

/*
 * Derives a license state from checks in a fixed order, so an older revision outranks blocked and
 * permanent outranks a clock error. Only TRIAL and PERMANENT allow use.
 */
package com.pelnoren.miverificador

object LicensePolicy {
    enum class State { MISSING, INVALID, TRIAL, PERMANENT, EXPIRED, BLOCKED, CLOCK_ERROR }

    fun state(license: VerifiedLicense, highestRevision: Long, now: Long, lastTime: Long): State = when {
        license.revision < highestRevision -> State.INVALID
        license.type == "blocked" -> State.BLOCKED
        license.type == "permanent" -> State.PERMANENT
        // Allows 300 of slack: if lastTime is 1000, a now of 699 is a clock error and 700 is not.
        now + 300 < maxOf(lastTime, license.issuedAt) -> State.CLOCK_ERROR
        now < (license.expiresAt ?: 0L) -> State.TRIAL
        else -> State.EXPIRED
    }

    fun allows(state: State) = state == State.TRIAL || state == State.PERMANENT
}

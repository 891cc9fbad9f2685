/*
 * Sync progress for the UI; busy only during connecting, reading or saving phases.
 */
package com.pelnoren.miverificador

data class SyncUiState(
    val phase: String = "idle",
    val profile: String = "",
    val processed: Int = 0,
    val total: Int = 0
) {
    val busy: Boolean get() = phase in setOf("connecting", "reading", "saving")
}

/*
 * Base class for screens that need a valid license. On every resume it first checks the locally
 * stored license, then starts a loop that refreshes the license once a minute while the activity
 * stays in the foreground. Any refusal opens the activation screen in a cleared task and finishes
 * this activity. The loop's Job is cancelled in onPause and before each new launch, so only one
 * loop runs at a time.
 */
package com.pelnoren.miverificador

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

abstract class LicensedActivity : AppCompatActivity() {
    private var licenseCheck: Job? = null

    /**
     * The entry animation runs on the first child of the content view, which exists only once a
     * subclass has called setContentView in onCreate.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        (findViewById<ViewGroup>(android.R.id.content))
            .getChildAt(0)
            ?.let(UiMotion::enter)
    }

    override fun onResume() {
        super.onResume()
        val repository = LicenseRepository.get(this)
        if (!LicensePolicy.allows(repository.local())) {
            requireActivation()
            return
        }
        repository.rememberTime()
        // Any earlier loop is cancelled first, so a second resume never leaves two loops running.
        licenseCheck?.cancel()
        licenseCheck = lifecycleScope.launch {
            // La revisión continúa mientras la actividad esté en primer plano.
            while (isActive && !isFinishing) {
                if (!LicensePolicy.allows(repository.local())) {
                    requireActivation()
                    break
                }
                repository.rememberTime()
                // The exception is captured instead of thrown, so a failed refresh still reaches
                // the local-license check below.
                val error = try {
                    val state = repository.refresh()
                    if (!isFinishing && !LicensePolicy.allows(state)) {
                        requireActivation()
                        break
                    }
                    null
                } catch (error: Exception) {
                    error
                }
                // Un fallo temporal espera al próximo ciclo si la licencia local sigue siendo válida.
                if (error != null) {
                    // Cancellation from onPause is rethrown, so the loop ends instead of treating
                    // it as a temporary failure.
                    if (error is CancellationException) throw error
                    if (!isFinishing && !LicensePolicy.allows(repository.local())) {
                        requireActivation()
                        break
                    }
                }
                delay(60_000)
            }
        }
    }

    override fun onPause() {
        licenseCheck?.cancel()
        super.onPause()
    }

    /**
     * Clearing the task keeps the back button from returning to a licensed screen.
     */
    protected fun requireActivation() {
        startActivity(
            Intent(this, ActivacionActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
        finish()
    }
}

/*
 * Startup screen that forces light mode before the activity is created. It then opens MainActivity
 * if the stored license state is allowed, or ActivacionActivity otherwise, and finishes itself so
 * back does not return here.
 */
package com.pelnoren.miverificador

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate

class LauncherActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        AppCompatDelegate.setDefaultNightMode(
            AppCompatDelegate.MODE_NIGHT_NO
        )
        super.onCreate(savedInstanceState)
        startActivity(
            if (LicensePolicy.allows(LicenseRepository.get(this).local())) {
                Intent(this, MainActivity::class.java)
            } else {
                Intent(this, ActivacionActivity::class.java)
            }
        )
        finish()
    }
}

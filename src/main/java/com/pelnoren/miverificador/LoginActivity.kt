/*
 * Sends the user straight to the activation screen and finishes itself, so it never stays on the
 * back stack.
 */
package com.pelnoren.miverificador

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class LoginActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startActivity(Intent(this, ActivacionActivity::class.java))
        finish()
    }
}

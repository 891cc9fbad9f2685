/*
 * Reports whether the locally stored license state permits using the app.
 */
package com.pelnoren.miverificador

import android.content.Context

object LicenciaUtils {
    fun estaAppActivada(context: Context) =
        LicensePolicy.allows(LicenseRepository.get(context).local())
}

/*
 * Subclass of the barcode library's capture screen with no behavior of its own.
 */
package com.pelnoren.miverificador

import com.journeyapps.barcodescanner.CaptureActivity

class CustomScannerActivity : CaptureActivity()

/*
 * Lets the user turn three price display options on or off, each stored as a boolean in the
 * private opciones preferences file and saved as soon as it changes. Unset flags default to
 * showing price 2 and price 3, with quantity pricing off.
 */
package com.pelnoren.miverificador

import android.os.Bundle
import com.pelnoren.miverificador.databinding.ActivityConfiguracionVerificadorBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.switchmaterial.SwitchMaterial

class ConfiguracionVerificadorActivity : LicensedActivity() {

    private lateinit var binding: ActivityConfiguracionVerificadorBinding
    private lateinit var switchPrecio2: SwitchMaterial
    private lateinit var switchPrecio3: SwitchMaterial
    private lateinit var switchPreciosPorCantidad: SwitchMaterial
    private lateinit var btnRegresar: MaterialButton

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityConfiguracionVerificadorBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Inicializar componentes
        switchPrecio2 = findViewById(R.id.switchMostrarPrecio2)
        switchPrecio3 = findViewById(R.id.switchMostrarPrecio3)
        switchPreciosPorCantidad = findViewById(R.id.switchPreciosPorCantidad)
        btnRegresar = findViewById(R.id.btnRegresar)

        // Cargar preferencias
        val prefs = getSharedPreferences("opciones", MODE_PRIVATE)

        // States are loaded before the listeners are attached, so setting them here writes nothing
        // back.
        binding.switchMostrarPrecio2.isChecked = prefs.getBoolean("mostrar_precio2", true)
        binding.switchMostrarPrecio3.isChecked = prefs.getBoolean("mostrar_precio3", true)
        binding.switchPreciosPorCantidad.isChecked = prefs.getBoolean("precios_por_cantidad", false)

        // Guardar cambios automáticamente
        binding.switchMostrarPrecio2.setOnCheckedChangeListener { _, isChecked ->
            prefs.edit().putBoolean("mostrar_precio2", isChecked).apply()
        }

        // Each edit uses apply, which updates the in-memory preferences at once and writes to disk
        // in the background.
        binding.switchMostrarPrecio3.setOnCheckedChangeListener { _, isChecked ->
            prefs.edit().putBoolean("mostrar_precio3", isChecked).apply()
        }

        binding.switchPreciosPorCantidad.setOnCheckedChangeListener { _, isChecked ->
            prefs.edit().putBoolean("precios_por_cantidad", isChecked).apply()
        }

        // Closes the screen; the switches have already saved their values.
        btnRegresar.setOnClickListener { finish() }
    }
}

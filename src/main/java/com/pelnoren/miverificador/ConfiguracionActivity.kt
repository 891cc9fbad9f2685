/*
 * Lists each company from CompanyStore as a radio button labelled online or offline, plus a final
 * add-a-company choice, and Continue opens CompanyEditorActivity for the checked one. render
 * rebuilds the group on every onResume and refills values with fresh view ids. selection and
 * adding are kept in the instance state bundle, so the same choice is checked again after the
 * activity is recreated.
 */
package com.pelnoren.miverificador

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup

class ConfiguracionActivity : LicensedActivity() {
    private lateinit var list: RadioGroup
    private lateinit var next: Button
    private var selection: String? = null
    private var adding = false
    /**
     * Maps each radio button id from the latest render to its company name; the add row maps to
     * null.
     */
    private val values = mutableMapOf<Int, String?>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_configuracion)

        findViewById<Button>(R.id.btnVolverInicio).setOnClickListener {
            startActivity(Intent(this, MainActivity::class.java).addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            ))
            finish()
        }

        list = findViewById(R.id.companyChoices)
        next = findViewById(R.id.btnCompanyContinue)
        selection = savedInstanceState?.getString("companySelection")
        adding = savedInstanceState?.getBoolean("addingCompany") ?: false
        next.setOnClickListener {
            val id = list.checkedRadioButtonId
            // Ignores clicks when nothing is checked or the checked id comes from an older render.
            if (!values.containsKey(id)) return@setOnClickListener
            startActivity(Intent(this, CompanyEditorActivity::class.java).apply {
                // The add row has a null name, so the editor starts without a company extra.
                values[id]?.let { putExtra("company", it) }
            })
        }
    }

    override fun onResume() {
        super.onResume()
        render()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("companySelection", selection)
        super.onSaveInstanceState(outState)
        outState.putBoolean("addingCompany", adding)
    }

    private fun render() {
        val store = CompanyStore(this)
        val names = store.names()
        // Detached so that clearing and re-checking the group during the rebuild don't overwrite
        // selection and adding.
        list.setOnCheckedChangeListener(null)
        list.removeAllViews()
        values.clear()
        names.forEach { name ->
            val profile = store.read(name)
            val id = View.generateViewId()
            values[id] = name
            list.addView(RadioButton(this).apply {
                this.id = id
                text = "$name\n${if (profile.online) "Online" else "Offline"}"
                textSize = 17f
                // Converts dp to pixels: at density 2.0, 80 becomes 160.
                minHeight = (80 * resources.displayMetrics.density).toInt()
                setPadding(16, 12, 16, 12)
                setTextColor(Color.rgb(21, 45, 64))
                contentDescription = "Empresa $name, ${if (profile.online) "Online" else "Offline"}"
            })
        }
        val addId = View.generateViewId()
        values[addId] = null
        list.addView(RadioButton(this).apply {
            this.id = addId
            text = "Agregar una empresa"
            textSize = 17f
            minHeight = (72 * resources.displayMetrics.density).toInt()
            setPadding(16, 12, 16, 12)
        })
        // Restores the saved company if it still exists; the null guard keeps a null selection
        // from matching the add row. Otherwise the add row is checked when there are no companies
        // or adding was set, else nothing is checked, which disables Continue.
        val checked = values.entries.firstOrNull { it.value == selection && selection != null }?.key
            ?: if (names.isEmpty() || adding) addId else RadioGroup.NO_ID
        list.check(checked)
        next.isEnabled = checked != RadioGroup.NO_ID
        list.setOnCheckedChangeListener { _, id ->
            selection = values[id]
            adding = id == addId
            next.isEnabled = values.containsKey(id)
        }
    }
}

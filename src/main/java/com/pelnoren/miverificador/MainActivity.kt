/*
 * Home screen built on the licensed base class. In onCreate it checks the local license again,
 * builds the layout, the drawer and the buttons, and asks the user to pick a company if more than
 * one is stored. The companyChosen flag is kept in the saved instance state, so recreating the
 * activity does not ask again. On each resume the base class runs its license check, and then the
 * company line is drawn from the "config" preferences.
 */
package com.pelnoren.miverificador

import android.app.ActivityOptions
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.navigation.NavigationView

class MainActivity : LicensedActivity() {
    /**
     * Becomes true after a company has been chosen, either automatically or from the dialog, and
     * it survives recreation through onSaveInstanceState.
     */
    private var companyChosen = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This returns before setContentView, so renderCompany in onResume finds no TextView and
        // its safe call does nothing.
        if (!LicensePolicy.allows(LicenseRepository.get(this).local())) {
            requireActivation()
            return
        }
        abrirApp()
        // On a first launch the bundle is null and the flag is false, so the picker is shown.
        companyChosen = savedInstanceState?.getBoolean(KEY_COMPANY_CHOSEN) ?: false
        if (!companyChosen) {
            elegirEmpresa()
        }
    }

    override fun onResume() {
        super.onResume()
        renderCompany()
    }

    private fun renderCompany() {
        val prefs = getSharedPreferences("config", MODE_PRIVATE)
        // With perfil "Norte" and modoOnline true this shows "Norte · Online"; with a blank perfil
        // it shows only the default tagline.
        findViewById<TextView>(R.id.homeCompanyStatus)?.text =
            (prefs.getString("perfil", "").orEmpty().ifBlank { "Tu catálogo, siempre a mano" }) +
            if (prefs.getString("perfil", "").isNullOrBlank()) ""
            else " · " + if (prefs.getBoolean("modoOnline", true)) "Online" else "Offline"
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(KEY_COMPANY_CHOSEN, companyChosen)
        super.onSaveInstanceState(outState)
    }

    private fun elegirEmpresa() {
        val store = CompanyStore(this)
        val names = store.names()
        // A single company is selected without asking; with no companies nothing is selected, and
        // the verifier button later opens the configuration screen.
        if (names.size == 1) {
            store.select(names.first())
            companyChosen = true
            return
        }
        if (names.size < 2) return

        // Companies are read in the same order as names, so the index the dialog reports maps back
        // to the right name.
        val companies = names.map(store::read)
        val adapter = object : ArrayAdapter<CompanyStore.Company>(this, R.layout.item_empresa_ingreso, companies) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                // A recycled row is reused when one is offered, and only its three text fields are
                // rewritten.
                val view = convertView ?: layoutInflater.inflate(R.layout.item_empresa_ingreso, parent, false)
                val company = companies[position]
                // The badge shows the name's first letter in upper case, and it is empty when the
                // name is empty.
                view.findViewById<TextView>(R.id.empresaInicial).text = company.name.take(1).uppercase()
                view.findViewById<TextView>(R.id.empresaNombre).text = company.name
                view.findViewById<TextView>(R.id.empresaModo).text =
                    if (company.online) "Consulta en línea" else "Catálogo local"
                return view
            }
        }
        // Back and outside taps cannot close this dialog, so it ends only by choosing a company or
        // by "Salir", which closes every activity in the task.
        MaterialAlertDialogBuilder(this)
            .setTitle("Elige la empresa que usarás")
            .setAdapter(adapter) { _, index ->
                store.select(names[index])
                companyChosen = true
                renderCompany()
            }
            .setCancelable(false)
            .setNegativeButton("Salir") { _, _ -> finishAffinity() }
            .show()
    }

    private fun abrirApp() {
        setContentView(R.layout.activity_main)
        configurarMenuYBotones()
        UiMotion.enter(findViewById(R.id.homeWelcomeCard))
    }

    private fun configurarMenuYBotones() {
        supportActionBar?.hide()

        val drawerLayout: DrawerLayout = findViewById(R.id.drawerLayout)
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        val navigationView: NavigationView = findViewById(R.id.navigationView)

        /* Separadores entre los elementos del menú lateral. */
        for (index in 0 until navigationView.childCount) {
            val child = navigationView.getChildAt(index)
            if (child is RecyclerView) {
                child.addItemDecoration(
                    NavigationDividerItemDecoration(Color.parseColor("#212121"))
                )
                break
            }
        }

        setSupportActionBar(toolbar)

        val toggle = ActionBarDrawerToggle(
            this, drawerLayout, toolbar,
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        )
        drawerLayout.addDrawerListener(toggle)
        // syncState makes the toolbar icon match the drawer's current open or closed state.
        toggle.syncState()
        toggle.drawerArrowDrawable.color = Color.parseColor("#1E2A38")

        // The drawer is closed before the chosen screen opens, and returning true marks the item
        // as handled.
        navigationView.setNavigationItemSelectedListener { menuItem ->
            drawerLayout.closeDrawer(GravityCompat.START)
            when (menuItem.itemId) {
                R.id.nav_config_servidor ->
                    startActivity(Intent(this, ConfiguracionActivity::class.java))
                R.id.nav_activacion ->
                    startActivity(Intent(this, ActivacionActivity::class.java))
                R.id.nav_utilerias ->
                    startActivity(Intent(this, UtileriasActivity::class.java))
                R.id.nav_config_verificador ->
                    startActivity(Intent(this, ConfiguracionVerificadorActivity::class.java))
                R.id.nav_acerca ->
                    AcercaDeBottomSheet().show(supportFragmentManager, "AcercaDe")
                R.id.nav_salir ->
                    finishAffinity()
            }
            true
        }

        findViewById<Button>(R.id.btnVerificador).setOnClickListener {
            // The company list is read again on each tap, so companies added after startup are
            // counted.
            if (CompanyStore(this).names().isEmpty()) {
                startActivity(Intent(this, ConfiguracionActivity::class.java))
            } else {
                startActivity(
                Intent(this, VerificadorOnlineActivity::class.java),
                ActivityOptions.makeSceneTransitionAnimation(this).toBundle()
            )
            }
        }
    }

    private companion object {
        const val KEY_COMPANY_CHOSEN = "companyChosen"
    }
}

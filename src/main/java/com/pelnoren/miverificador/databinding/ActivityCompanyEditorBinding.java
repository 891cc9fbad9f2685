/*
 * Wraps the activity_company_editor layout in a typed holder so callers reach its twenty-three
 * child views through final fields instead of repeated lookups. A caller either inflates the
 * layout through one of the inflate overloads or passes an already inflated root to bind. Both
 * paths end in bind, which resolves every id under the root, throws if any is absent, and only
 * then calls the private constructor. Because of that order, a returned instance never holds a
 * null field, and its fields never change afterwards. getRoot hands back the ScrollView root so a
 * caller can display or attach it.
 */
package com.pelnoren.miverificador.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnoren.miverificador.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityCompanyEditorBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot. bind casts the passed view to ScrollView, so
   * a root of any other type fails with ClassCastException instead of being stored.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Field names are the layout ids with each underscore removed and the following letter
   * capitalised: actv_perfilConexion gives actvPerfilConexion and btn_aplicarCambios gives
   * btnAplicarCambios. Search the layout for the underscore form.
   */
  @NonNull
  public final AutoCompleteTextView actvPerfilConexion;

  @NonNull
  public final MaterialButton btnAplicarCambios;

  @NonNull
  public final MaterialButton btnDeleteCompany;

  @NonNull
  public final MaterialButton btnProbarConexion;

  @NonNull
  public final MaterialButton btnRegresar;

  @NonNull
  public final MaterialButton btnSincronizar;

  /**
   * Declared as a plain Button, unlike the MaterialButton fields above, so the view under
   * btnVolverInicio may be any Button or subclass of it.
   */
  @NonNull
  public final Button btnVolverInicio;

  @NonNull
  public final TextInputEditText etBaseDatos;

  @NonNull
  public final TextInputEditText etContrasena;

  @NonNull
  public final TextInputEditText etServidor;

  @NonNull
  public final TextInputEditText etUsuario;

  @NonNull
  public final RadioButton modeOffline;

  @NonNull
  public final RadioButton modeOnline;

  @NonNull
  public final RadioGroup modeSelector;

  @NonNull
  public final ProgressBar progresoConexion;

  @NonNull
  public final ProgressBar progressSincronizacion;

  @NonNull
  public final TextInputLayout tilBaseDatos;

  @NonNull
  public final TextInputLayout tilContrasena;

  @NonNull
  public final TextInputLayout tilPerfil;

  @NonNull
  public final TextInputLayout tilServidor;

  @NonNull
  public final TextInputLayout tilUsuario;

  @NonNull
  public final TextView tvModoActual;

  @NonNull
  public final TextView tvSyncStatus;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so each argument
   * is non-null here and nothing is checked again.
   */
  private ActivityCompanyEditorBinding(@NonNull ScrollView rootView,
      @NonNull AutoCompleteTextView actvPerfilConexion, @NonNull MaterialButton btnAplicarCambios,
      @NonNull MaterialButton btnDeleteCompany, @NonNull MaterialButton btnProbarConexion,
      @NonNull MaterialButton btnRegresar, @NonNull MaterialButton btnSincronizar,
      @NonNull Button btnVolverInicio, @NonNull TextInputEditText etBaseDatos,
      @NonNull TextInputEditText etContrasena, @NonNull TextInputEditText etServidor,
      @NonNull TextInputEditText etUsuario, @NonNull RadioButton modeOffline,
      @NonNull RadioButton modeOnline, @NonNull RadioGroup modeSelector,
      @NonNull ProgressBar progresoConexion, @NonNull ProgressBar progressSincronizacion,
      @NonNull TextInputLayout tilBaseDatos, @NonNull TextInputLayout tilContrasena,
      @NonNull TextInputLayout tilPerfil, @NonNull TextInputLayout tilServidor,
      @NonNull TextInputLayout tilUsuario, @NonNull TextView tvModoActual,
      @NonNull TextView tvSyncStatus) {
    this.rootView = rootView;
    this.actvPerfilConexion = actvPerfilConexion;
    this.btnAplicarCambios = btnAplicarCambios;
    this.btnDeleteCompany = btnDeleteCompany;
    this.btnProbarConexion = btnProbarConexion;
    this.btnRegresar = btnRegresar;
    this.btnSincronizar = btnSincronizar;
    this.btnVolverInicio = btnVolverInicio;
    this.etBaseDatos = etBaseDatos;
    this.etContrasena = etContrasena;
    this.etServidor = etServidor;
    this.etUsuario = etUsuario;
    this.modeOffline = modeOffline;
    this.modeOnline = modeOnline;
    this.modeSelector = modeSelector;
    this.progresoConexion = progresoConexion;
    this.progressSincronizacion = progressSincronizacion;
    this.tilBaseDatos = tilBaseDatos;
    this.tilContrasena = tilContrasena;
    this.tilPerfil = tilPerfil;
    this.tilServidor = tilServidor;
    this.tilUsuario = tilUsuario;
    this.tvModoActual = tvModoActual;
    this.tvSyncStatus = tvSyncStatus;
  }

  /**
   * Returns the exact root passed to bind. The return type is narrowed from View to ScrollView, so
   * callers can use ScrollView methods without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached; the caller must attach it, for example through setContentView.
   */
  @NonNull
  public static ActivityCompanyEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompanyEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false so that the layout's own root comes back rather
    // than the parent. parent still supplies layout params for that root, and attaching is done by
    // hand in the next step.
    View root = inflater.inflate(R.layout.activity_company_editor, parent, false);
    // When attachToParent is true, parent must be non-null; with a null parent this addView call
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so the id checks in bind apply equally to freshly inflated
    // views and to views inflated elsewhere.
    return bind(root);
  }

  /**
   * Accepts any view whose root is a ScrollView and whose subtree holds all the listed ids,
   * whether it came from inflate or from elsewhere.
   */
  @NonNull
  public static ActivityCompanyEditorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id currently being looked up, so when a lookup fails and breaks out of
    // the labeled block, the code after the block knows which view was absent. Lookups run in
    // field order and stop at the first miss: with both btn_regresar and tvSyncStatus absent, only
    // btn_regresar is reported.
    missingId: {
      id = R.id.actv_perfilConexion;
      // findChildViewById returns null when nothing under the root has this id. If a view with
      // this id exists but is not an AutoCompleteTextView, this assignment throws
      // ClassCastException instead of the missing-view message.
      AutoCompleteTextView actvPerfilConexion = ViewBindings.findChildViewById(rootView, id);
      if (actvPerfilConexion == null) {
        break missingId;
      }

      id = R.id.btn_aplicarCambios;
      MaterialButton btnAplicarCambios = ViewBindings.findChildViewById(rootView, id);
      if (btnAplicarCambios == null) {
        break missingId;
      }

      id = R.id.btnDeleteCompany;
      MaterialButton btnDeleteCompany = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteCompany == null) {
        break missingId;
      }

      id = R.id.btn_probarConexion;
      MaterialButton btnProbarConexion = ViewBindings.findChildViewById(rootView, id);
      if (btnProbarConexion == null) {
        break missingId;
      }

      id = R.id.btn_regresar;
      MaterialButton btnRegresar = ViewBindings.findChildViewById(rootView, id);
      if (btnRegresar == null) {
        break missingId;
      }

      id = R.id.btn_sincronizar;
      MaterialButton btnSincronizar = ViewBindings.findChildViewById(rootView, id);
      if (btnSincronizar == null) {
        break missingId;
      }

      id = R.id.btnVolverInicio;
      Button btnVolverInicio = ViewBindings.findChildViewById(rootView, id);
      if (btnVolverInicio == null) {
        break missingId;
      }

      id = R.id.et_baseDatos;
      TextInputEditText etBaseDatos = ViewBindings.findChildViewById(rootView, id);
      if (etBaseDatos == null) {
        break missingId;
      }

      id = R.id.et_contrasena;
      TextInputEditText etContrasena = ViewBindings.findChildViewById(rootView, id);
      if (etContrasena == null) {
        break missingId;
      }

      id = R.id.et_servidor;
      TextInputEditText etServidor = ViewBindings.findChildViewById(rootView, id);
      if (etServidor == null) {
        break missingId;
      }

      id = R.id.et_usuario;
      TextInputEditText etUsuario = ViewBindings.findChildViewById(rootView, id);
      if (etUsuario == null) {
        break missingId;
      }

      id = R.id.modeOffline;
      RadioButton modeOffline = ViewBindings.findChildViewById(rootView, id);
      if (modeOffline == null) {
        break missingId;
      }

      id = R.id.modeOnline;
      RadioButton modeOnline = ViewBindings.findChildViewById(rootView, id);
      if (modeOnline == null) {
        break missingId;
      }

      id = R.id.modeSelector;
      RadioGroup modeSelector = ViewBindings.findChildViewById(rootView, id);
      if (modeSelector == null) {
        break missingId;
      }

      id = R.id.progresoConexion;
      ProgressBar progresoConexion = ViewBindings.findChildViewById(rootView, id);
      if (progresoConexion == null) {
        break missingId;
      }

      id = R.id.progress_sincronizacion;
      ProgressBar progressSincronizacion = ViewBindings.findChildViewById(rootView, id);
      if (progressSincronizacion == null) {
        break missingId;
      }

      id = R.id.til_baseDatos;
      TextInputLayout tilBaseDatos = ViewBindings.findChildViewById(rootView, id);
      if (tilBaseDatos == null) {
        break missingId;
      }

      id = R.id.til_contrasena;
      TextInputLayout tilContrasena = ViewBindings.findChildViewById(rootView, id);
      if (tilContrasena == null) {
        break missingId;
      }

      id = R.id.til_perfil;
      TextInputLayout tilPerfil = ViewBindings.findChildViewById(rootView, id);
      if (tilPerfil == null) {
        break missingId;
      }

      id = R.id.til_servidor;
      TextInputLayout tilServidor = ViewBindings.findChildViewById(rootView, id);
      if (tilServidor == null) {
        break missingId;
      }

      id = R.id.til_usuario;
      TextInputLayout tilUsuario = ViewBindings.findChildViewById(rootView, id);
      if (tilUsuario == null) {
        break missingId;
      }

      id = R.id.tv_modoActual;
      TextView tvModoActual = ViewBindings.findChildViewById(rootView, id);
      if (tvModoActual == null) {
        break missingId;
      }

      id = R.id.tvSyncStatus;
      TextView tvSyncStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncStatus == null) {
        break missingId;
      }

      // Reached only after all twenty-three lookups succeed. The cast checks the root itself, not
      // its children, so it needs the root to be a ScrollView.
      return new ActivityCompanyEditorBinding((ScrollView) rootView, actvPerfilConexion,
          btnAplicarCambios, btnDeleteCompany, btnProbarConexion, btnRegresar, btnSincronizar,
          btnVolverInicio, etBaseDatos, etContrasena, etServidor, etUsuario, modeOffline, modeOnline,
          modeSelector, progresoConexion, progressSincronizacion, tilBaseDatos, tilContrasena,
          tilPerfil, tilServidor, tilUsuario, tvModoActual, tvSyncStatus);
    }
    // Turns the numeric id left by the failed lookup into its resource name in package:type/entry
    // form, so the message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A root lacking til_perfil, for example, yields a message ending in id/til_perfil, thrown as
    // NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the online verifier layout, whose root is a NestedScrollView. It holds a search card with
 * a text input, scan and back buttons, a progress bar, a suggestions container, and status texts
 * for connection, search state, sync mode and help. Both inflate overloads end in bind, which
 * checks twelve required child ids in order. It either returns a binding with every field set or
 * throws, naming the first missing id.
 */
package com.pelnoren.miverificador.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnoren.miverificador.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityVerificadorOnlineBinding implements ViewBinding {
  /**
   * Unlike the other layouts here, the root has no field of its own named after an id and is
   * available only through getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnBackScanner;

  @NonNull
  public final MaterialButton btnScanBarcode;

  @NonNull
  public final MaterialCardView cardBusqueda;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextInputEditText etBuscarProducto;

  @NonNull
  public final TextInputLayout inputLayoutBusqueda;

  @NonNull
  public final ProgressBar progressSearch;

  @NonNull
  public final LinearLayout sugerencias;

  @NonNull
  public final TextView tvConexionNombre;

  @NonNull
  public final TextView tvEstadoBusqueda;

  @NonNull
  public final TextView tvModoSync;

  @NonNull
  public final TextView tvSearchHelp;

  /**
   * Private, so bind is the only place that builds an instance, and only after all twelve lookups
   * succeed.
   */
  private ActivityVerificadorOnlineBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnBackScanner, @NonNull MaterialButton btnScanBarcode,
      @NonNull MaterialCardView cardBusqueda, @NonNull LinearLayout contentContainer,
      @NonNull TextInputEditText etBuscarProducto, @NonNull TextInputLayout inputLayoutBusqueda,
      @NonNull ProgressBar progressSearch, @NonNull LinearLayout sugerencias,
      @NonNull TextView tvConexionNombre, @NonNull TextView tvEstadoBusqueda,
      @NonNull TextView tvModoSync, @NonNull TextView tvSearchHelp) {
    this.rootView = rootView;
    this.btnBackScanner = btnBackScanner;
    this.btnScanBarcode = btnScanBarcode;
    this.cardBusqueda = cardBusqueda;
    this.contentContainer = contentContainer;
    this.etBuscarProducto = etBuscarProducto;
    this.inputLayoutBusqueda = inputLayoutBusqueda;
    this.progressSearch = progressSearch;
    this.sugerencias = sugerencias;
    this.tvConexionNombre = tvConexionNombre;
    this.tvEstadoBusqueda = tvEstadoBusqueda;
    this.tvModoSync = tvModoSync;
    this.tvSearchHelp = tvSearchHelp;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerificadorOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerificadorOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false, so the inflater returns the layout's own root. Attaching, if
    // requested, is done by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_verificador_online, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerificadorOnlineBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. On any null result, control leaves the block with id still
    // set to that view's resource id.
    missingId: {
      id = R.id.btnBackScanner;
      MaterialButton btnBackScanner = ViewBindings.findChildViewById(rootView, id);
      if (btnBackScanner == null) {
        break missingId;
      }

      id = R.id.btnScanBarcode;
      MaterialButton btnScanBarcode = ViewBindings.findChildViewById(rootView, id);
      if (btnScanBarcode == null) {
        break missingId;
      }

      id = R.id.cardBusqueda;
      MaterialCardView cardBusqueda = ViewBindings.findChildViewById(rootView, id);
      if (cardBusqueda == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.etBuscarProducto;
      // A view found under this id that is not a TextInputEditText fails here with
      // ClassCastException rather than the missing-view message.
      TextInputEditText etBuscarProducto = ViewBindings.findChildViewById(rootView, id);
      if (etBuscarProducto == null) {
        break missingId;
      }

      id = R.id.inputLayoutBusqueda;
      TextInputLayout inputLayoutBusqueda = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutBusqueda == null) {
        break missingId;
      }

      id = R.id.progressSearch;
      ProgressBar progressSearch = ViewBindings.findChildViewById(rootView, id);
      if (progressSearch == null) {
        break missingId;
      }

      id = R.id.sugerencias;
      LinearLayout sugerencias = ViewBindings.findChildViewById(rootView, id);
      if (sugerencias == null) {
        break missingId;
      }

      id = R.id.tvConexionNombre;
      TextView tvConexionNombre = ViewBindings.findChildViewById(rootView, id);
      if (tvConexionNombre == null) {
        break missingId;
      }

      id = R.id.tvEstadoBusqueda;
      TextView tvEstadoBusqueda = ViewBindings.findChildViewById(rootView, id);
      if (tvEstadoBusqueda == null) {
        break missingId;
      }

      id = R.id.tvModoSync;
      TextView tvModoSync = ViewBindings.findChildViewById(rootView, id);
      if (tvModoSync == null) {
        break missingId;
      }

      id = R.id.tvSearchHelp;
      TextView tvSearchHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchHelp == null) {
        break missingId;
      }

      // The root is cast only here, after every child has been found. A root that is not a
      // NestedScrollView therefore raises ClassCastException at this point rather than earlier.
      return new ActivityVerificadorOnlineBinding((NestedScrollView) rootView, btnBackScanner,
          btnScanBarcode, cardBusqueda, contentContainer, etBuscarProducto, inputLayoutBusqueda,
          progressSearch, sugerencias, tvConexionNombre, tvEstadoBusqueda, tvModoSync,
          tvSearchHelp);
    }
    // getResourceName converts the numeric id into its package:type/entry name so the exception
    // identifies the missing view. For example, a layout without tvSearchHelp reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the inventory search screen, whose root is a LinearLayout, and exposes the search field
 * and its container, a progress bar, a results list and an empty-results message. It also exposes
 * a detail card with text views for code, description, cost, stock and three prices. inflate
 * builds the view tree and hands it to bind, which resolves each child by id in a fixed sequence
 * and throws if one is absent. The resulting object only holds final references, so each field
 * stays tied to the same view for the binding's lifetime.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnoren.miverificador.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityMiInventarioBinding implements ViewBinding {
  /**
   * Private, so the root is reachable only through getRoot, which returns it typed as
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardDetalleInventario;

  @NonNull
  public final TextInputEditText etBuscarProductoInventario;

  @NonNull
  public final ProgressBar progressBusquedaInventario;

  /**
   * Refers to the same LinearLayout as the root, since bind sets both from one cast.
   */
  @NonNull
  public final LinearLayout rootMiInventario;

  @NonNull
  public final RecyclerView rvResultadosInventario;

  @NonNull
  public final TextInputLayout tilBuscarProductoInventario;

  @NonNull
  public final MaterialToolbar toolbarMiInventario;

  @NonNull
  public final TextView tvCodigoDetalleInventario;

  @NonNull
  public final TextView tvCostoDetalleInventario;

  @NonNull
  public final TextView tvDescripcionDetalleInventario;

  @NonNull
  public final TextView tvDetalleVacioInventario;

  @NonNull
  public final TextView tvExistenciaDetalleInventario;

  @NonNull
  public final TextView tvPrecio1DetalleInventario;

  @NonNull
  public final TextView tvPrecio2DetalleInventario;

  @NonNull
  public final TextView tvPrecio3DetalleInventario;

  @NonNull
  public final TextView tvSinResultadosInventario;

  /**
   * Private, so instances come only from bind, which passes in views it has already found in the
   * layout.
   */
  private ActivityMiInventarioBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cardDetalleInventario,
      @NonNull TextInputEditText etBuscarProductoInventario,
      @NonNull ProgressBar progressBusquedaInventario, @NonNull LinearLayout rootMiInventario,
      @NonNull RecyclerView rvResultadosInventario,
      @NonNull TextInputLayout tilBuscarProductoInventario,
      @NonNull MaterialToolbar toolbarMiInventario, @NonNull TextView tvCodigoDetalleInventario,
      @NonNull TextView tvCostoDetalleInventario,
      @NonNull TextView tvDescripcionDetalleInventario,
      @NonNull TextView tvDetalleVacioInventario, @NonNull TextView tvExistenciaDetalleInventario,
      @NonNull TextView tvPrecio1DetalleInventario, @NonNull TextView tvPrecio2DetalleInventario,
      @NonNull TextView tvPrecio3DetalleInventario, @NonNull TextView tvSinResultadosInventario) {
    this.rootView = rootView;
    this.cardDetalleInventario = cardDetalleInventario;
    this.etBuscarProductoInventario = etBuscarProductoInventario;
    this.progressBusquedaInventario = progressBusquedaInventario;
    this.rootMiInventario = rootMiInventario;
    this.rvResultadosInventario = rvResultadosInventario;
    this.tilBuscarProductoInventario = tilBuscarProductoInventario;
    this.toolbarMiInventario = toolbarMiInventario;
    this.tvCodigoDetalleInventario = tvCodigoDetalleInventario;
    this.tvCostoDetalleInventario = tvCostoDetalleInventario;
    this.tvDescripcionDetalleInventario = tvDescripcionDetalleInventario;
    this.tvDetalleVacioInventario = tvDetalleVacioInventario;
    this.tvExistenciaDetalleInventario = tvExistenciaDetalleInventario;
    this.tvPrecio1DetalleInventario = tvPrecio1DetalleInventario;
    this.tvPrecio2DetalleInventario = tvPrecio2DetalleInventario;
    this.tvPrecio3DetalleInventario = tvPrecio3DetalleInventario;
    this.tvSinResultadosInventario = tvSinResultadosInventario;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMiInventarioBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching, as used when the layout becomes a
    // whole screen.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMiInventarioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so bind always receives the inflated layout root
    // rather than the parent. Attaching happens explicitly below. Passing parent still lets the
    // inflater build layout params from it.
    View root = inflater.inflate(R.layout.activity_mi_inventario, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException, so that
    // combination is not valid.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMiInventarioBinding bind(@NonNull View rootView) {
    int id;
    // Each id assignment comes before its lookup, so breaking out on a null result leaves id
    // pointing at the view that was missing.
    missingId: {
      id = R.id.cardDetalleInventario;
      // The generic result of the lookup is assigned to the declared field type. A view that
      // exists under this id but has another class fails with ClassCastException instead of the
      // missing-view error.
      MaterialCardView cardDetalleInventario = ViewBindings.findChildViewById(rootView, id);
      if (cardDetalleInventario == null) {
        break missingId;
      }

      id = R.id.etBuscarProductoInventario;
      TextInputEditText etBuscarProductoInventario = ViewBindings.findChildViewById(rootView, id);
      if (etBuscarProductoInventario == null) {
        break missingId;
      }

      id = R.id.progressBusquedaInventario;
      ProgressBar progressBusquedaInventario = ViewBindings.findChildViewById(rootView, id);
      if (progressBusquedaInventario == null) {
        break missingId;
      }

      // The root itself carries this id, so it is taken by cast rather than searched for among the
      // children. No null check is needed because rootView is a non-null parameter.
      LinearLayout rootMiInventario = (LinearLayout) rootView;

      id = R.id.rvResultadosInventario;
      RecyclerView rvResultadosInventario = ViewBindings.findChildViewById(rootView, id);
      if (rvResultadosInventario == null) {
        break missingId;
      }

      id = R.id.tilBuscarProductoInventario;
      TextInputLayout tilBuscarProductoInventario = ViewBindings.findChildViewById(rootView, id);
      if (tilBuscarProductoInventario == null) {
        break missingId;
      }

      id = R.id.toolbarMiInventario;
      MaterialToolbar toolbarMiInventario = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMiInventario == null) {
        break missingId;
      }

      // All the detail text views are required. When several are missing, the first one in this
      // sequence is the one reported.
      id = R.id.tvCodigoDetalleInventario;
      TextView tvCodigoDetalleInventario = ViewBindings.findChildViewById(rootView, id);
      if (tvCodigoDetalleInventario == null) {
        break missingId;
      }

      id = R.id.tvCostoDetalleInventario;
      TextView tvCostoDetalleInventario = ViewBindings.findChildViewById(rootView, id);
      if (tvCostoDetalleInventario == null) {
        break missingId;
      }

      id = R.id.tvDescripcionDetalleInventario;
      TextView tvDescripcionDetalleInventario = ViewBindings.findChildViewById(rootView, id);
      if (tvDescripcionDetalleInventario == null) {
        break missingId;
      }

      id = R.id.tvDetalleVacioInventario;
      TextView tvDetalleVacioInventario = ViewBindings.findChildViewById(rootView, id);
      if (tvDetalleVacioInventario == null) {
        break missingId;
      }

      id = R.id.tvExistenciaDetalleInventario;
      TextView tvExistenciaDetalleInventario = ViewBindings.findChildViewById(rootView, id);
      if (tvExistenciaDetalleInventario == null) {
        break missingId;
      }

      id = R.id.tvPrecio1DetalleInventario;
      TextView tvPrecio1DetalleInventario = ViewBindings.findChildViewById(rootView, id);
      if (tvPrecio1DetalleInventario == null) {
        break missingId;
      }

      id = R.id.tvPrecio2DetalleInventario;
      TextView tvPrecio2DetalleInventario = ViewBindings.findChildViewById(rootView, id);
      if (tvPrecio2DetalleInventario == null) {
        break missingId;
      }

      id = R.id.tvPrecio3DetalleInventario;
      TextView tvPrecio3DetalleInventario = ViewBindings.findChildViewById(rootView, id);
      if (tvPrecio3DetalleInventario == null) {
        break missingId;
      }

      id = R.id.tvSinResultadosInventario;
      TextView tvSinResultadosInventario = ViewBindings.findChildViewById(rootView, id);
      if (tvSinResultadosInventario == null) {
        break missingId;
      }

      // The same root object is passed twice: once as the private root and once as
      // rootMiInventario.
      return new ActivityMiInventarioBinding((LinearLayout) rootView, cardDetalleInventario,
          etBuscarProductoInventario, progressBusquedaInventario, rootMiInventario,
          rvResultadosInventario, tilBuscarProductoInventario, toolbarMiInventario,
          tvCodigoDetalleInventario, tvCostoDetalleInventario, tvDescripcionDetalleInventario,
          tvDetalleVacioInventario, tvExistenciaDetalleInventario, tvPrecio1DetalleInventario,
          tvPrecio2DetalleInventario, tvPrecio3DetalleInventario, tvSinResultadosInventario);
    }
    // This point is reached only through a break, so id is the last id assigned before the failing
    // lookup. getResourceName turns it into a readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException with the resource name appended. For
    // example, a layout lacking tvPrecio3DetalleInventario produces "Missing required view with
    // ID: " plus that qualified name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

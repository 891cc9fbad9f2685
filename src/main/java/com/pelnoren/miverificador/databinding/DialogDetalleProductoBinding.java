/*
 * Binds the dialog_detalle_producto layout to final fields; bind throws before construction if a view is absent.
 */
package com.pelnoren.miverificador.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnoren.miverificador.R;

/**
 * Holds one field per view of dialog_detalle_producto; only bind creates it, after every view is
 * found.
 */
public final class DialogDetalleProductoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnCloseDetail;

  @NonNull
  public final LinearLayout contentMain;

  @NonNull
  public final LinearLayout layoutPreciosSecundarios;

  /**
   * The root FrameLayout itself, the same object getRoot returns.
   */
  @NonNull
  public final FrameLayout rootContainer;

  @NonNull
  public final TextView tvCodigo;

  @NonNull
  public final TextView tvDescripcion;

  @NonNull
  public final TextView tvPrecio;

  @NonNull
  public final TextView tvPrecio2;

  @NonNull
  public final TextView tvPrecio3;

  @NonNull
  public final TextView tvPreciosPorCantidad;

  /**
   * Private, so an instance always has every view present.
   */
  private DialogDetalleProductoBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton btnCloseDetail, @NonNull LinearLayout contentMain, @NonNull LinearLayout layoutPreciosSecundarios, @NonNull FrameLayout rootContainer, @NonNull TextView tvCodigo, @NonNull TextView tvDescripcion, @NonNull TextView tvPrecio, @NonNull TextView tvPrecio2, @NonNull TextView tvPrecio3, @NonNull TextView tvPreciosPorCantidad) {
    this.rootView = rootView;
    this.btnCloseDetail = btnCloseDetail;
    this.contentMain = contentMain;
    this.layoutPreciosSecundarios = layoutPreciosSecundarios;
    this.rootContainer = rootContainer;
    this.tvCodigo = tvCodigo;
    this.tvDescripcion = tvDescripcion;
    this.tvPrecio = tvPrecio;
    this.tvPrecio2 = tvPrecio2;
    this.tvPrecio3 = tvPrecio3;
    this.tvPreciosPorCantidad = tvPreciosPorCantidad;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDetalleProductoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDetalleProductoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attaching is done separately below; attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_detalle_producto, parent, false);
    if (attachToParent) {
      // Attached only after a detached inflate, so bind always receives the inflated root rather
      // than the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDetalleProductoBinding bind(@NonNull View rootView) {
    // id keeps the last id looked up, so after a break it names the view that was not found.
    int id;
    // Views are looked up in this order and the first one missing ends the block; the constructor
    // call runs only when all nine are found.
    missingId: {
      id = R.id.btnCloseDetail;
      MaterialButton btnCloseDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseDetail == null) {
        break missingId;
      }

      id = R.id.contentMain;
      LinearLayout contentMain = ViewBindings.findChildViewById(rootView, id);
      if (contentMain == null) {
        break missingId;
      }

      id = R.id.layoutPreciosSecundarios;
      LinearLayout layoutPreciosSecundarios = ViewBindings.findChildViewById(rootView, id);
      if (layoutPreciosSecundarios == null) {
        break missingId;
      }

      id = R.id.tvCodigo;
      TextView tvCodigo = ViewBindings.findChildViewById(rootView, id);
      if (tvCodigo == null) {
        break missingId;
      }

      id = R.id.tvDescripcion;
      TextView tvDescripcion = ViewBindings.findChildViewById(rootView, id);
      if (tvDescripcion == null) {
        break missingId;
      }

      id = R.id.tvPrecio;
      TextView tvPrecio = ViewBindings.findChildViewById(rootView, id);
      if (tvPrecio == null) {
        break missingId;
      }

      id = R.id.tvPrecio2;
      TextView tvPrecio2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrecio2 == null) {
        break missingId;
      }

      id = R.id.tvPrecio3;
      TextView tvPrecio3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrecio3 == null) {
        break missingId;
      }

      id = R.id.tvPreciosPorCantidad;
      TextView tvPreciosPorCantidad = ViewBindings.findChildViewById(rootView, id);
      if (tvPreciosPorCantidad == null) {
        break missingId;
      }

      // rootContainer has no lookup. The root is cast to FrameLayout and passed twice, so a layout
      // with another root type fails here with ClassCastException.
      return new DialogDetalleProductoBinding((FrameLayout) rootView, btnCloseDetail, contentMain, layoutPreciosSecundarios, (FrameLayout) rootView, tvCodigo, tvDescripcion, tvPrecio, tvPrecio2, tvPrecio3, tvPreciosPorCantidad);
    }
    // getResourceName gives the full name, for example com.pelnoren.miverificador:id/tvPrecio3
    // when tvPrecio3 is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dialog_mensaje_emergente layout to final fields; bind throws before construction if a view is absent.
 */
package com.pelnoren.miverificador.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnoren.miverificador.R;

/**
 * Holds the close button, message and title of dialog_mensaje_emergente; only bind creates it.
 */
public final class DialogMensajeEmergenteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCerrar;

  @NonNull
  public final TextView tvMensaje;

  @NonNull
  public final TextView tvTitulo;

  /**
   * Private, so every instance has all three views.
   */
  private DialogMensajeEmergenteBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnCerrar, @NonNull TextView tvMensaje, @NonNull TextView tvTitulo) {
    this.rootView = rootView;
    this.btnCerrar = btnCerrar;
    this.tvMensaje = tvMensaje;
    this.tvTitulo = tvTitulo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMensajeEmergenteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMensajeEmergenteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; with attachToParent true it is added to the parent afterwards, and the
    // parent must not be null then.
    View root = inflater.inflate(R.layout.dialog_mensaje_emergente, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMensajeEmergenteBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so after a break it holds the id of the first view not
    // found.
    int id;
    // Lookups run btnCerrar, tvMensaje, tvTitulo in that order; a missing one skips the
    // constructor and goes to the throw.
    missingId: {
      id = R.id.btnCerrar;
      MaterialButton btnCerrar = ViewBindings.findChildViewById(rootView, id);
      if (btnCerrar == null) {
        break missingId;
      }

      id = R.id.tvMensaje;
      TextView tvMensaje = ViewBindings.findChildViewById(rootView, id);
      if (tvMensaje == null) {
        break missingId;
      }

      id = R.id.tvTitulo;
      TextView tvTitulo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitulo == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast.
      return new DialogMensajeEmergenteBinding((LinearLayout) rootView, btnCerrar, tvMensaje, tvTitulo);
    }
    // Builds the message from the full resource name, for example
    // com.pelnoren.miverificador:id/tvTitulo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

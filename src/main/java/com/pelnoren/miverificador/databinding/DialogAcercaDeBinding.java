/*
 * Binds the about dialog layout, whose NestedScrollView root contains a card with a logo, app
 * name, version, contact and page texts, a close button and a handle view. inflate creates the
 * tree, and bind resolves each required child by id, failing with the missing view's resource
 * name. The root doubles as scrollAcercaDe.
 */
package com.pelnoren.miverificador.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnoren.miverificador.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class DialogAcercaDeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnCerrar;

  @NonNull
  public final MaterialCardView cardAcercaDe;

  @NonNull
  public final ImageView imgLogoAcerca;

  /**
   * Same object as the private root, since bind fills both from one cast.
   */
  @NonNull
  public final NestedScrollView scrollAcercaDe;

  @NonNull
  public final TextView tvContacto;

  @NonNull
  public final TextView tvNombreApp;

  @NonNull
  public final TextView tvPagina;

  @NonNull
  public final TextView tvVersion;

  /**
   * Typed as a plain View, so a view of any class under this id satisfies the lookup.
   */
  @NonNull
  public final View viewHandle;

  private DialogAcercaDeBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnCerrar, @NonNull MaterialCardView cardAcercaDe,
      @NonNull ImageView imgLogoAcerca, @NonNull NestedScrollView scrollAcercaDe,
      @NonNull TextView tvContacto, @NonNull TextView tvNombreApp, @NonNull TextView tvPagina,
      @NonNull TextView tvVersion, @NonNull View viewHandle) {
    this.rootView = rootView;
    this.btnCerrar = btnCerrar;
    this.cardAcercaDe = cardAcercaDe;
    this.imgLogoAcerca = imgLogoAcerca;
    this.scrollAcercaDe = scrollAcercaDe;
    this.tvContacto = tvContacto;
    this.tvNombreApp = tvNombreApp;
    this.tvPagina = tvPagina;
    this.tvVersion = tvVersion;
    this.viewHandle = viewHandle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAcercaDeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the result unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAcercaDeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so bind receives the dialog layout's root. If attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_acerca_de, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAcercaDeBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup lets the code after the block report exactly which view was
    // missing.
    missingId: {
      id = R.id.btnCerrar;
      MaterialButton btnCerrar = ViewBindings.findChildViewById(rootView, id);
      if (btnCerrar == null) {
        break missingId;
      }

      id = R.id.cardAcercaDe;
      MaterialCardView cardAcercaDe = ViewBindings.findChildViewById(rootView, id);
      if (cardAcercaDe == null) {
        break missingId;
      }

      id = R.id.imgLogoAcerca;
      ImageView imgLogoAcerca = ViewBindings.findChildViewById(rootView, id);
      if (imgLogoAcerca == null) {
        break missingId;
      }

      // The root carries this id itself, so it is cast rather than searched for. The cast comes
      // after imgLogoAcerca is found, so an earlier missing child is reported first. A root that
      // is not a NestedScrollView throws ClassCastException here.
      NestedScrollView scrollAcercaDe = (NestedScrollView) rootView;

      id = R.id.tvContacto;
      TextView tvContacto = ViewBindings.findChildViewById(rootView, id);
      if (tvContacto == null) {
        break missingId;
      }

      id = R.id.tvNombreApp;
      TextView tvNombreApp = ViewBindings.findChildViewById(rootView, id);
      if (tvNombreApp == null) {
        break missingId;
      }

      id = R.id.tvPagina;
      TextView tvPagina = ViewBindings.findChildViewById(rootView, id);
      if (tvPagina == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.viewHandle;
      View viewHandle = ViewBindings.findChildViewById(rootView, id);
      if (viewHandle == null) {
        break missingId;
      }

      // rootView is passed both as the private root and as scrollAcercaDe.
      return new DialogAcercaDeBinding((NestedScrollView) rootView, btnCerrar, cardAcercaDe,
          imgLogoAcerca, scrollAcercaDe, tvContacto, tvNombreApp, tvPagina, tvVersion, viewHandle);
    }
    // Resolves the numeric id to its package:type/entry name for the NullPointerException message.
    // For example, a missing handle view is reported by its qualified viewHandle name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the six required views of the activity_configuracion_verificador layout,
 * whose root is a ScrollView. Inflation through either inflate overload ends in bind, which looks
 * up each id under the root in field order, stops at the first one absent and reports it by
 * resource name. The private constructor runs only after all six are found. The three
 * SwitchMaterial fields are separate views, and nothing here links their checked states.
 */
package com.pelnoren.miverificador.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnoren.miverificador.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class ActivityConfiguracionVerificadorBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnRegresar;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final SwitchMaterial switchMostrarPrecio2;

  @NonNull
  public final SwitchMaterial switchMostrarPrecio3;

  @NonNull
  public final SwitchMaterial switchPreciosPorCantidad;

  @NonNull
  public final TextView tvTitulo;

  /**
   * Stores the references exactly as bind found them; no view is created or changed here.
   */
  private ActivityConfiguracionVerificadorBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnRegresar, @NonNull ImageView imageView,
      @NonNull SwitchMaterial switchMostrarPrecio2, @NonNull SwitchMaterial switchMostrarPrecio3,
      @NonNull SwitchMaterial switchPreciosPorCantidad, @NonNull TextView tvTitulo) {
    this.rootView = rootView;
    this.btnRegresar = btnRegresar;
    this.imageView = imageView;
    this.switchMostrarPrecio2 = switchMostrarPrecio2;
    this.switchMostrarPrecio3 = switchMostrarPrecio3;
    this.switchPreciosPorCantidad = switchPreciosPorCantidad;
    this.tvTitulo = tvTitulo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfiguracionVerificadorBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfiguracionVerificadorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_configuracion_verificador, parent, false);
    // With attachToParent true and a null parent, addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfiguracionVerificadorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The six lookups run in this order: btnRegresar, imageView, the three switches, then
    // tvTitulo. A layout lacking both switchMostrarPrecio3 and tvTitulo reports only
    // switchMostrarPrecio3, because the block is left at the first miss.
    missingId: {
      id = R.id.btnRegresar;
      MaterialButton btnRegresar = ViewBindings.findChildViewById(rootView, id);
      if (btnRegresar == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.switchMostrarPrecio2;
      // A view with this id that is not a SwitchMaterial or a subclass of it fails at this
      // assignment with ClassCastException, not with the missing-view message.
      SwitchMaterial switchMostrarPrecio2 = ViewBindings.findChildViewById(rootView, id);
      if (switchMostrarPrecio2 == null) {
        break missingId;
      }

      id = R.id.switchMostrarPrecio3;
      SwitchMaterial switchMostrarPrecio3 = ViewBindings.findChildViewById(rootView, id);
      if (switchMostrarPrecio3 == null) {
        break missingId;
      }

      id = R.id.switchPreciosPorCantidad;
      SwitchMaterial switchPreciosPorCantidad = ViewBindings.findChildViewById(rootView, id);
      if (switchPreciosPorCantidad == null) {
        break missingId;
      }

      id = R.id.tvTitulo;
      TextView tvTitulo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitulo == null) {
        break missingId;
      }

      // Every local is known to be non-null at this point, but the root must itself be a
      // ScrollView for the cast to succeed.
      return new ActivityConfiguracionVerificadorBinding((ScrollView) rootView, btnRegresar,
          imageView, switchMostrarPrecio2, switchMostrarPrecio3, switchPreciosPorCantidad,
          tvTitulo);
    }
    // getResourceName turns the id of the failed lookup into a readable name, so the exception
    // identifies which of the six views the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_configuracion layout, a NestedScrollView root holding three required child
 * views, to final fields. Either inflate overload leads to bind, which checks the three ids in
 * order and throws before construction if one is absent, so callers never see a partly filled
 * binding.
 */
package com.pelnoren.miverificador.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnoren.miverificador.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityConfiguracionBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnCompanyContinue;

  /**
   * Declared as a plain Button while btnCompanyContinue must be a MaterialButton, so only the
   * latter fails if its view is of a different button type.
   */
  @NonNull
  public final Button btnVolverInicio;

  @NonNull
  public final RadioGroup companyChoices;

  private ActivityConfiguracionBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnCompanyContinue, @NonNull Button btnVolverInicio,
      @NonNull RadioGroup companyChoices) {
    this.rootView = rootView;
    this.btnCompanyContinue = btnCompanyContinue;
    this.btnVolverInicio = btnVolverInicio;
    this.companyChoices = companyChoices;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfiguracionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfiguracionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is done separately and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_configuracion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfiguracionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If btnCompanyContinue is found but btnVolverInicio is not, id still holds
    // R.id.btnVolverInicio at the break, and the exception below names that view.
    missingId: {
      id = R.id.btnCompanyContinue;
      MaterialButton btnCompanyContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnCompanyContinue == null) {
        break missingId;
      }

      id = R.id.btnVolverInicio;
      Button btnVolverInicio = ViewBindings.findChildViewById(rootView, id);
      if (btnVolverInicio == null) {
        break missingId;
      }

      id = R.id.companyChoices;
      RadioGroup companyChoices = ViewBindings.findChildViewById(rootView, id);
      if (companyChoices == null) {
        break missingId;
      }

      // The cast requires the root to be a NestedScrollView; a plain ScrollView root is not one
      // and would throw ClassCastException.
      return new ActivityConfiguracionBinding((NestedScrollView) rootView, btnCompanyContinue,
          btnVolverInicio, companyChoices);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

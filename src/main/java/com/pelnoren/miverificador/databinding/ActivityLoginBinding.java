/*
 * Holds direct references to the twelve required child views of the activity_login layout under a
 * ConstraintLayout root. Callers get an instance only from inflate or bind. inflate builds the
 * view tree and passes its root to bind, which finds each id, throws on the first absent one, and
 * then fills the final fields through the private constructor. The binding keeps no state beyond
 * these references, so holding it keeps the whole view tree reachable.
 */
package com.pelnoren.miverificador.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnoren.miverificador.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnRegistroGoogle;

  @NonNull
  public final MaterialButton btnRegistroManual;

  @NonNull
  public final MaterialCardView cardLogin;

  /**
   * The two text inputs are typed AppCompatEditText, so a layout using that class or a subclass
   * binds, while any other EditText type fails with ClassCastException in bind.
   */
  @NonNull
  public final AppCompatEditText etCorreo;

  @NonNull
  public final AppCompatEditText etNombrePropietario;

  @NonNull
  public final ImageView imgBgLogin;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final TextView tvCompat;

  @NonNull
  public final TextView tvDescripcion;

  @NonNull
  public final TextView tvDivisor;

  @NonNull
  public final TextView tvTitulo;

  /**
   * Typed as plain View, so a view of any type under this id satisfies the lookup; only its
   * presence is checked.
   */
  @NonNull
  public final View viewOverlay;

  /**
   * Reached only from bind after all twelve lookups succeed; it stores each reference once and the
   * fields stay fixed for the binding's life.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnRegistroGoogle, @NonNull MaterialButton btnRegistroManual,
      @NonNull MaterialCardView cardLogin, @NonNull AppCompatEditText etCorreo,
      @NonNull AppCompatEditText etNombrePropietario, @NonNull ImageView imgBgLogin,
      @NonNull ImageView imgLogo, @NonNull TextView tvCompat, @NonNull TextView tvDescripcion,
      @NonNull TextView tvDivisor, @NonNull TextView tvTitulo, @NonNull View viewOverlay) {
    this.rootView = rootView;
    this.btnRegistroGoogle = btnRegistroGoogle;
    this.btnRegistroManual = btnRegistroManual;
    this.cardLogin = cardLogin;
    this.etCorreo = etCorreo;
    this.etNombrePropietario = etNombrePropietario;
    this.imgBgLogin = imgBgLogin;
    this.imgLogo = imgLogo;
    this.tvCompat = tvCompat;
    this.tvDescripcion = tvDescripcion;
    this.tvDivisor = tvDivisor;
    this.tvTitulo = tvTitulo;
    this.viewOverlay = viewOverlay;
  }

  /**
   * The return type is narrowed to ConstraintLayout, so callers can use its methods on the root
   * without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root, which bind needs. parent,
    // when given, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // Attaching by hand after inflation keeps the return value the root in both cases. A true flag
    // with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The twelve lookups run in field order. For example, a layout that has both buttons but no
    // cardLogin breaks out on the third lookup with id set to R.id.cardLogin, and the views after
    // it are never searched.
    missingId: {
      id = R.id.btnRegistroGoogle;
      MaterialButton btnRegistroGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnRegistroGoogle == null) {
        break missingId;
      }

      id = R.id.btnRegistroManual;
      MaterialButton btnRegistroManual = ViewBindings.findChildViewById(rootView, id);
      if (btnRegistroManual == null) {
        break missingId;
      }

      id = R.id.cardLogin;
      MaterialCardView cardLogin = ViewBindings.findChildViewById(rootView, id);
      if (cardLogin == null) {
        break missingId;
      }

      id = R.id.etCorreo;
      AppCompatEditText etCorreo = ViewBindings.findChildViewById(rootView, id);
      if (etCorreo == null) {
        break missingId;
      }

      id = R.id.etNombrePropietario;
      AppCompatEditText etNombrePropietario = ViewBindings.findChildViewById(rootView, id);
      if (etNombrePropietario == null) {
        break missingId;
      }

      id = R.id.imgBgLogin;
      ImageView imgBgLogin = ViewBindings.findChildViewById(rootView, id);
      if (imgBgLogin == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.tvCompat;
      TextView tvCompat = ViewBindings.findChildViewById(rootView, id);
      if (tvCompat == null) {
        break missingId;
      }

      id = R.id.tvDescripcion;
      TextView tvDescripcion = ViewBindings.findChildViewById(rootView, id);
      if (tvDescripcion == null) {
        break missingId;
      }

      id = R.id.tvDivisor;
      TextView tvDivisor = ViewBindings.findChildViewById(rootView, id);
      if (tvDivisor == null) {
        break missingId;
      }

      id = R.id.tvTitulo;
      TextView tvTitulo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitulo == null) {
        break missingId;
      }

      id = R.id.viewOverlay;
      // findChildViewById searches beneath rootView, so the id must belong to a descendant. A null
      // result sends control past the block to the throw below.
      View viewOverlay = ViewBindings.findChildViewById(rootView, id);
      if (viewOverlay == null) {
        break missingId;
      }

      // The cast checks the root rather than any child, so bind needs a root that is itself a
      // ConstraintLayout.
      return new ActivityLoginBinding((ConstraintLayout) rootView, btnRegistroGoogle,
          btnRegistroManual, cardLogin, etCorreo, etNombrePropietario, imgBgLogin, imgLogo,
          tvCompat, tvDescripcion, tvDivisor, tvTitulo, viewOverlay);
    }
    // The failed id is turned into its resource name so the NullPointerException message names the
    // view the layout lacks rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the main-screen layout, whose root is a DrawerLayout, and holds direct references to its
 * toolbar, navigation view, welcome card, status text, button and content container. Callers get
 * an instance from either inflate overload, which inflates the layout and passes the root to bind,
 * or they call bind on a root that is already inflated. bind looks up each required child once and
 * throws as soon as one is absent, so every public field is non-null afterwards.
 */
package com.pelnoren.miverificador.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnoren.miverificador.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.navigation.NavigationView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final MaterialButton btnVerificador;

  /**
   * Refers to the same object as the private root, which lets callers reach the drawer through a
   * field named after its layout id.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final TextView homeCompanyStatus;

  @NonNull
  public final MaterialCardView homeWelcomeCard;

  @NonNull
  public final LinearLayout mainContent;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityMainBinding(@NonNull DrawerLayout rootView,
      @NonNull MaterialButton btnVerificador, @NonNull DrawerLayout drawerLayout,
      @NonNull TextView homeCompanyStatus, @NonNull MaterialCardView homeWelcomeCard,
      @NonNull LinearLayout mainContent, @NonNull NavigationView navigationView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnVerificador = btnVerificador;
    this.drawerLayout = drawerLayout;
    this.homeCompanyStatus = homeCompanyStatus;
    this.homeWelcomeCard = homeWelcomeCard;
    this.mainContent = mainContent;
    this.navigationView = navigationView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params derived
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent. Attaching is done separately below. The parent is still passed so that layout
    // params come from it. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so when a lookup fails and breaks out of the labeled block,
    // id still holds the missing view's id and the message below reports that exact resource.
    missingId: {
      id = R.id.btnVerificador;
      MaterialButton btnVerificador = ViewBindings.findChildViewById(rootView, id);
      if (btnVerificador == null) {
        break missingId;
      }

      // The drawer is the root itself, not a child, so it is cast instead of looked up. A root of
      // another type fails here with ClassCastException, but only after btnVerificador has been
      // found.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.homeCompanyStatus;
      TextView homeCompanyStatus = ViewBindings.findChildViewById(rootView, id);
      if (homeCompanyStatus == null) {
        break missingId;
      }

      id = R.id.homeWelcomeCard;
      MaterialCardView homeWelcomeCard = ViewBindings.findChildViewById(rootView, id);
      if (homeWelcomeCard == null) {
        break missingId;
      }

      id = R.id.mainContent;
      LinearLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.navigationView;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityMainBinding((DrawerLayout) rootView, btnVerificador, drawerLayout,
          homeCompanyStatus, homeWelcomeCard, mainContent, navigationView, toolbar);
    }
    // getResourceName returns the name in package:type/entry form. For example, a layout without
    // the toolbar gives "Missing required view with ID: " followed by the qualified toolbar id
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

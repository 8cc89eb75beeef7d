/*
 * Binds the activity_lista_servicios layout: a floating action button, four text views, a list, a
 * spinner and an included toolbar under a LinearLayout root. Each inflate overload creates the
 * tree and hands its root to bind; bind can also be called directly on an existing root. bind
 * checks the eight children in declaration order. The id variable is updated before each lookup,
 * so when one lookup fails, the exception reports exactly that id and the later ones are not
 * checked. A binding therefore exists only when every reference is non-null.
 */
package com.tallatro.estusolucionGrupoO.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallatro.estusolucionGrupoO.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityListaServiciosBinding implements ViewBinding {
  /**
   * The root cast to LinearLayout in bind, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton fabRuta;

  /**
   * lblCodigo, lblHoraCita, lblHoraLlegada and textView5 are all plain TextViews; they differ only
   * in the id used to find them.
   */
  @NonNull
  public final TextView lblCodigo;

  @NonNull
  public final TextView lblHoraCita;

  @NonNull
  public final TextView lblHoraLlegada;

  @NonNull
  public final ListView lstServicios;

  /**
   * Typed as Spinner, so the view found under R.id.sprFiltro must be a Spinner or a subclass of
   * it.
   */
  @NonNull
  public final Spinner sprFiltro;

  @NonNull
  public final TextView textView5;

  /**
   * Nested binding for the included toolbar, created from the view under R.id.toolbar.
   */
  @NonNull
  public final ToolBarBinding toolbar;

  private ActivityListaServiciosBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton fabRuta, @NonNull TextView lblCodigo,
      @NonNull TextView lblHoraCita, @NonNull TextView lblHoraLlegada,
      @NonNull ListView lstServicios, @NonNull Spinner sprFiltro, @NonNull TextView textView5,
      @NonNull ToolBarBinding toolbar) {
    this.rootView = rootView;
    this.fabRuta = fabRuta;
    this.lblCodigo = lblCodigo;
    this.lblHoraCita = lblHoraCita;
    this.lblHoraLlegada = lblHoraLlegada;
    this.lstServicios = lstServicios;
    this.sprFiltro = sprFiltro;
    this.textView5 = textView5;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListaServiciosBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListaServiciosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the inflated root rather than the parent, so bind
    // receives the layout's own root. An attachToParent of true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_lista_servicios, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListaServiciosBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below.
    int id;
    missingId: {
      id = R.id.fabRuta;
      // The assignment to this typed local assumes the view under this id is of the declared
      // class; a different class fails here rather than at the null check.
      FloatingActionButton fabRuta = ViewBindings.findChildViewById(rootView, id);
      if (fabRuta == null) {
        break missingId;
      }

      id = R.id.lblCodigo;
      TextView lblCodigo = ViewBindings.findChildViewById(rootView, id);
      if (lblCodigo == null) {
        break missingId;
      }

      id = R.id.lblHoraCita;
      TextView lblHoraCita = ViewBindings.findChildViewById(rootView, id);
      if (lblHoraCita == null) {
        break missingId;
      }

      id = R.id.lblHoraLlegada;
      TextView lblHoraLlegada = ViewBindings.findChildViewById(rootView, id);
      if (lblHoraLlegada == null) {
        break missingId;
      }

      id = R.id.lstServicios;
      ListView lstServicios = ViewBindings.findChildViewById(rootView, id);
      if (lstServicios == null) {
        break missingId;
      }

      id = R.id.sprFiltro;
      Spinner sprFiltro = ViewBindings.findChildViewById(rootView, id);
      if (sprFiltro == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is looked up as a plain View and then wrapped, so the nested binding finds the
      // toolbar's own children.
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      // All eight lookups passed their null checks before this line. A root that is not a
      // LinearLayout throws ClassCastException here.
      return new ActivityListaServiciosBinding((LinearLayout) rootView, fabRuta, lblCodigo,
          lblHoraCita, lblHoraLlegada, lstServicios, sprFiltro, textView5, binding_toolbar);
    }
    // getResourceName gives package:type/entry, e.g.
    // "com.tallatro.estusolucionGrupoO:id/sprFiltro".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

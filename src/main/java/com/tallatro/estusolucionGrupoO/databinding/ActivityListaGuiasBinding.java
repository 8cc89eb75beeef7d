/*
 * Holds typed references to the views of the activity_lista_guias layout: a floating action
 * button, a list and an included toolbar. Either inflate overload builds the view tree and passes
 * its root to bind, which looks up each required child by id in a fixed order. The instance is
 * created only when every lookup succeeds. bind can also be called directly on a root that was
 * inflated elsewhere. All fields are final and set once, so a binding always points at the tree it
 * was built from.
 */
package com.tallatro.estusolucionGrupoO.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallatro.estusolucionGrupoO.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityListaGuiasBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to that class before storing it; getRoot
   * returns this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton ftbRuta;

  @NonNull
  public final ListView lstGuiasL;

  /**
   * Not a View but the nested binding for the included toolbar, built in bind from the view found
   * under R.id.toolbar.
   */
  @NonNull
  public final ToolBarBinding toolbar;

  private ActivityListaGuiasBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton ftbRuta, @NonNull ListView lstGuiasL,
      @NonNull ToolBarBinding toolbar) {
    this.rootView = rootView;
    this.ftbRuta = ftbRuta;
    this.lstGuiasL = lstGuiasL;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListaGuiasBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the new root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListaGuiasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the new root instead of the parent, and bind
    // receives the right view; attaching is then done by hand below. Passing attachToParent as
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_lista_guias, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListaGuiasBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below.
    int id;
    missingId: {
      id = R.id.ftbRuta;
      FloatingActionButton ftbRuta = ViewBindings.findChildViewById(rootView, id);
      if (ftbRuta == null) {
        break missingId;
      }

      id = R.id.lstGuiasL;
      ListView lstGuiasL = ViewBindings.findChildViewById(rootView, id);
      if (lstGuiasL == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      // The cast assumes the root is a LinearLayout; any other root class fails here with
      // ClassCastException rather than with the missing-view error.
      return new ActivityListaGuiasBinding((LinearLayout) rootView, ftbRuta, lstGuiasL,
          binding_toolbar);
    }
    // Only the first missing id in lookup order is reported, e.g.
    // "com.tallatro.estusolucionGrupoO:id/ftbRuta".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

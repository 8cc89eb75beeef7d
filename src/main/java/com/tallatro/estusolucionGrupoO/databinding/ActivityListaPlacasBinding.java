/*
 * Binds the activity_lista_placas layout, whose required children are a list and an included
 * toolbar. inflate creates the tree without attaching it, attaches it only on request, and then
 * calls bind. bind checks the list first and the toolbar second, then wraps the toolbar view in
 * its own binding. If either is absent, construction stops and an exception names the id that
 * failed.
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

public final class ActivityListaPlacasBinding implements ViewBinding {
  /**
   * Returned by getRoot; stored as the LinearLayout that bind cast the root to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lstPlacas;

  /**
   * Nested binding rather than a View, so the toolbar's own children are reached through it.
   */
  @NonNull
  public final ToolBarBinding toolbar;

  private ActivityListaPlacasBinding(@NonNull LinearLayout rootView,
      @NonNull ListView lstPlacas, @NonNull ToolBarBinding toolbar) {
    this.rootView = rootView;
    this.lstPlacas = lstPlacas;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListaPlacasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListaPlacasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's root itself, which is what bind needs. The parent
    // still supplies layout params, and the optional attach happens afterwards.
    View root = inflater.inflate(R.layout.activity_lista_placas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListaPlacasBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below.
    int id;
    missingId: {
      id = R.id.lstPlacas;
      ListView lstPlacas = ViewBindings.findChildViewById(rootView, id);
      if (lstPlacas == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      // This is reached only when both lookups returned non-null, so neither field is ever null. A
      // root that is not a LinearLayout throws ClassCastException here.
      return new ActivityListaPlacasBinding((LinearLayout) rootView, lstPlacas, binding_toolbar);
    }
    // getResourceName gives package:type/entry, e.g.
    // "com.tallatro.estusolucionGrupoO:id/lstPlacas".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_lista_ruta layout, whose required children are a list and an included toolbar
 * under a LinearLayout root. The inflate overloads build the view tree and pass its root to bind.
 * bind checks the list, then the toolbar, and wraps the toolbar view in its own binding. The
 * binding is created only when both are present; otherwise an exception names the missing id.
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

public final class ActivityListaRutaBinding implements ViewBinding {
  /**
   * The root as cast in bind; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lstRuta;

  /**
   * Nested binding for the included toolbar, created from the view found under R.id.toolbar.
   */
  @NonNull
  public final ToolBarBinding toolbar;

  private ActivityListaRutaBinding(@NonNull LinearLayout rootView, @NonNull ListView lstRuta,
      @NonNull ToolBarBinding toolbar) {
    this.rootView = rootView;
    this.lstRuta = lstRuta;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListaRutaBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListaRutaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using false makes inflate return the new root itself, which bind expects; the parent, if
    // any, only supplies layout params here. Attaching comes next and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_lista_ruta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListaRutaBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below.
    int id;
    missingId: {
      id = R.id.lstRuta;
      ListView lstRuta = ViewBindings.findChildViewById(rootView, id);
      if (lstRuta == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      // Reached only when both lookups succeeded; a non-LinearLayout root fails at the cast.
      return new ActivityListaRutaBinding((LinearLayout) rootView, lstRuta, binding_toolbar);
    }
    // The message names the failing id, e.g. "com.tallatro.estusolucionGrupoO:id/lstRuta".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

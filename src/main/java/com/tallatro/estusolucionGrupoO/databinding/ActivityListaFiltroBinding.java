/*
 * Binds the activity_lista_filtro layout, a LinearLayout holding lstFiltroNotas and a toolbar.
 * inflate builds the tree and calls bind, which finds the list and then the toolbar, wrapping the
 * toolbar in a ToolBarBinding. If either lookup returns null, bind throws a NullPointerException
 * naming that id.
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

public final class ActivityListaFiltroBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lstFiltroNotas;

  /**
   * The toolbar's inner views are reached through this nested binding.
   */
  @NonNull
  public final ToolBarBinding toolbar;

  private ActivityListaFiltroBinding(@NonNull LinearLayout rootView,
      @NonNull ListView lstFiltroNotas, @NonNull ToolBarBinding toolbar) {
    this.rootView = rootView;
    this.lstFiltroNotas = lstFiltroNotas;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListaFiltroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListaFiltroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value; with true the inflater returns the
    // parent.
    View root = inflater.inflate(R.layout.activity_lista_filtro, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListaFiltroBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.lstFiltroNotas;
      ListView lstFiltroNotas = ViewBindings.findChildViewById(rootView, id);
      if (lstFiltroNotas == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar view is known to be non-null before it is handed to ToolBarBinding.bind.
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      // The cast throws ClassCastException unless the layout's root is a LinearLayout.
      return new ActivityListaFiltroBinding((LinearLayout) rootView, lstFiltroNotas,
          binding_toolbar);
    }
    // id is R.id.lstFiltroNotas or R.id.toolbar, whichever lookup failed first, and it is turned
    // into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

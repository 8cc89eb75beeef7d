/*
 * Binds the activity_lista_estudiantes layout to lblTotalRegistros, lstEstudiantes and
 * txtregresar, under a LinearLayout root. Unlike the sibling bindings, it holds no toolbar.
 * inflate builds the tree and bind fetches the three views by id, in that order. The first one
 * missing raises a NullPointerException with that id's resource name instead of returning a
 * binding.
 */
package com.tallatro.estusolucionGrupoO.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallatro.estusolucionGrupoO.R;

public final class ActivityListaEstudiantesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lblTotalRegistros;

  @NonNull
  public final ListView lstEstudiantes;

  @NonNull
  public final TextView txtregresar;

  private ActivityListaEstudiantesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView lblTotalRegistros, @NonNull ListView lstEstudiantes,
      @NonNull TextView txtregresar) {
    this.rootView = rootView;
    this.lblTotalRegistros = lblTotalRegistros;
    this.lstEstudiantes = lstEstudiantes;
    this.txtregresar = txtregresar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListaEstudiantesBinding inflate(@NonNull LayoutInflater inflater) {
    // This shorthand inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListaEstudiantesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout's root, not the parent, which bind then reads.
    View root = inflater.inflate(R.layout.activity_lista_estudiantes, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListaEstudiantesBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // The lookups run in this order, so if several views are absent, only the first,
      // lblTotalRegistros, is reported.
      id = R.id.lblTotalRegistros;
      TextView lblTotalRegistros = ViewBindings.findChildViewById(rootView, id);
      if (lblTotalRegistros == null) {
        break missingId;
      }

      id = R.id.lstEstudiantes;
      ListView lstEstudiantes = ViewBindings.findChildViewById(rootView, id);
      if (lstEstudiantes == null) {
        break missingId;
      }

      id = R.id.txtregresar;
      TextView txtregresar = ViewBindings.findChildViewById(rootView, id);
      if (txtregresar == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; any other top element throws ClassCastException.
      return new ActivityListaEstudiantesBinding((LinearLayout) rootView, lblTotalRegistros,
          lstEstudiantes, txtregresar);
    }
    // Only a break reaches this line. If lstEstudiantes is absent, id is R.id.lstEstudiantes and
    // its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

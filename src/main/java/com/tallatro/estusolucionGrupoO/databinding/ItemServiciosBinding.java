/*
 * Binds the item_servicios layout: three TextViews under a LinearLayout root become public
 * non-null fields. inflate builds the tree and passes its root to bind. bind checks lblFecha,
 * lblNServicio and lblTipoServicio in that order and throws a NullPointerException naming the
 * first one that is absent.
 */
package com.tallatro.estusolucionGrupoO.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallatro.estusolucionGrupoO.R;

public final class ItemServiciosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lblFecha;

  @NonNull
  public final TextView lblNServicio;

  @NonNull
  public final TextView lblTipoServicio;

  /**
   * Reached only from bind, once all three lookups have succeeded.
   */
  private ItemServiciosBinding(@NonNull LinearLayout rootView, @NonNull TextView lblFecha,
      @NonNull TextView lblNServicio, @NonNull TextView lblTipoServicio) {
    this.rootView = rootView;
    this.lblFecha = lblFecha;
    this.lblNServicio = lblNServicio;
    this.lblTipoServicio = lblTipoServicio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServiciosBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServiciosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false in this call so inflate returns the item root. Attaching, if asked for,
    // happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_servicios, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiciosBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the shared throw below with id
    // already set.
    missingId: {
      id = R.id.lblFecha;
      TextView lblFecha = ViewBindings.findChildViewById(rootView, id);
      if (lblFecha == null) {
        break missingId;
      }

      id = R.id.lblNServicio;
      TextView lblNServicio = ViewBindings.findChildViewById(rootView, id);
      if (lblNServicio == null) {
        break missingId;
      }

      id = R.id.lblTipoServicio;
      TextView lblTipoServicio = ViewBindings.findChildViewById(rootView, id);
      if (lblTipoServicio == null) {
        break missingId;
      }

      return new ItemServiciosBinding((LinearLayout) rootView, lblFecha, lblNServicio,
          lblTipoServicio);
    }
    // Example: if only lblTipoServicio is absent, the first two checks pass, id ends at
    // R.id.lblTipoServicio, and that name is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

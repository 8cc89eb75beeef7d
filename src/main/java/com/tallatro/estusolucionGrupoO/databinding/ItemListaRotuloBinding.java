/*
 * Binds the item_lista_rotulo layout: one CircleImageView and two TextViews under a LinearLayout
 * root, exposed as public final fields. inflate creates the tree and hands its root to bind. bind
 * returns an instance only when all three views are found, and otherwise throws naming the first
 * missing id.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemListaRotuloBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView cicleImageDep;

  @NonNull
  public final TextView lblPiezas;

  @NonNull
  public final TextView lblRotulo;

  private ItemListaRotuloBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView cicleImageDep, @NonNull TextView lblPiezas,
      @NonNull TextView lblRotulo) {
    this.rootView = rootView;
    this.cicleImageDep = cicleImageDep;
    this.lblPiezas = lblPiezas;
    this.lblRotulo = lblRotulo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListaRotuloBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListaRotuloBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets layout params be built while attach stays false, which keeps root as
    // the item view.
    View root = inflater.inflate(R.layout.item_lista_rotulo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListaRotuloBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order cicleImageDep, lblPiezas, lblRotulo. A break keeps id at the one
    // that failed.
    missingId: {
      id = R.id.cicleImageDep;
      CircleImageView cicleImageDep = ViewBindings.findChildViewById(rootView, id);
      if (cicleImageDep == null) {
        break missingId;
      }

      id = R.id.lblPiezas;
      TextView lblPiezas = ViewBindings.findChildViewById(rootView, id);
      if (lblPiezas == null) {
        break missingId;
      }

      id = R.id.lblRotulo;
      TextView lblRotulo = ViewBindings.findChildViewById(rootView, id);
      if (lblRotulo == null) {
        break missingId;
      }

      return new ItemListaRotuloBinding((LinearLayout) rootView, cicleImageDep, lblPiezas,
          lblRotulo);
    }
    // getResourceName turns the numeric id into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

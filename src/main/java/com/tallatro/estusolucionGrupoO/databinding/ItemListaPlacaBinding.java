/*
 * Binds the item_lista_placa layout, which needs a CircleImageView and one TextView under a
 * LinearLayout root. inflate builds the view tree and passes its root to bind. bind returns an
 * instance only if both views are found; otherwise it throws a NullPointerException naming the
 * first absent id.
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

public final class ItemListaPlacaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView cicleImageDep;

  @NonNull
  public final TextView lblPlaca;

  /**
   * Only bind calls this, after both lookups have succeeded.
   */
  private ItemListaPlacaBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView cicleImageDep, @NonNull TextView lblPlaca) {
    this.rootView = rootView;
    this.cicleImageDep = cicleImageDep;
    this.lblPlaca = lblPlaca;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListaPlacaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListaPlacaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false in the inflate call so the root is the item itself. The optional attach
    // below then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_lista_placa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListaPlacaBinding bind(@NonNull View rootView) {
    int id;
    // Example: if cicleImageDep is present but lblPlaca is not, id is R.id.lblPlaca when the break
    // happens, and that id's name is reported.
    missingId: {
      id = R.id.cicleImageDep;
      CircleImageView cicleImageDep = ViewBindings.findChildViewById(rootView, id);
      if (cicleImageDep == null) {
        break missingId;
      }

      id = R.id.lblPlaca;
      TextView lblPlaca = ViewBindings.findChildViewById(rootView, id);
      if (lblPlaca == null) {
        break missingId;
      }

      return new ItemListaPlacaBinding((LinearLayout) rootView, cicleImageDep, lblPlaca);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_lista_remitentes layout to typed fields: one CircleImageView and six TextViews
 * held under a LinearLayout root. Callers inflate through either overload, which routes the new
 * root into bind, or call bind on a view tree they already have. bind fetches the seven views in
 * declaration order and throws a NullPointerException naming the first one that is absent. As a
 * result, every field of a returned object is set.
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

public final class ItemListaRemitentesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView cicleImageDep;

  @NonNull
  public final TextView lblCedulaRe;

  @NonNull
  public final TextView lblCelularRemi;

  @NonNull
  public final TextView lblCorp;

  @NonNull
  public final TextView lblFechaReg;

  @NonNull
  public final TextView lblNombreRemi;

  /**
   * Has its own id, separate from lblNombreRemi; the two are looked up separately and both must
   * exist.
   */
  @NonNull
  public final TextView lblNombreRemi3;

  /**
   * Stores the references as given. They are non-null because bind, the only caller, checks each
   * one first.
   */
  private ItemListaRemitentesBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView cicleImageDep, @NonNull TextView lblCedulaRe,
      @NonNull TextView lblCelularRemi, @NonNull TextView lblCorp, @NonNull TextView lblFechaReg,
      @NonNull TextView lblNombreRemi, @NonNull TextView lblNombreRemi3) {
    this.rootView = rootView;
    this.cicleImageDep = cicleImageDep;
    this.lblCedulaRe = lblCedulaRe;
    this.lblCelularRemi = lblCelularRemi;
    this.lblCorp = lblCorp;
    this.lblFechaReg = lblFechaReg;
    this.lblNombreRemi = lblNombreRemi;
    this.lblNombreRemi3 = lblNombreRemi3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListaRemitentesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListaRemitentesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the lines below so the value bound is always the item layout root.
    View root = inflater.inflate(R.layout.item_lista_remitentes, parent, false);
    // A true flag with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListaRemitentesBinding bind(@NonNull View rootView) {
    // Holds the id being checked; after a break it identifies the missing view.
    int id;
    missingId: {
      id = R.id.cicleImageDep;
      CircleImageView cicleImageDep = ViewBindings.findChildViewById(rootView, id);
      if (cicleImageDep == null) {
        break missingId;
      }

      id = R.id.lblCedulaRe;
      TextView lblCedulaRe = ViewBindings.findChildViewById(rootView, id);
      if (lblCedulaRe == null) {
        break missingId;
      }

      id = R.id.lblCelularRemi;
      TextView lblCelularRemi = ViewBindings.findChildViewById(rootView, id);
      if (lblCelularRemi == null) {
        break missingId;
      }

      id = R.id.lblCorp;
      TextView lblCorp = ViewBindings.findChildViewById(rootView, id);
      if (lblCorp == null) {
        break missingId;
      }

      id = R.id.lblFechaReg;
      TextView lblFechaReg = ViewBindings.findChildViewById(rootView, id);
      if (lblFechaReg == null) {
        break missingId;
      }

      id = R.id.lblNombreRemi;
      TextView lblNombreRemi = ViewBindings.findChildViewById(rootView, id);
      if (lblNombreRemi == null) {
        break missingId;
      }

      id = R.id.lblNombreRemi3;
      TextView lblNombreRemi3 = ViewBindings.findChildViewById(rootView, id);
      if (lblNombreRemi3 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new ItemListaRemitentesBinding((LinearLayout) rootView, cicleImageDep, lblCedulaRe,
          lblCelularRemi, lblCorp, lblFechaReg, lblNombreRemi, lblNombreRemi3);
    }
    // Example: a layout lacking only lblCorp fails the fourth lookup, so id is R.id.lblCorp and
    // its name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

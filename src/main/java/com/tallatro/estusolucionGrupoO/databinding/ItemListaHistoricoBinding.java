/*
 * Binds the item_lista_historico layout. inflate creates it, and bind looks up one CircleImageView
 * and four TextViews by id under its root. The private constructor then stores them as public
 * non-null fields. A lookup that comes back null ends bind with a NullPointerException naming that
 * id, so a returned instance always has every field set. getRoot exposes the LinearLayout root.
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

public final class ItemListaHistoricoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The lookup is typed to CircleImageView from the de.hdodenhof library, so the layout must
   * declare this view with that class.
   */
  @NonNull
  public final CircleImageView cicleImageDep;

  @NonNull
  public final TextView lblCantidadHistorico;

  @NonNull
  public final TextView lblDestinoHistorico;

  @NonNull
  public final TextView lblGuiaXOpe;

  @NonNull
  public final TextView lblTotalEnvioHs;

  private ItemListaHistoricoBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView cicleImageDep, @NonNull TextView lblCantidadHistorico,
      @NonNull TextView lblDestinoHistorico, @NonNull TextView lblGuiaXOpe,
      @NonNull TextView lblTotalEnvioHs) {
    this.rootView = rootView;
    this.cicleImageDep = cicleImageDep;
    this.lblCantidadHistorico = lblCantidadHistorico;
    this.lblDestinoHistorico = lblDestinoHistorico;
    this.lblGuiaXOpe = lblGuiaXOpe;
    this.lblTotalEnvioHs = lblTotalEnvioHs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListaHistoricoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the view is created detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListaHistoricoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false in this call even when the caller asked to attach. That way inflate returns
    // the item root rather than the parent, and addView below does the attaching.
    View root = inflater.inflate(R.layout.item_lista_historico, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListaHistoricoBinding bind(@NonNull View rootView) {
    int id;
    // Checks run on the image first, then the four labels. The first absent view breaks out of the
    // block with id still set to its id.
    missingId: {
      id = R.id.cicleImageDep;
      CircleImageView cicleImageDep = ViewBindings.findChildViewById(rootView, id);
      if (cicleImageDep == null) {
        break missingId;
      }

      id = R.id.lblCantidadHistorico;
      TextView lblCantidadHistorico = ViewBindings.findChildViewById(rootView, id);
      if (lblCantidadHistorico == null) {
        break missingId;
      }

      id = R.id.lblDestinoHistorico;
      TextView lblDestinoHistorico = ViewBindings.findChildViewById(rootView, id);
      if (lblDestinoHistorico == null) {
        break missingId;
      }

      id = R.id.lblGuiaXOpe;
      TextView lblGuiaXOpe = ViewBindings.findChildViewById(rootView, id);
      if (lblGuiaXOpe == null) {
        break missingId;
      }

      id = R.id.lblTotalEnvioHs;
      TextView lblTotalEnvioHs = ViewBindings.findChildViewById(rootView, id);
      if (lblTotalEnvioHs == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout.
      return new ItemListaHistoricoBinding((LinearLayout) rootView, cicleImageDep,
          lblCantidadHistorico, lblDestinoHistorico, lblGuiaXOpe, lblTotalEnvioHs);
    }
    // Builds the message from the resource name of the id left by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

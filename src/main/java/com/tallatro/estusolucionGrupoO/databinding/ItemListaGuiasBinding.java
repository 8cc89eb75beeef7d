/*
 * Holds typed references to the views of the item_lista_guias layout, so callers avoid repeated id
 * lookups. Either inflate overload creates the layout and hands its root to bind. bind finds
 * eleven TextViews by id under that root and stops at the first one that is absent. Only when all
 * eleven are found does the private constructor run, so every public field of an instance is
 * non-null. getRoot returns the LinearLayout root so the caller can place it in a container.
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

public final class ItemListaGuiasBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts it to LinearLayout, so a root of any other type fails there
   * with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtDescripcionG;

  @NonNull
  public final TextView txtDestinatario;

  @NonNull
  public final TextView txtDireccionG;

  @NonNull
  public final TextView txtGuia;

  @NonNull
  public final TextView txtPesoP;

  @NonNull
  public final TextView txtValor;

  @NonNull
  public final TextView txtViewDest;

  @NonNull
  public final TextView txtViewDir;

  @NonNull
  public final TextView txtViewGuia;

  @NonNull
  public final TextView txtViewPrd;

  @NonNull
  public final TextView txtViewValor;

  /**
   * Private, so instances come only from bind, after every view has been found. It stores the
   * references as given, without checks.
   */
  private ItemListaGuiasBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtDescripcionG, @NonNull TextView txtDestinatario,
      @NonNull TextView txtDireccionG, @NonNull TextView txtGuia, @NonNull TextView txtPesoP,
      @NonNull TextView txtValor, @NonNull TextView txtViewDest, @NonNull TextView txtViewDir,
      @NonNull TextView txtViewGuia, @NonNull TextView txtViewPrd, @NonNull TextView txtViewValor) {
    this.rootView = rootView;
    this.txtDescripcionG = txtDescripcionG;
    this.txtDestinatario = txtDestinatario;
    this.txtDireccionG = txtDireccionG;
    this.txtGuia = txtGuia;
    this.txtPesoP = txtPesoP;
    this.txtValor = txtValor;
    this.txtViewDest = txtViewDest;
    this.txtViewDir = txtViewDir;
    this.txtViewGuia = txtViewGuia;
    this.txtViewPrd = txtViewPrd;
    this.txtViewValor = txtViewValor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListaGuiasBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListaGuiasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so inflation can build layout params for the root. Attach is false
    // here and done by hand below, so the value bound is the item root itself, not the parent that
    // inflate returns when it attaches.
    View root = inflater.inflate(R.layout.item_lista_guias, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListaGuiasBinding bind(@NonNull View rootView) {
    // id is declared outside the block and set before each lookup, so after a break it still holds
    // the id of the view that was absent.
    int id;
    // Lookups run in field order. The first null breaks out of the labeled block and skips the
    // rest, so one bind call reports only one missing id even when several views are absent.
    missingId: {
      id = R.id.txtDescripcionG;
      TextView txtDescripcionG = ViewBindings.findChildViewById(rootView, id);
      if (txtDescripcionG == null) {
        break missingId;
      }

      id = R.id.txtDestinatario;
      TextView txtDestinatario = ViewBindings.findChildViewById(rootView, id);
      if (txtDestinatario == null) {
        break missingId;
      }

      id = R.id.txtDireccionG;
      TextView txtDireccionG = ViewBindings.findChildViewById(rootView, id);
      if (txtDireccionG == null) {
        break missingId;
      }

      id = R.id.txtGuia;
      TextView txtGuia = ViewBindings.findChildViewById(rootView, id);
      if (txtGuia == null) {
        break missingId;
      }

      id = R.id.txtPesoP;
      TextView txtPesoP = ViewBindings.findChildViewById(rootView, id);
      if (txtPesoP == null) {
        break missingId;
      }

      id = R.id.txtValor;
      TextView txtValor = ViewBindings.findChildViewById(rootView, id);
      if (txtValor == null) {
        break missingId;
      }

      id = R.id.txtViewDest;
      TextView txtViewDest = ViewBindings.findChildViewById(rootView, id);
      if (txtViewDest == null) {
        break missingId;
      }

      id = R.id.txtViewDir;
      TextView txtViewDir = ViewBindings.findChildViewById(rootView, id);
      if (txtViewDir == null) {
        break missingId;
      }

      id = R.id.txtViewGuia;
      TextView txtViewGuia = ViewBindings.findChildViewById(rootView, id);
      if (txtViewGuia == null) {
        break missingId;
      }

      id = R.id.txtViewPrd;
      TextView txtViewPrd = ViewBindings.findChildViewById(rootView, id);
      if (txtViewPrd == null) {
        break missingId;
      }

      id = R.id.txtViewValor;
      TextView txtViewValor = ViewBindings.findChildViewById(rootView, id);
      if (txtViewValor == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed.
      return new ItemListaGuiasBinding((LinearLayout) rootView, txtDescripcionG, txtDestinatario,
          txtDireccionG, txtGuia, txtPesoP, txtValor, txtViewDest, txtViewDir, txtViewGuia,
          txtViewPrd, txtViewValor);
    }
    // Example: if txtGuia is absent, the break leaves id at R.id.txtGuia. The exception text then
    // ends with that id's resource name, in the form package:id/txtGuia.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

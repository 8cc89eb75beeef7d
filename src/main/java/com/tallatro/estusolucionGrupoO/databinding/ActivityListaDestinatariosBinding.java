/*
 * Binds the activity_lista_destinatarios layout to typed fields. inflate builds the tree from the
 * layout and hands the root to bind. bind fetches btnNuevoDest, etDestinario, lstDestinarios,
 * textViewD and the toolbar by id, in that order. The first lookup that returns null aborts with a
 * NullPointerException naming that id. Otherwise the views are stored and getRoot returns the
 * RelativeLayout at the top.
 */
package com.tallatro.estusolucionGrupoO.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallatro.estusolucionGrupoO.R;
import com.github.clans.fab.FloatingActionButton;

public final class ActivityListaDestinatariosBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton btnNuevoDest;

  @NonNull
  public final EditText etDestinario;

  @NonNull
  public final ListView lstDestinarios;

  @NonNull
  public final TextView textViewD;

  /**
   * A nested binding built from the toolbar view, so its children are reached through it rather
   * than through this class.
   */
  @NonNull
  public final ToolBarBinding toolbar;

  private ActivityListaDestinatariosBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton btnNuevoDest, @NonNull EditText etDestinario,
      @NonNull ListView lstDestinarios, @NonNull TextView textViewD, @NonNull ToolBarBinding toolbar) {
    this.rootView = rootView;
    this.btnNuevoDest = btnNuevoDest;
    this.etDestinario = etDestinario;
    this.lstDestinarios = lstDestinarios;
    this.textViewD = textViewD;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListaDestinatariosBinding inflate(@NonNull LayoutInflater inflater) {
    // This shorthand neither attaches the root nor gives the inflater a parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListaDestinatariosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the new root, not the parent. Attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.activity_lista_destinatarios, parent, false);
    if (attachToParent) {
      // Passing true with a null parent fails here, because parent is used without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListaDestinatariosBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.btnNuevoDest;
      FloatingActionButton btnNuevoDest = ViewBindings.findChildViewById(rootView, id);
      if (btnNuevoDest == null) {
        break missingId;
      }

      id = R.id.etDestinario;
      EditText etDestinario = ViewBindings.findChildViewById(rootView, id);
      if (etDestinario == null) {
        break missingId;
      }

      id = R.id.lstDestinarios;
      ListView lstDestinarios = ViewBindings.findChildViewById(rootView, id);
      if (lstDestinarios == null) {
        break missingId;
      }

      id = R.id.textViewD;
      TextView textViewD = ViewBindings.findChildViewById(rootView, id);
      if (textViewD == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the toolbar view is known to be non-null.
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      // The cast assumes the layout's root element is a RelativeLayout; a different type throws
      // ClassCastException.
      return new ActivityListaDestinatariosBinding((RelativeLayout) rootView, btnNuevoDest,
          etDestinario, lstDestinarios, textViewD, binding_toolbar);
    }
    // getResourceName gives the package:id/entry form of the failed id. For example, a missing
    // lstDestinarios is reported by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

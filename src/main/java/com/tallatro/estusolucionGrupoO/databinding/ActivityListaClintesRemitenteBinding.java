/*
 * Binds the activity_lista_clintes_remitente layout to typed fields. inflate builds the view tree
 * and passes its root to bind. bind looks up each required child by id in a fixed order and stores
 * it, and getRoot returns the top RelativeLayout. The first lookup that finds nothing stops the
 * chain and throws a NullPointerException naming that id, so bind either returns a fully filled
 * binding or none.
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

public final class ActivityListaClintesRemitenteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton btnNuevoCli;

  @NonNull
  public final EditText etRemitente;

  @NonNull
  public final ListView lstClientesRemitemte;

  @NonNull
  public final TextView textView3;

  /**
   * The toolbar is held as its own binding rather than a bare View, so callers reach its children
   * through this field.
   */
  @NonNull
  public final ToolBarBinding toolbar;

  private ActivityListaClintesRemitenteBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton btnNuevoCli, @NonNull EditText etRemitente,
      @NonNull ListView lstClientesRemitemte, @NonNull TextView textView3,
      @NonNull ToolBarBinding toolbar) {
    this.rootView = rootView;
    this.btnNuevoCli = btnNuevoCli;
    this.etRemitente = etRemitente;
    this.lstClientesRemitemte = lstClientesRemitemte;
    this.textView3 = textView3;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListaClintesRemitenteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListaClintesRemitenteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, because LayoutInflater would otherwise return the
    // parent, and bind needs the new root. The parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_lista_clintes_remitente, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListaClintesRemitenteBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.btnNuevoCli;
      FloatingActionButton btnNuevoCli = ViewBindings.findChildViewById(rootView, id);
      if (btnNuevoCli == null) {
        break missingId;
      }

      id = R.id.etRemitente;
      EditText etRemitente = ViewBindings.findChildViewById(rootView, id);
      if (etRemitente == null) {
        break missingId;
      }

      id = R.id.lstClientesRemitemte;
      ListView lstClientesRemitemte = ViewBindings.findChildViewById(rootView, id);
      if (lstClientesRemitemte == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The view found under R.id.toolbar is handed to ToolBarBinding.bind only after the null
      // check, so that call never receives null.
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      // The cast requires the layout's top element to be a RelativeLayout; any other root type
      // throws ClassCastException.
      return new ActivityListaClintesRemitenteBinding((RelativeLayout) rootView, btnNuevoCli,
          etRemitente, lstClientesRemitemte, textView3, binding_toolbar);
    }
    // This is reached only through a break, with id still holding the failed lookup. For example,
    // an absent etRemitente yields a resource name ending in id/etRemitente.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

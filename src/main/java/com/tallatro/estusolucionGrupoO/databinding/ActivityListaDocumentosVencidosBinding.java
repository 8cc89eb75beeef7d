/*
 * Binds the activity_lista_documentos_vencidos layout, whose root is a RelativeLayout. inflate
 * builds the tree and calls bind. bind resolves btnEnviarRespuestasPesv, itemsPreguntasPesv and
 * the toolbar by id, in that order. The first one not found ends the lookup with a
 * NullPointerException carrying that id's resource name. Otherwise all three are stored and the
 * binding is returned.
 */
package com.tallatro.estusolucionGrupoO.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallatro.estusolucionGrupoO.R;

public final class ActivityListaDocumentosVencidosBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnEnviarRespuestasPesv;

  @NonNull
  public final ListView itemsPreguntasPesv;

  /**
   * The toolbar is held as a ToolBarBinding, so its inner views are reached through this field.
   */
  @NonNull
  public final ToolBarBinding toolbar;

  private ActivityListaDocumentosVencidosBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnEnviarRespuestasPesv, @NonNull ListView itemsPreguntasPesv,
      @NonNull ToolBarBinding toolbar) {
    this.rootView = rootView;
    this.btnEnviarRespuestasPesv = btnEnviarRespuestasPesv;
    this.itemsPreguntasPesv = itemsPreguntasPesv;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListaDocumentosVencidosBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as inflating with no parent and no attaching; the root is left detached for
    // the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListaDocumentosVencidosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root, which bind needs.
    // Attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_lista_documentos_vencidos, parent, false);
    if (attachToParent) {
      // addView on parent means attachToParent must only be true when a parent is given.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListaDocumentosVencidosBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.btnEnviarRespuestasPesv;
      Button btnEnviarRespuestasPesv = ViewBindings.findChildViewById(rootView, id);
      if (btnEnviarRespuestasPesv == null) {
        break missingId;
      }

      id = R.id.itemsPreguntasPesv;
      ListView itemsPreguntasPesv = ViewBindings.findChildViewById(rootView, id);
      if (itemsPreguntasPesv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // ToolBarBinding.bind gets the toolbar view only after it has passed the null check.
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      // The cast needs a RelativeLayout root; a layout whose top element is of another type throws
      // ClassCastException.
      return new ActivityListaDocumentosVencidosBinding((RelativeLayout) rootView,
          btnEnviarRespuestasPesv, itemsPreguntasPesv, binding_toolbar);
    }
    // id names whichever lookup broke out. If the button exists but the list does not, the message
    // names itemsPreguntasPesv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

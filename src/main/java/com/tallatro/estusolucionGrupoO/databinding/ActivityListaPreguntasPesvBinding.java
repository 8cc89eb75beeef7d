/*
 * Binds the activity_lista_preguntas_pesv layout, which has six required children under a
 * RelativeLayout root: a button, an image, a list, a LinearLayout, an included toolbar and a text
 * view. inflate builds the tree, optionally attaches it, and hands the root to bind. bind checks
 * the children one at a time in the order they are declared. A single missing child aborts
 * construction with an exception naming it, so a binding either has every reference set or does
 * not exist.
 */
package com.tallatro.estusolucionGrupoO.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallatro.estusolucionGrupoO.R;

public final class ActivityListaPreguntasPesvBinding implements ViewBinding {
  /**
   * The root cast to RelativeLayout in bind and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnEnviarRespuestasPesv;

  @NonNull
  public final ImageView imgCarro;

  @NonNull
  public final ListView itemsPreguntasPesv;

  /**
   * A container view inside the layout, held as LinearLayout; it is looked up by its own id, so it
   * does not need to be the root.
   */
  @NonNull
  public final LinearLayout lcarro;

  /**
   * Nested binding for the included toolbar rather than the raw view.
   */
  @NonNull
  public final ToolBarBinding toolbar;

  @NonNull
  public final TextView txtCarro;

  private ActivityListaPreguntasPesvBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnEnviarRespuestasPesv, @NonNull ImageView imgCarro,
      @NonNull ListView itemsPreguntasPesv, @NonNull LinearLayout lcarro,
      @NonNull ToolBarBinding toolbar, @NonNull TextView txtCarro) {
    this.rootView = rootView;
    this.btnEnviarRespuestasPesv = btnEnviarRespuestasPesv;
    this.imgCarro = imgCarro;
    this.itemsPreguntasPesv = itemsPreguntasPesv;
    this.lcarro = lcarro;
    this.toolbar = toolbar;
    this.txtCarro = txtCarro;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListaPreguntasPesvBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the tree is neither given container layout params nor
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListaPreguntasPesvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new root itself; attaching is done separately
    // so bind still gets the right view. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_lista_preguntas_pesv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListaPreguntasPesvBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below.
    int id;
    missingId: {
      id = R.id.btnEnviarRespuestasPesv;
      Button btnEnviarRespuestasPesv = ViewBindings.findChildViewById(rootView, id);
      if (btnEnviarRespuestasPesv == null) {
        break missingId;
      }

      id = R.id.imgCarro;
      ImageView imgCarro = ViewBindings.findChildViewById(rootView, id);
      if (imgCarro == null) {
        break missingId;
      }

      id = R.id.itemsPreguntasPesv;
      ListView itemsPreguntasPesv = ViewBindings.findChildViewById(rootView, id);
      if (itemsPreguntasPesv == null) {
        break missingId;
      }

      id = R.id.lcarro;
      LinearLayout lcarro = ViewBindings.findChildViewById(rootView, id);
      if (lcarro == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar binding is built before txtCarro is checked. If txtCarro then turns out to be
      // missing, this binding is discarded and the method throws.
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      id = R.id.txtCarro;
      TextView txtCarro = ViewBindings.findChildViewById(rootView, id);
      if (txtCarro == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. A root that is not a RelativeLayout throws
      // ClassCastException here.
      return new ActivityListaPreguntasPesvBinding((RelativeLayout) rootView,
          btnEnviarRespuestasPesv, imgCarro, itemsPreguntasPesv, lcarro, binding_toolbar, txtCarro);
    }
    // id holds the lookup that failed, giving e.g. "com.tallatro.estusolucionGrupoO:id/imgCarro".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

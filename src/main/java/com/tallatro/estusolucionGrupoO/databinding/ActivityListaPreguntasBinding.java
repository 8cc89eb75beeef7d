/*
 * Binds the activity_lista_preguntas layout: a button, a list and an included toolbar under a
 * RelativeLayout root. The inflate overloads create the tree and delegate to bind; bind can also
 * take a root inflated elsewhere. bind looks up the button, then the list, then the toolbar, and
 * builds the binding only if all three exist. Otherwise it throws with the resource name of the
 * first id that was not found.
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

public final class ActivityListaPreguntasBinding implements ViewBinding {
  /**
   * RelativeLayout because bind casts the root to that class; getRoot exposes it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnEnviarRespuestas;

  @NonNull
  public final ListView itemsPreguntas;

  /**
   * Binding for the included toolbar, created from the view under R.id.toolbar.
   */
  @NonNull
  public final ToolBarBinding toolbar;

  private ActivityListaPreguntasBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnEnviarRespuestas, @NonNull ListView itemsPreguntas,
      @NonNull ToolBarBinding toolbar) {
    this.rootView = rootView;
    this.btnEnviarRespuestas = btnEnviarRespuestas;
    this.itemsPreguntas = itemsPreguntas;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListaPreguntasBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListaPreguntasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument makes inflate return the inflated root, not the parent, so it can be
    // handed to bind. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_lista_preguntas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListaPreguntasBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below.
    int id;
    missingId: {
      id = R.id.btnEnviarRespuestas;
      Button btnEnviarRespuestas = ViewBindings.findChildViewById(rootView, id);
      if (btnEnviarRespuestas == null) {
        break missingId;
      }

      id = R.id.itemsPreguntas;
      ListView itemsPreguntas = ViewBindings.findChildViewById(rootView, id);
      if (itemsPreguntas == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      // Every argument here has passed its null check, so the constructed fields are non-null. A
      // root that is not a RelativeLayout fails at this cast.
      return new ActivityListaPreguntasBinding((RelativeLayout) rootView, btnEnviarRespuestas,
          itemsPreguntas, binding_toolbar);
    }
    // Reached only through a break, so id holds the first lookup that failed. A root lacking
    // itemsPreguntas, for example, gives "Missing required view with ID:
    // com.tallatro.estusolucionGrupoO:id/itemsPreguntas".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

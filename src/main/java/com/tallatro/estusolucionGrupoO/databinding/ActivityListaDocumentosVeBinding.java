/*
 * Binds the activity_lista_documentos_ve layout. inflate builds it under a LinearLayout root, and
 * bind looks up lstDocumentosVe and then the toolbar, wrapping the toolbar in its own
 * ToolBarBinding. If either lookup returns null, bind throws a NullPointerException naming the id
 * instead of returning a binding.
 */
package com.tallatro.estusolucionGrupoO.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallatro.estusolucionGrupoO.R;

public final class ActivityListaDocumentosVeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lstDocumentosVe;

  /**
   * Exposes the toolbar's child views through a nested binding rather than a raw View.
   */
  @NonNull
  public final ToolBarBinding toolbar;

  private ActivityListaDocumentosVeBinding(@NonNull LinearLayout rootView,
      @NonNull ListView lstDocumentosVe, @NonNull ToolBarBinding toolbar) {
    this.rootView = rootView;
    this.lstDocumentosVe = lstDocumentosVe;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListaDocumentosVeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListaDocumentosVeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the inflated root; with true the inflater would hand back
    // the parent.
    View root = inflater.inflate(R.layout.activity_lista_documentos_ve, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListaDocumentosVeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.lstDocumentosVe;
      ListView lstDocumentosVe = ViewBindings.findChildViewById(rootView, id);
      if (lstDocumentosVe == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar view has been null-checked before it is handed to ToolBarBinding.bind.
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      // The cast throws ClassCastException unless the layout's top element is a LinearLayout.
      return new ActivityListaDocumentosVeBinding((LinearLayout) rootView, lstDocumentosVe,
          binding_toolbar);
    }
    // id still holds the lookup that failed: R.id.lstDocumentosVe if the list was absent,
    // R.id.toolbar if only the toolbar was.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

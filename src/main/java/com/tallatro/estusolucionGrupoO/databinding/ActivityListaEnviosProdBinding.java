/*
 * Binds the activity_lista_envios_prod layout under a LinearLayout root. inflate builds the tree
 * and hands it to bind. bind looks up etEnviosProd, lstEnviosProd, textView5 and the toolbar by
 * id, in that order. A null at any step jumps past the constructor to a NullPointerException
 * naming that id. Otherwise the views, with the toolbar wrapped in its own binding, are stored for
 * callers.
 */
package com.tallatro.estusolucionGrupoO.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallatro.estusolucionGrupoO.R;

public final class ActivityListaEnviosProdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etEnviosProd;

  @NonNull
  public final ListView lstEnviosProd;

  @NonNull
  public final TextView textView5;

  /**
   * A nested binding over the toolbar view, so callers reach its children through it.
   */
  @NonNull
  public final ToolBarBinding toolbar;

  private ActivityListaEnviosProdBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etEnviosProd, @NonNull ListView lstEnviosProd,
      @NonNull TextView textView5, @NonNull ToolBarBinding toolbar) {
    this.rootView = rootView;
    this.etEnviosProd = etEnviosProd;
    this.lstEnviosProd = lstEnviosProd;
    this.textView5 = textView5;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListaEnviosProdBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListaEnviosProdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return this layout's root rather than the parent
    // passed in.
    View root = inflater.inflate(R.layout.activity_lista_envios_prod, parent, false);
    if (attachToParent) {
      // This relies on parent being non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListaEnviosProdBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.etEnviosProd;
      EditText etEnviosProd = ViewBindings.findChildViewById(rootView, id);
      if (etEnviosProd == null) {
        break missingId;
      }

      id = R.id.lstEnviosProd;
      ListView lstEnviosProd = ViewBindings.findChildViewById(rootView, id);
      if (lstEnviosProd == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Reached only once the toolbar view is non-null, so ToolBarBinding.bind is never given
      // null.
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      // The cast requires the layout's top element to be a LinearLayout, or ClassCastException is
      // thrown.
      return new ActivityListaEnviosProdBinding((LinearLayout) rootView, etEnviosProd,
          lstEnviosProd, textView5, binding_toolbar);
    }
    // id holds the lookup that failed. For example, a missing textView5 is reported by its
    // package:id/textView5 resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

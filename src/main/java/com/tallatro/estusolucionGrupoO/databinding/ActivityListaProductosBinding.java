/*
 * Binds the activity_lista_productos layout: an editable text field, a list, a text view and an
 * included toolbar under a LinearLayout root. Both inflate overloads end in bind, which can also
 * take an already inflated root. bind looks each child up in a fixed order, records the id being
 * checked before each lookup, and stops at the first absence. The result is either a binding with
 * all four references set, or an exception carrying the resource name of the missing id.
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

public final class ActivityListaProductosBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etEnviosProd;

  @NonNull
  public final ListView lstEnviosProd;

  @NonNull
  public final TextView textView5;

  /**
   * Binding object for the included toolbar, not a plain View, built from the view under
   * R.id.toolbar.
   */
  @NonNull
  public final ToolBarBinding toolbar;

  private ActivityListaProductosBinding(@NonNull LinearLayout rootView,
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
  public static ActivityListaProductosBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListaProductosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's root rather than the parent.
    // Attaching, when asked for, follows, and it needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_lista_productos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListaProductosBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below.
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
      // Only the toolbar is wrapped in a binding; the other children are stored as found.
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      // Each reference passed here was checked for null above. The root must be a LinearLayout, or
      // this cast throws.
      return new ActivityListaProductosBinding((LinearLayout) rootView, etEnviosProd, lstEnviosProd,
          textView5, binding_toolbar);
    }
    // Reports only the first missing view, e.g. "com.tallatro.estusolucionGrupoO:id/etEnviosProd"
    // when etEnviosProd is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

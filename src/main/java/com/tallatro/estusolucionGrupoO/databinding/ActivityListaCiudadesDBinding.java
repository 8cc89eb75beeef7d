/*
 * Wraps an inflated activity_lista_ciudades_d layout in typed references to an EditText, a
 * ListView, a TextView and a nested ToolBarBinding, all required. Both inflate overloads inflate
 * the layout and pass the root to bind, which finds each id in order and builds the instance only
 * after all four are found. The first missing id ends the call with a NullPointerException naming
 * that id.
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

public final class ActivityListaCiudadesDBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCiudadDe;

  /**
   * The ListView is exposed as-is, and no adapter is set here, so whoever uses the binding must
   * supply one before rows can appear.
   */
  @NonNull
  public final ListView lstCiudadDest;

  /**
   * textView5 and toolbar use the same R.id constants as other layouts. Ids are app-wide, so the
   * lookup still only searches beneath this binding's root.
   */
  @NonNull
  public final TextView textView5;

  @NonNull
  public final ToolBarBinding toolbar;

  private ActivityListaCiudadesDBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etCiudadDe, @NonNull ListView lstCiudadDest, @NonNull TextView textView5,
      @NonNull ToolBarBinding toolbar) {
    this.rootView = rootView;
    this.etCiudadDe = etCiudadDe;
    this.lstCiudadDest = lstCiudadDest;
    this.textView5 = textView5;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListaCiudadesDBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListaCiudadesDBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root, which bind needs. A non-null
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_lista_ciudades_d, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListaCiudadesDBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so after a break it still holds the id that returned null.
    missingId: {
      id = R.id.etCiudadDe;
      EditText etCiudadDe = ViewBindings.findChildViewById(rootView, id);
      if (etCiudadDe == null) {
        break missingId;
      }

      id = R.id.lstCiudadDest;
      ListView lstCiudadDest = ViewBindings.findChildViewById(rootView, id);
      if (lstCiudadDest == null) {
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
      // The toolbar view is wrapped only after its null check passes. Anything ToolBarBinding.bind
      // throws propagates out of this method.
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityListaCiudadesDBinding((LinearLayout) rootView, etCiudadDe, lstCiudadDest,
          textView5, binding_toolbar);
    }
    // getResourceName turns the failing numeric id into its name, so the message shows, for
    // example, a name ending in id/etCiudadDe instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

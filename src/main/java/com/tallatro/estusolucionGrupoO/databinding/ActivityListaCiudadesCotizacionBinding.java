/*
 * Wraps an inflated activity_lista_ciudades_cotizacion layout in typed references to an EditText,
 * a ListView, a TextView and a nested ToolBarBinding, all required. Both inflate overloads inflate
 * the layout and pass the root to bind, which finds each id in order and builds the instance only
 * after all four are found. A missing id ends the call with a NullPointerException carrying that
 * id's resource name.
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

public final class ActivityListaCiudadesCotizacionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCiudadCo;

  /**
   * The ListView is exposed as-is, and no adapter is set here, so whoever uses the binding must
   * supply one before rows can appear.
   */
  @NonNull
  public final ListView lstCiudadCo;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final ToolBarBinding toolbar;

  private ActivityListaCiudadesCotizacionBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etCiudadCo, @NonNull ListView lstCiudadCo, @NonNull TextView textView5,
      @NonNull ToolBarBinding toolbar) {
    this.rootView = rootView;
    this.etCiudadCo = etCiudadCo;
    this.lstCiudadCo = lstCiudadCo;
    this.textView5 = textView5;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListaCiudadesCotizacionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListaCiudadesCotizacionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root, which bind needs. A non-null
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_lista_ciudades_cotizacion, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListaCiudadesCotizacionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each assignment to id happens before its lookup, so a break leaves id naming exactly the
    // view that was not found.
    missingId: {
      id = R.id.etCiudadCo;
      EditText etCiudadCo = ViewBindings.findChildViewById(rootView, id);
      if (etCiudadCo == null) {
        break missingId;
      }

      id = R.id.lstCiudadCo;
      ListView lstCiudadCo = ViewBindings.findChildViewById(rootView, id);
      if (lstCiudadCo == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      // R.id.toolbar is one app-wide constant, so the same value serves the toolbar lookup in each
      // layout that uses that id.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityListaCiudadesCotizacionBinding((LinearLayout) rootView, etCiudadCo,
          lstCiudadCo, textView5, binding_toolbar);
    }
    // getResourceName maps the failing numeric id to its name. A missing lstCiudadCo, for example,
    // is reported by a name ending in id/lstCiudadCo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

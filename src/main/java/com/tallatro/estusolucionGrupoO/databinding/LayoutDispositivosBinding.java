/*
 * Binds the layout_dispositivos layout, whose LinearLayout root holds a ListView and a TextView.
 * inflate creates the views and passes the root to bind. bind looks up both children and returns a
 * holder only when both exist; otherwise it throws, naming the missing ID.
 */
package com.tallatro.estusolucionGrupoO.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallatro.estusolucionGrupoO.R;

public final class LayoutDispositivosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listDispositivos;

  @NonNull
  public final TextView textView5;

  private LayoutDispositivosBinding(@NonNull LinearLayout rootView,
      @NonNull ListView listDispositivos, @NonNull TextView textView5) {
    this.rootView = rootView;
    this.listDispositivos = listDispositivos;
    this.textView5 = textView5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDispositivosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDispositivosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. When attachToParent is true, the root is added
    // to parent afterward, so parent must be non-null.
    View root = inflater.inflate(R.layout.layout_dispositivos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDispositivosBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The list is checked before textView5, so if both are absent the error names
    // list_dispositivos.
    missingId: {
      id = R.id.list_dispositivos;
      ListView listDispositivos = ViewBindings.findChildViewById(rootView, id);
      if (listDispositivos == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      // The root is cast without a check, so a view of another type fails here with
      // ClassCastException.
      return new LayoutDispositivosBinding((LinearLayout) rootView, listDispositivos, textView5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

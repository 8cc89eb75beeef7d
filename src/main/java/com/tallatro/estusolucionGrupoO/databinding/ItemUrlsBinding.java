/*
 * Binds the item_urls layout, a LinearLayout root holding one TextView, lblColegio. inflate builds
 * the tree and passes its root to bind, which throws a NullPointerException naming the id if that
 * view is absent.
 */
package com.tallatro.estusolucionGrupoO.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallatro.estusolucionGrupoO.R;

public final class ItemUrlsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lblColegio;

  private ItemUrlsBinding(@NonNull LinearLayout rootView, @NonNull TextView lblColegio) {
    this.rootView = rootView;
    this.lblColegio = lblColegio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUrlsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUrlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so root is the item itself; a true flag below needs a non-null parent.
    View root = inflater.inflate(R.layout.item_urls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUrlsBinding bind(@NonNull View rootView) {
    // With a single view no labeled block is needed, so a failed check throws right away.
    int id = R.id.lblColegio;
    TextView lblColegio = ViewBindings.findChildViewById(rootView, id);
    if (lblColegio == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast fails with ClassCastException if the root is not a LinearLayout.
    return new ItemUrlsBinding((LinearLayout) rootView, lblColegio);
  }
}

/*
 * Exposes the tool_bar layout through an androidx Toolbar root that contains a title TextView and
 * a ProgressBar. inflate produces the tree and hands it to bind. bind finds both children by ID,
 * so a successful binding always carries non-null references, and a missing one ends in an
 * exception that names its ID.
 */
package com.tallatro.estusolucionGrupoO.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallatro.estusolucionGrupoO.R;

public final class ToolBarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final TextView lblTextoToolbar;

  @NonNull
  public final ProgressBar progress;

  private ToolBarBinding(@NonNull Toolbar rootView, @NonNull TextView lblTextoToolbar,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.lblTextoToolbar = lblTextoToolbar;
    this.progress = progress;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The attach flag passed to the inflater is always false. attachToParent is applied manually
    // next and needs a non-null parent when true.
    View root = inflater.inflate(R.layout.tool_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The label is looked up first, so it is the one named when both views are missing.
    missingId: {
      id = R.id.lblTextoToolbar;
      TextView lblTextoToolbar = ViewBindings.findChildViewById(rootView, id);
      if (lblTextoToolbar == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The root must be the androidx Toolbar class; a platform android.widget.Toolbar or any
      // other view type fails this cast.
      return new ToolBarBinding((Toolbar) rootView, lblTextoToolbar, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_brujula layout to typed references for an image view, two text views and the
 * toolbar. inflate builds the tree and hands its root to bind. bind finds each view by ID, wraps
 * the toolbar in its own binding and casts the root to RelativeLayout. Every instance comes from
 * bind, so no field is null.
 */
package com.tallatro.estusolucionGrupoO.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallatro.estusolucionGrupoO.R;

public final class ActivityBrujulaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The image view, as opposed to the two TextView fields below, which share a type and are told
   * apart only by their IDs in the layout.
   */
  @NonNull
  public final ImageView imgBrujula;

  @NonNull
  public final TextView lblGrados;

  @NonNull
  public final TextView lblOrientacion;

  /**
   * Nested binding for the toolbar, so the views inside it are reached through this field rather
   * than looked up again.
   */
  @NonNull
  public final ToolBarBinding toolbar;

  /**
   * Only bind calls this, and lblGrados and lblOrientacion are both TextViews, so swapping them in
   * either place compiles and binds each to the other's view.
   */
  private ActivityBrujulaBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgBrujula,
      @NonNull TextView lblGrados, @NonNull TextView lblOrientacion,
      @NonNull ToolBarBinding toolbar) {
    this.rootView = rootView;
    this.imgBrujula = imgBrujula;
    this.lblGrados = lblGrados;
    this.lblOrientacion = lblOrientacion;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrujulaBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as no parent and false: the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrujulaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the returned View is the layout's root. The parent, when
    // present, only supplies layout params, and addView attaches the root separately.
    View root = inflater.inflate(R.layout.activity_brujula, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrujulaBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Each break leaves id set to the ID that was not found, which the code after the block turns
    // into the error message.
    missingId: {
      id = R.id.imgBrujula;
      ImageView imgBrujula = ViewBindings.findChildViewById(rootView, id);
      if (imgBrujula == null) {
        break missingId;
      }

      id = R.id.lblGrados;
      TextView lblGrados = ViewBindings.findChildViewById(rootView, id);
      if (lblGrados == null) {
        break missingId;
      }

      id = R.id.lblOrientacion;
      TextView lblOrientacion = ViewBindings.findChildViewById(rootView, id);
      if (lblOrientacion == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Exceptions thrown while binding the nested toolbar propagate out of this bind unchanged.
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ActivityBrujulaBinding((RelativeLayout) rootView, imgBrujula, lblGrados,
          lblOrientacion, binding_toolbar);
    }
    // The full resource name of the missing ID goes into the message, for example one ending in
    // id/lblGrados.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_lista_envios layout, which exposes no child views. inflate builds the tree
 * and bind simply wraps its ConstraintLayout root for getRoot.
 */
package com.tallatro.estusolucionGrupoO.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tallatro.estusolucionGrupoO.R;

public final class ActivityListaEnviosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityListaEnviosBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListaEnviosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListaEnviosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the new root rather than the parent; attaching is done by
    // addView.
    View root = inflater.inflate(R.layout.activity_lista_envios, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListaEnviosBinding bind(@NonNull View rootView) {
    // With no child lookups, this is the only check in bind; a null root throws with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a ConstraintLayout.
    return new ActivityListaEnviosBinding((ConstraintLayout) rootView);
  }
}

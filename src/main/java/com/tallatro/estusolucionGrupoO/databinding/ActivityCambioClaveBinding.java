/*
 * Binds the activity_cambio_clave layout to typed view references. inflate builds the tree and
 * hands its root to bind. bind resolves a button, two Material text inputs with their enclosing
 * TextInputLayouts, a plain EditText, an image view and a toolbar. The toolbar is stored under
 * toolbarRes as a nested binding. bind casts the root to RelativeLayout and stops at the first
 * view it cannot find. Fields are set once through the private constructor, which only bind calls.
 */
package com.tallatro.estusolucionGrupoO.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallatro.estusolucionGrupoO.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityCambioClaveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnResetear;

  /**
   * Each TextInputEditText is paired with a separate TextInputLayout field. Both are looked up by
   * their own IDs, so the layout must give the inner field and its outer layout distinct IDs.
   */
  @NonNull
  public final TextInputEditText etClaveConfi;

  @NonNull
  public final TextInputLayout etClaveConfiLayout;

  @NonNull
  public final TextInputEditText etClaveNue;

  @NonNull
  public final TextInputLayout etClaveNueLayout;

  /**
   * A plain EditText, unlike the two TextInputEditText fields, so it has no TextInputLayout
   * counterpart here.
   */
  @NonNull
  public final EditText etToken;

  @NonNull
  public final ImageView imageView;

  /**
   * The toolbar's ID here is toolbarRes, not toolbar, so this field and the lookup in bind use
   * that name. It holds the nested binding rather than the raw View.
   */
  @NonNull
  public final ToolBarBinding toolbarRes;

  /**
   * The two TextInputEditText and two TextInputLayout parameters alternate in pairs. Swapping
   * either pair here or in bind's call compiles and binds each field to the other field's view.
   */
  private ActivityCambioClaveBinding(@NonNull RelativeLayout rootView, @NonNull Button btnResetear,
      @NonNull TextInputEditText etClaveConfi, @NonNull TextInputLayout etClaveConfiLayout,
      @NonNull TextInputEditText etClaveNue, @NonNull TextInputLayout etClaveNueLayout,
      @NonNull EditText etToken, @NonNull ImageView imageView,
      @NonNull ToolBarBinding toolbarRes) {
    this.rootView = rootView;
    this.btnResetear = btnResetear;
    this.etClaveConfi = etClaveConfi;
    this.etClaveConfiLayout = etClaveConfiLayout;
    this.etClaveNue = etClaveNue;
    this.etClaveNueLayout = etClaveNueLayout;
    this.etToken = etToken;
    this.imageView = imageView;
    this.toolbarRes = toolbarRes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCambioClaveBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as no parent and false, leaving the inflated root detached from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCambioClaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned View is this layout's root, which bind needs. The
    // parent, if any, only supplies layout params, and attaching happens in the addView below.
    View root = inflater.inflate(R.layout.activity_cambio_clave, parent, false);
    if (attachToParent) {
      // NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCambioClaveBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out with id still holding the missing ID. A complete run returns from
    // inside the block.
    missingId: {
      id = R.id.btnResetear;
      Button btnResetear = ViewBindings.findChildViewById(rootView, id);
      if (btnResetear == null) {
        break missingId;
      }

      id = R.id.etClaveConfi;
      TextInputEditText etClaveConfi = ViewBindings.findChildViewById(rootView, id);
      if (etClaveConfi == null) {
        break missingId;
      }

      id = R.id.etClaveConfiLayout;
      // Assigning the lookup result casts it to TextInputLayout, so a view of another class under
      // this ID throws ClassCastException rather than counting as missing.
      TextInputLayout etClaveConfiLayout = ViewBindings.findChildViewById(rootView, id);
      if (etClaveConfiLayout == null) {
        break missingId;
      }

      id = R.id.etClaveNue;
      TextInputEditText etClaveNue = ViewBindings.findChildViewById(rootView, id);
      if (etClaveNue == null) {
        break missingId;
      }

      id = R.id.etClaveNueLayout;
      TextInputLayout etClaveNueLayout = ViewBindings.findChildViewById(rootView, id);
      if (etClaveNueLayout == null) {
        break missingId;
      }

      id = R.id.etToken;
      EditText etToken = ViewBindings.findChildViewById(rootView, id);
      if (etToken == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.toolbarRes;
      View toolbarRes = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRes == null) {
        break missingId;
      }
      // Any exception raised while binding the toolbar's own views propagates from here, before
      // the constructor runs.
      ToolBarBinding binding_toolbarRes = ToolBarBinding.bind(toolbarRes);

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ActivityCambioClaveBinding((RelativeLayout) rootView, btnResetear, etClaveConfi,
          etClaveConfiLayout, etClaveNue, etClaveNueLayout, etToken, imageView, binding_toolbarRes);
    }
    // The missing ID is reported by its full resource name, for example one ending in id/etToken
    // when the token field is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

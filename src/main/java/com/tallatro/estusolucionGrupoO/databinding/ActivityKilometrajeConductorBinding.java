/*
 * Wraps an inflated activity_kilometraje_conductor layout in typed references to its views: an
 * EditText, a Button, a TextView and a nested ToolBarBinding for the toolbarpas view. Both inflate
 * overloads inflate the layout and pass its root to bind, and callers may also call bind on a root
 * they already hold. bind resolves every required id before the private constructor runs, so a
 * returned instance never holds a null view. The first id that cannot be found ends the call with
 * a NullPointerException naming that id.
 */
package com.tallatro.estusolucionGrupoO.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallatro.estusolucionGrupoO.R;

public final class ActivityKilometrajeConductorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText EdKilometraje;

  @NonNull
  public final Button btnEnviarKil;

  /**
   * Holds a nested binding rather than a raw View, built by ToolBarBinding.bind from the view
   * found under R.id.toolbarpas.
   */
  @NonNull
  public final ToolBarBinding toolbarpas;

  @NonNull
  public final TextView txtKilometraje;

  private ActivityKilometrajeConductorBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText EdKilometraje, @NonNull Button btnEnviarKil,
      @NonNull ToolBarBinding toolbarpas, @NonNull TextView txtKilometraje) {
    this.rootView = rootView;
    this.EdKilometraje = EdKilometraje;
    this.btnEnviarKil = btnEnviarKil;
    this.toolbarpas = toolbarpas;
    this.txtKilometraje = txtKilometraje;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKilometrajeConductorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKilometrajeConductorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that the call returns the layout root itself, and bind
    // receives that root rather than the parent. A non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_kilometraje_conductor, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKilometrajeConductorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so when a lookup returns null and the break leaves this
    // block, id still holds the missing view's id for the message below.
    missingId: {
      id = R.id.EdKilometraje;
      EditText EdKilometraje = ViewBindings.findChildViewById(rootView, id);
      if (EdKilometraje == null) {
        break missingId;
      }

      id = R.id.btnEnviarKil;
      Button btnEnviarKil = ViewBindings.findChildViewById(rootView, id);
      if (btnEnviarKil == null) {
        break missingId;
      }

      id = R.id.toolbarpas;
      View toolbarpas = ViewBindings.findChildViewById(rootView, id);
      if (toolbarpas == null) {
        break missingId;
      }
      ToolBarBinding binding_toolbarpas = ToolBarBinding.bind(toolbarpas);

      id = R.id.txtKilometraje;
      TextView txtKilometraje = ViewBindings.findChildViewById(rootView, id);
      if (txtKilometraje == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here instead of the NullPointerException below.
      return new ActivityKilometrajeConductorBinding((RelativeLayout) rootView, EdKilometraje,
          btnEnviarKil, binding_toolbarpas, txtKilometraje);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the numeric id into its full resource name, so a missing btnEnviarKil
    // is reported by a name ending in id/btnEnviarKil rather than by an integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

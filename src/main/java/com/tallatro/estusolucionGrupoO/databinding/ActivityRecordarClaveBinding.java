/*
 * Builds an object with typed references to four child views and one nested ToolBarBinding, all
 * found in the tree that R.layout.activity_recordar_clave inflates. Both inflate overloads end in
 * bind, and callers can also call bind on a tree they already have. bind looks up every required
 * ID before the private constructor runs, so a returned instance never holds a null field. A tree
 * that lacks any required ID makes bind throw rather than return a partial object.
 */
package com.tallatro.estusolucionGrupoO.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallatro.estusolucionGrupoO.R;

public final class ActivityRecordarClaveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText EtEmailPass;

  @NonNull
  public final ImageView ImagePas;

  @NonNull
  public final Button btnEnviar;

  @NonNull
  public final ToolBarBinding toolbarpas;

  @NonNull
  public final TextView txtEmailPas;

  /**
   * Private, so bind is the only way to get an instance, and every field has passed its null check
   * first.
   */
  private ActivityRecordarClaveBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText EtEmailPass, @NonNull ImageView ImagePas, @NonNull Button btnEnviar,
      @NonNull ToolBarBinding toolbarpas, @NonNull TextView txtEmailPas) {
    this.rootView = rootView;
    this.EtEmailPass = EtEmailPass;
    this.ImagePas = ImagePas;
    this.btnEnviar = btnEnviar;
    this.toolbarpas = toolbarpas;
    this.txtEmailPas = txtEmailPas;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecordarClaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordarClaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the root's layout parameters be resolved against it, while attaching waits
    // for the next step. Passing attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_recordar_clave, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordarClaveBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its ID is reported below.
    int id;
    missingId: {
      id = R.id.EtEmailPass;
      EditText EtEmailPass = ViewBindings.findChildViewById(rootView, id);
      if (EtEmailPass == null) {
        break missingId;
      }

      id = R.id.ImagePas;
      ImageView ImagePas = ViewBindings.findChildViewById(rootView, id);
      if (ImagePas == null) {
        break missingId;
      }

      id = R.id.btnEnviar;
      Button btnEnviar = ViewBindings.findChildViewById(rootView, id);
      if (btnEnviar == null) {
        break missingId;
      }

      id = R.id.toolbarpas;
      View toolbarpas = ViewBindings.findChildViewById(rootView, id);
      if (toolbarpas == null) {
        break missingId;
      }
      // This runs only after the null check, so ToolBarBinding.bind always gets a real view. The
      // constructor stores this wrapped result, not the raw view.
      ToolBarBinding binding_toolbarpas = ToolBarBinding.bind(toolbarpas);

      id = R.id.txtEmailPas;
      TextView txtEmailPas = ViewBindings.findChildViewById(rootView, id);
      if (txtEmailPas == null) {
        break missingId;
      }

      return new ActivityRecordarClaveBinding((RelativeLayout) rootView, EtEmailPass, ImagePas,
          btnEnviar, binding_toolbarpas, txtEmailPas);
    }
    // id still holds the first ID that was missing. For example, if btnEnviar and txtEmailPas are
    // both absent, the message names only btnEnviar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to thirteen child views of the tree that R.layout.activity_registro inflates,
 * under a RelativeLayout root. Both inflate overloads pass the inflated root to bind. bind finds
 * the children by ID in a fixed order and calls the private constructor only after every lookup
 * succeeds. So each public field is non-null for the life of the instance, and getRoot returns the
 * same view that bind received. If any ID is missing, the caller gets an exception naming that ID
 * instead of an instance.
 */
package com.tallatro.estusolucionGrupoO.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallatro.estusolucionGrupoO.R;

public final class ActivityRegistroBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnRegitroU;

  @NonNull
  public final ImageView imageViewR;

  @NonNull
  public final TextView lblApellidoR;

  @NonNull
  public final TextView lblCelular;

  @NonNull
  public final TextView lblDocumento;

  @NonNull
  public final TextView lblNombreR;

  @NonNull
  public final TextView lblTipo;

  @NonNull
  public final LinearLayout liCel;

  @NonNull
  public final Spinner spIdentificacion;

  @NonNull
  public final EditText txtApellidoR;

  @NonNull
  public final EditText txtCelularR;

  @NonNull
  public final EditText txtDocumento;

  @NonNull
  public final EditText txtNombreR;

  /**
   * Reachable only from bind, whose checks guarantee that none of these arguments is null.
   */
  private ActivityRegistroBinding(@NonNull RelativeLayout rootView, @NonNull Button btnRegitroU,
      @NonNull ImageView imageViewR, @NonNull TextView lblApellidoR, @NonNull TextView lblCelular,
      @NonNull TextView lblDocumento, @NonNull TextView lblNombreR, @NonNull TextView lblTipo,
      @NonNull LinearLayout liCel, @NonNull Spinner spIdentificacion, @NonNull EditText txtApellidoR,
      @NonNull EditText txtCelularR, @NonNull EditText txtDocumento, @NonNull EditText txtNombreR) {
    this.rootView = rootView;
    this.btnRegitroU = btnRegitroU;
    this.imageViewR = imageViewR;
    this.lblApellidoR = lblApellidoR;
    this.lblCelular = lblCelular;
    this.lblDocumento = lblDocumento;
    this.lblNombreR = lblNombreR;
    this.lblTipo = lblTipo;
    this.liCel = liCel;
    this.spIdentificacion = spIdentificacion;
    this.txtApellidoR = txtApellidoR;
    this.txtCelularR = txtCelularR;
    this.txtDocumento = txtDocumento;
    this.txtNombreR = txtNombreR;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegistroBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root stays detached until the caller places
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegistroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, even when attachToParent is true, so adding to the
    // parent happens only once, on the line below. A true flag with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_registro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegistroBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its ID is reported below.
    int id;
    // Each lookup sets id before it searches, so a break leaves id holding exactly the ID that
    // failed, which the lines after this block read.
    missingId: {
      id = R.id.btnRegitroU;
      // findChildViewById takes its return type from this variable. A view that has this ID but a
      // different class therefore throws ClassCastException here instead of returning null.
      Button btnRegitroU = ViewBindings.findChildViewById(rootView, id);
      if (btnRegitroU == null) {
        break missingId;
      }

      id = R.id.imageViewR;
      ImageView imageViewR = ViewBindings.findChildViewById(rootView, id);
      if (imageViewR == null) {
        break missingId;
      }

      id = R.id.lblApellidoR;
      TextView lblApellidoR = ViewBindings.findChildViewById(rootView, id);
      if (lblApellidoR == null) {
        break missingId;
      }

      id = R.id.lblCelular;
      TextView lblCelular = ViewBindings.findChildViewById(rootView, id);
      if (lblCelular == null) {
        break missingId;
      }

      id = R.id.lblDocumento;
      TextView lblDocumento = ViewBindings.findChildViewById(rootView, id);
      if (lblDocumento == null) {
        break missingId;
      }

      id = R.id.lblNombreR;
      TextView lblNombreR = ViewBindings.findChildViewById(rootView, id);
      if (lblNombreR == null) {
        break missingId;
      }

      id = R.id.lblTipo;
      TextView lblTipo = ViewBindings.findChildViewById(rootView, id);
      if (lblTipo == null) {
        break missingId;
      }

      id = R.id.liCel;
      // liCel must itself be a LinearLayout. A child nested inside it is not enough, because only
      // the view that carries this ID is matched.
      LinearLayout liCel = ViewBindings.findChildViewById(rootView, id);
      if (liCel == null) {
        break missingId;
      }

      id = R.id.spIdentificacion;
      Spinner spIdentificacion = ViewBindings.findChildViewById(rootView, id);
      if (spIdentificacion == null) {
        break missingId;
      }

      id = R.id.txtApellidoR;
      EditText txtApellidoR = ViewBindings.findChildViewById(rootView, id);
      if (txtApellidoR == null) {
        break missingId;
      }

      id = R.id.txtCelularR;
      EditText txtCelularR = ViewBindings.findChildViewById(rootView, id);
      if (txtCelularR == null) {
        break missingId;
      }

      id = R.id.txtDocumento;
      EditText txtDocumento = ViewBindings.findChildViewById(rootView, id);
      if (txtDocumento == null) {
        break missingId;
      }

      id = R.id.txtNombreR;
      EditText txtNombreR = ViewBindings.findChildViewById(rootView, id);
      if (txtNombreR == null) {
        break missingId;
      }

      // The lookups are complete here. The cast assumes the root given to bind is a
      // RelativeLayout, and any other root class throws ClassCastException at this point.
      return new ActivityRegistroBinding((RelativeLayout) rootView, btnRegitroU, imageViewR,
          lblApellidoR, lblCelular, lblDocumento, lblNombreR, lblTipo, liCel, spIdentificacion,
          txtApellidoR, txtCelularR, txtDocumento, txtNombreR);
    }
    // The search stops at the first gap, so only one missing ID is ever reported. For example, if
    // lblCelular and txtNombreR are both missing, only lblCelular is named, because it is checked
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

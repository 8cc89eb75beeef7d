/*
 * Wraps the tree that R.layout.activity_registro_guia inflates, exposing thirteen child views as
 * typed public fields, one of them a Material FloatingActionButton. The inflate overloads create
 * the tree and hand it to bind. bind finds each ID under the root, stops at the first absent one,
 * and only otherwise builds an instance through the private constructor. So a caller either gets
 * an instance whose fields are all non-null, or a NullPointerException naming the missing ID. The
 * root is expected to be a RelativeLayout.
 */
package com.tallatro.estusolucionGrupoO.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallatro.estusolucionGrupoO.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Instances are immutable once built, and the widgets they point to remain owned by the view tree.
 */
public final class ActivityRegistroGuiaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnContinuarG1;

  @NonNull
  public final ImageButton btnReturnDesription;

  @NonNull
  public final EditText edPesoEnvio;

  @NonNull
  public final EditText edPiezasEnvio;

  @NonNull
  public final EditText edValorDeclarado;

  @NonNull
  public final EditText edValorSeg;

  @NonNull
  public final FloatingActionButton ftbClienteCorp;

  @NonNull
  public final TextView txtCantidad;

  @NonNull
  public final TextView txtCiudad;

  @NonNull
  public final TextView txtPeso;

  @NonNull
  public final TextView txtSeg;

  @NonNull
  public final TextView txtVR;

  @NonNull
  public final TextView txtVRG;

  /**
   * Private, so an instance can exist only after bind has found every view.
   */
  private ActivityRegistroGuiaBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnContinuarG1, @NonNull ImageButton btnReturnDesription,
      @NonNull EditText edPesoEnvio, @NonNull EditText edPiezasEnvio,
      @NonNull EditText edValorDeclarado, @NonNull EditText edValorSeg,
      @NonNull FloatingActionButton ftbClienteCorp, @NonNull TextView txtCantidad,
      @NonNull TextView txtCiudad, @NonNull TextView txtPeso, @NonNull TextView txtSeg,
      @NonNull TextView txtVR, @NonNull TextView txtVRG) {
    this.rootView = rootView;
    this.btnContinuarG1 = btnContinuarG1;
    this.btnReturnDesription = btnReturnDesription;
    this.edPesoEnvio = edPesoEnvio;
    this.edPiezasEnvio = edPiezasEnvio;
    this.edValorDeclarado = edValorDeclarado;
    this.edValorSeg = edValorSeg;
    this.ftbClienteCorp = ftbClienteCorp;
    this.txtCantidad = txtCantidad;
    this.txtCiudad = txtCiudad;
    this.txtPeso = txtPeso;
    this.txtSeg = txtSeg;
    this.txtVR = txtVR;
    this.txtVRG = txtVRG;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegistroGuiaBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegistroGuiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to resolve layout parameters. Attaching is done below
    // by addView, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_registro_guia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so attaching never changes which views are
    // required.
    return bind(root);
  }

  @NonNull
  public static ActivityRegistroGuiaBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its ID is reported below.
    int id;
    // If a lookup fails, control leaves the block with id still set to the ID that failed, and the
    // error lines after the block use it.
    missingId: {
      id = R.id.btnContinuarG1;
      Button btnContinuarG1 = ViewBindings.findChildViewById(rootView, id);
      if (btnContinuarG1 == null) {
        break missingId;
      }

      id = R.id.btnReturnDesription;
      ImageButton btnReturnDesription = ViewBindings.findChildViewById(rootView, id);
      if (btnReturnDesription == null) {
        break missingId;
      }

      id = R.id.edPesoEnvio;
      EditText edPesoEnvio = ViewBindings.findChildViewById(rootView, id);
      if (edPesoEnvio == null) {
        break missingId;
      }

      id = R.id.edPiezasEnvio;
      EditText edPiezasEnvio = ViewBindings.findChildViewById(rootView, id);
      if (edPiezasEnvio == null) {
        break missingId;
      }

      id = R.id.edValorDeclarado;
      EditText edValorDeclarado = ViewBindings.findChildViewById(rootView, id);
      if (edValorDeclarado == null) {
        break missingId;
      }

      id = R.id.edValorSeg;
      EditText edValorSeg = ViewBindings.findChildViewById(rootView, id);
      if (edValorSeg == null) {
        break missingId;
      }

      id = R.id.ftbClienteCorp;
      // FloatingActionButton comes from the Material library. A plain view with this ID would
      // throw ClassCastException at this assignment instead of breaking out.
      FloatingActionButton ftbClienteCorp = ViewBindings.findChildViewById(rootView, id);
      if (ftbClienteCorp == null) {
        break missingId;
      }

      id = R.id.txtCantidad;
      TextView txtCantidad = ViewBindings.findChildViewById(rootView, id);
      if (txtCantidad == null) {
        break missingId;
      }

      id = R.id.txtCiudad;
      TextView txtCiudad = ViewBindings.findChildViewById(rootView, id);
      if (txtCiudad == null) {
        break missingId;
      }

      id = R.id.txtPeso;
      TextView txtPeso = ViewBindings.findChildViewById(rootView, id);
      if (txtPeso == null) {
        break missingId;
      }

      id = R.id.txtSeg;
      TextView txtSeg = ViewBindings.findChildViewById(rootView, id);
      if (txtSeg == null) {
        break missingId;
      }

      id = R.id.txtVR;
      TextView txtVR = ViewBindings.findChildViewById(rootView, id);
      if (txtVR == null) {
        break missingId;
      }

      id = R.id.txtVRG;
      TextView txtVRG = ViewBindings.findChildViewById(rootView, id);
      if (txtVRG == null) {
        break missingId;
      }

      // The cast to RelativeLayout is the last check. A tree that contains all the IDs but has a
      // different root class throws ClassCastException here.
      return new ActivityRegistroGuiaBinding((RelativeLayout) rootView, btnContinuarG1,
          btnReturnDesription, edPesoEnvio, edPiezasEnvio, edValorDeclarado, edValorSeg,
          ftbClienteCorp, txtCantidad, txtCiudad, txtPeso, txtSeg, txtVR, txtVRG);
    }
    // Only the first gap is reported. For example, if txtPeso and txtVRG are both absent, the
    // message names txtPeso, because that lookup comes first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

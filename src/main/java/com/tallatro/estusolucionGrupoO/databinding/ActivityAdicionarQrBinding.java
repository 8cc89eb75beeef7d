/*
 * Binds the activity_adicionar_qr layout to typed view references. inflate builds the view tree
 * from that layout and hands its root to bind. bind finds two buttons, three text views, two
 * spinners and the toolbar by ID and stores them in final fields. bind casts the root to
 * RelativeLayout, so the layout's root must be one. The only constructor is private and called
 * solely from bind, so each field is set once, after its view was found. Callers then read the
 * public fields and getRoot.
 */
package com.tallatro.estusolucionGrupoO.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallatro.estusolucionGrupoO.R;

public final class ActivityAdicionarQrBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnScan;

  @NonNull
  public final Button btnSubir;

  @NonNull
  public final TextView lblCiudadQr;

  @NonNull
  public final TextView lblContent;

  @NonNull
  public final TextView lblestadoQr;

  @NonNull
  public final Spinner sprCiudadQr;

  @NonNull
  public final Spinner sprEstadosQr;

  /**
   * Holds a ToolBarBinding rather than a View, so the views inside the toolbar are reached through
   * that binding.
   */
  @NonNull
  public final ToolBarBinding toolbar;

  /**
   * Arguments are positional and several share a type, so a swap between the three TextViews or
   * the two Spinners here or in the call in bind would still compile and bind the wrong widget.
   */
  private ActivityAdicionarQrBinding(@NonNull RelativeLayout rootView, @NonNull Button btnScan,
      @NonNull Button btnSubir, @NonNull TextView lblCiudadQr, @NonNull TextView lblContent,
      @NonNull TextView lblestadoQr, @NonNull Spinner sprCiudadQr, @NonNull Spinner sprEstadosQr,
      @NonNull ToolBarBinding toolbar) {
    this.rootView = rootView;
    this.btnScan = btnScan;
    this.btnSubir = btnSubir;
    this.lblCiudadQr = lblCiudadQr;
    this.lblContent = lblContent;
    this.lblestadoQr = lblestadoQr;
    this.sprCiudadQr = sprCiudadQr;
    this.sprEstadosQr = sprEstadosQr;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdicionarQrBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and false: the root is left unattached and the inflater has no
    // container from which to build its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdicionarQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. Passing parent still
    // lets the inflater build the root's layout params from it. With attachToRoot false, inflate
    // returns the layout's own root rather than the parent, which is what bind needs. addView
    // below then does the attaching.
    View root = inflater.inflate(R.layout.activity_adicionar_qr, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdicionarQrBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the ID it searched
    // for, which the code after the block reports. A run where every view is found returns from
    // inside the block and never reaches that code.
    missingId: {
      id = R.id.btnScan;
      Button btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      id = R.id.btnSubir;
      Button btnSubir = ViewBindings.findChildViewById(rootView, id);
      if (btnSubir == null) {
        break missingId;
      }

      id = R.id.lblCiudadQr;
      TextView lblCiudadQr = ViewBindings.findChildViewById(rootView, id);
      if (lblCiudadQr == null) {
        break missingId;
      }

      id = R.id.lblContent;
      TextView lblContent = ViewBindings.findChildViewById(rootView, id);
      if (lblContent == null) {
        break missingId;
      }

      id = R.id.lblestadoQr;
      TextView lblestadoQr = ViewBindings.findChildViewById(rootView, id);
      if (lblestadoQr == null) {
        break missingId;
      }

      id = R.id.sprCiudadQr;
      Spinner sprCiudadQr = ViewBindings.findChildViewById(rootView, id);
      if (sprCiudadQr == null) {
        break missingId;
      }

      id = R.id.sprEstadosQr;
      Spinner sprEstadosQr = ViewBindings.findChildViewById(rootView, id);
      if (sprEstadosQr == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View and wrapped by ToolBarBinding.bind below. Any exception that
      // call throws propagates out of this bind unchanged.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      // Throws ClassCastException if rootView is not a RelativeLayout, for example when bind is
      // given the root of another layout.
      return new ActivityAdicionarQrBinding((RelativeLayout) rootView, btnScan, btnSubir,
          lblCiudadQr, lblContent, lblestadoQr, sprCiudadQr, sprEstadosQr, binding_toolbar);
    }
    // getResourceName turns the int ID into its full name, so a missing btnSubir is reported with
    // a name ending in id/btnSubir rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

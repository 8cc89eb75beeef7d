/*
 * Keeps typed references to the views of the activity_escaneo_codigo layout so callers need no
 * repeated id lookups. An instance comes from inflate, which builds the layout and hands its root
 * to bind, or from bind called on a root inflated elsewhere. bind resolves each id under that root
 * and wraps the toolbar view in its own ToolBarBinding. It throws a NullPointerException naming
 * the first id it cannot find, and after construction every field stays fixed.
 */
package com.tallatro.estusolucionGrupoO.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallatro.estusolucionGrupoO.R;

public final class ActivityEscaneoCodigoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnScan;

  @NonNull
  public final Button btnSubir;

  @NonNull
  public final TextView lblCantRotulos;

  @NonNull
  public final TextView lblCiudadQr;

  /**
   * Declared as an EditText, so unlike the other lbl fields, which are TextViews, its text can be
   * edited by the user.
   */
  @NonNull
  public final EditText lblContent;

  @NonNull
  public final TextView lblestadoQr;

  @NonNull
  public final LinearLayout lnLayout;

  @NonNull
  public final ListView lstGuias;

  @NonNull
  public final Spinner sprCiudadQr;

  @NonNull
  public final Spinner sprEstadosQr;

  /**
   * A nested binding rather than a raw view: the toolbar's own children are reached through
   * ToolBarBinding.
   */
  @NonNull
  public final ToolBarBinding toolbar;

  /**
   * Private, so bind is the only way to create an instance, and it passes in only views it has
   * already checked for null.
   */
  private ActivityEscaneoCodigoBinding(@NonNull RelativeLayout rootView, @NonNull Button btnScan,
      @NonNull Button btnSubir, @NonNull TextView lblCantRotulos, @NonNull TextView lblCiudadQr,
      @NonNull EditText lblContent, @NonNull TextView lblestadoQr, @NonNull LinearLayout lnLayout,
      @NonNull ListView lstGuias, @NonNull Spinner sprCiudadQr, @NonNull Spinner sprEstadosQr,
      @NonNull ToolBarBinding toolbar) {
    this.rootView = rootView;
    this.btnScan = btnScan;
    this.btnSubir = btnSubir;
    this.lblCantRotulos = lblCantRotulos;
    this.lblCiudadQr = lblCiudadQr;
    this.lblContent = lblContent;
    this.lblestadoQr = lblestadoQr;
    this.lnLayout = lnLayout;
    this.lstGuias = lstGuias;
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
  public static ActivityEscaneoCodigoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEscaneoCodigoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned View is the layout's own root, which bind
    // expects, while parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_escaneo_codigo, parent, false);
    // Attaching is done by hand after inflation, so parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of lookups decides the error: if btnSubir and lstGuias were both absent, the
   * exception would name btnSubir because it is checked first.
   */
  @NonNull
  public static ActivityEscaneoCodigoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.btnScan;
      // The generic lookup casts unchecked, so a view with this id but another class fails here
      // with ClassCastException instead of returning null.
      Button btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      id = R.id.btnSubir;
      Button btnSubir = ViewBindings.findChildViewById(rootView, id);
      if (btnSubir == null) {
        break missingId;
      }

      id = R.id.lblCantRotulos;
      TextView lblCantRotulos = ViewBindings.findChildViewById(rootView, id);
      if (lblCantRotulos == null) {
        break missingId;
      }

      id = R.id.lblCiudadQr;
      TextView lblCiudadQr = ViewBindings.findChildViewById(rootView, id);
      if (lblCiudadQr == null) {
        break missingId;
      }

      id = R.id.lblContent;
      EditText lblContent = ViewBindings.findChildViewById(rootView, id);
      if (lblContent == null) {
        break missingId;
      }

      id = R.id.lblestadoQr;
      TextView lblestadoQr = ViewBindings.findChildViewById(rootView, id);
      if (lblestadoQr == null) {
        break missingId;
      }

      id = R.id.lnLayout;
      LinearLayout lnLayout = ViewBindings.findChildViewById(rootView, id);
      if (lnLayout == null) {
        break missingId;
      }

      id = R.id.lstGuias;
      ListView lstGuias = ViewBindings.findChildViewById(rootView, id);
      if (lstGuias == null) {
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
      // Kept as a plain View because it only serves as the root handed to ToolBarBinding.bind; any
      // exception from that call leaves this method.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActivityEscaneoCodigoBinding((RelativeLayout) rootView, btnScan, btnSubir,
          lblCantRotulos, lblCiudadQr, lblContent, lblestadoQr, lnLayout, lstGuias, sprCiudadQr,
          sprEstadosQr, binding_toolbar);
    }
    // Reached only through a break, with id still holding the failed lookup; getResourceName turns
    // it into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps an inflated activity_lista_chequeo layout in typed, non-null references to its 32 required
 * views: one Button, fifteen TextViews, ten RadioButtons, five RadioGroups and a nested
 * ToolBarBinding. Both inflate overloads inflate the layout and hand the root to bind, which looks
 * up each id in turn and builds the instance only when all of them were found. The first id that
 * cannot be found stops the lookups and is reported by name in a NullPointerException. The lookups
 * run in ASCII order of the id names, so that order decides which id is reported when several are
 * absent.
 */
package com.tallatro.estusolucionGrupoO.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallatro.estusolucionGrupoO.R;

public final class ActivityListaChequeoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the only Button here, and bind looks it up first. If it is absent, the error names it
   * whatever else is also missing.
   */
  @NonNull
  public final Button btnValidar;

  /**
   * Each field name matches the R.id constant bind uses for it. lbCarretera is R.id.lbCarretera,
   * while the next field is R.id.lblCarretera2, so the two spellings are separate ids and both
   * must exist in the layout.
   */
  @NonNull
  public final TextView lbCarretera;

  @NonNull
  public final TextView lblCarretera2;

  @NonNull
  public final TextView lblCarreterai2;

  @NonNull
  public final TextView lblCumpleno2;

  @NonNull
  public final TextView lblCumplesi2;

  @NonNull
  public final TextView lblLlantas2;

  @NonNull
  public final TextView lblLlantasi2;

  @NonNull
  public final TextView lblNo;

  @NonNull
  public final TextView lblPreventiva;

  @NonNull
  public final TextView lblSi4;

  @NonNull
  public final TextView lblSoat;

  @NonNull
  public final TextView lblSoatno2;

  @NonNull
  public final TextView lblSoatsi2;

  @NonNull
  public final TextView lblTecnomecanica;

  /**
   * lbllantas is its own id, R.id.lbllantas, distinct from lblLlantas2 and lblLlantasi2. Lowercase
   * letters sort after uppercase in ASCII, so it is the last TextView looked up in bind.
   */
  @NonNull
  public final TextView lbllantas;

  /**
   * The ten RadioButton fields are stored apart from the RadioGroups, and nothing in this class
   * links a button to its group. Which group holds which button is fixed by the layout alone.
   */
  @NonNull
  public final RadioButton rbCarreteraSi;

  /**
   * It is looked up right after rbCarreteraSi because uppercase S sorts before lowercase o.
   */
  @NonNull
  public final RadioButton rbCarreterao;

  @NonNull
  public final RadioButton rbLlantasNo;

  @NonNull
  public final RadioButton rbLlantasSi;

  @NonNull
  public final RadioButton rbNo;

  @NonNull
  public final RadioButton rbPreventivaNo;

  @NonNull
  public final RadioButton rbPreventivaSi;

  @NonNull
  public final RadioButton rbSi;

  @NonNull
  public final RadioButton rbSoatNo;

  @NonNull
  public final RadioButton rbSoatSi;

  /**
   * The five RadioGroup fields follow. A group's selection can be read with
   * getCheckedRadioButtonId, which returns -1 while no button in that group is checked.
   */
  @NonNull
  public final RadioGroup rgCarretera;

  @NonNull
  public final RadioGroup rgLlantas;

  @NonNull
  public final RadioGroup rgPreventiva;

  @NonNull
  public final RadioGroup rgRadio;

  @NonNull
  public final RadioGroup rgSOAT;

  /**
   * A nested binding built from the view under R.id.toolbar, which is the last id checked in bind.
   */
  @NonNull
  public final ToolBarBinding toolbar;

  /**
   * The constructor is private, so every instance comes from bind after all 32 lookups have
   * returned non-null. The constructor itself only stores references and checks nothing.
   */
  private ActivityListaChequeoBinding(@NonNull RelativeLayout rootView, @NonNull Button btnValidar,
      @NonNull TextView lbCarretera, @NonNull TextView lblCarretera2,
      @NonNull TextView lblCarreterai2, @NonNull TextView lblCumpleno2,
      @NonNull TextView lblCumplesi2, @NonNull TextView lblLlantas2,
      @NonNull TextView lblLlantasi2, @NonNull TextView lblNo, @NonNull TextView lblPreventiva,
      @NonNull TextView lblSi4, @NonNull TextView lblSoat, @NonNull TextView lblSoatno2,
      @NonNull TextView lblSoatsi2, @NonNull TextView lblTecnomecanica,
      @NonNull TextView lbllantas, @NonNull RadioButton rbCarreteraSi,
      @NonNull RadioButton rbCarreterao, @NonNull RadioButton rbLlantasNo,
      @NonNull RadioButton rbLlantasSi, @NonNull RadioButton rbNo,
      @NonNull RadioButton rbPreventivaNo, @NonNull RadioButton rbPreventivaSi,
      @NonNull RadioButton rbSi, @NonNull RadioButton rbSoatNo, @NonNull RadioButton rbSoatSi,
      @NonNull RadioGroup rgCarretera, @NonNull RadioGroup rgLlantas,
      @NonNull RadioGroup rgPreventiva, @NonNull RadioGroup rgRadio, @NonNull RadioGroup rgSOAT,
      @NonNull ToolBarBinding toolbar) {
    this.rootView = rootView;
    this.btnValidar = btnValidar;
    this.lbCarretera = lbCarretera;
    this.lblCarretera2 = lblCarretera2;
    this.lblCarreterai2 = lblCarreterai2;
    this.lblCumpleno2 = lblCumpleno2;
    this.lblCumplesi2 = lblCumplesi2;
    this.lblLlantas2 = lblLlantas2;
    this.lblLlantasi2 = lblLlantasi2;
    this.lblNo = lblNo;
    this.lblPreventiva = lblPreventiva;
    this.lblSi4 = lblSi4;
    this.lblSoat = lblSoat;
    this.lblSoatno2 = lblSoatno2;
    this.lblSoatsi2 = lblSoatsi2;
    this.lblTecnomecanica = lblTecnomecanica;
    this.lbllantas = lbllantas;
    this.rbCarreteraSi = rbCarreteraSi;
    this.rbCarreterao = rbCarreterao;
    this.rbLlantasNo = rbLlantasNo;
    this.rbLlantasSi = rbLlantasSi;
    this.rbNo = rbNo;
    this.rbPreventivaNo = rbPreventivaNo;
    this.rbPreventivaSi = rbPreventivaSi;
    this.rbSi = rbSi;
    this.rbSoatNo = rbSoatNo;
    this.rbSoatSi = rbSoatSi;
    this.rgCarretera = rgCarretera;
    this.rgLlantas = rgLlantas;
    this.rgPreventiva = rgPreventiva;
    this.rgRadio = rgRadio;
    this.rgSOAT = rgSOAT;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that bind received and cast, the same object the caller inflated
    // or passed in.
    return rootView;
  }

  @NonNull
  public static ActivityListaChequeoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no layout params from a parent and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListaChequeoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here because a true value would make the call return the parent
    // instead of the layout root, and bind needs the layout root. When attaching is wanted,
    // addView does it below.
    View root = inflater.inflate(R.layout.activity_lista_chequeo, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListaChequeoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block. The instance is built only if control
    // reaches the return at the end, and any break skips straight to the error after the block.
    missingId: {
      // Lookup order sets which id is reported. If both lblSoat and rgRadio are missing, lblSoat
      // is checked first, so the message names it and rgRadio is never looked up.
      id = R.id.btnValidar;
      Button btnValidar = ViewBindings.findChildViewById(rootView, id);
      if (btnValidar == null) {
        break missingId;
      }

      id = R.id.lbCarretera;
      TextView lbCarretera = ViewBindings.findChildViewById(rootView, id);
      if (lbCarretera == null) {
        break missingId;
      }

      id = R.id.lblCarretera2;
      TextView lblCarretera2 = ViewBindings.findChildViewById(rootView, id);
      if (lblCarretera2 == null) {
        break missingId;
      }

      id = R.id.lblCarreterai2;
      TextView lblCarreterai2 = ViewBindings.findChildViewById(rootView, id);
      if (lblCarreterai2 == null) {
        break missingId;
      }

      id = R.id.lblCumpleno2;
      TextView lblCumpleno2 = ViewBindings.findChildViewById(rootView, id);
      if (lblCumpleno2 == null) {
        break missingId;
      }

      id = R.id.lblCumplesi2;
      TextView lblCumplesi2 = ViewBindings.findChildViewById(rootView, id);
      if (lblCumplesi2 == null) {
        break missingId;
      }

      id = R.id.lblLlantas2;
      TextView lblLlantas2 = ViewBindings.findChildViewById(rootView, id);
      if (lblLlantas2 == null) {
        break missingId;
      }

      id = R.id.lblLlantasi2;
      TextView lblLlantasi2 = ViewBindings.findChildViewById(rootView, id);
      if (lblLlantasi2 == null) {
        break missingId;
      }

      id = R.id.lblNo;
      TextView lblNo = ViewBindings.findChildViewById(rootView, id);
      if (lblNo == null) {
        break missingId;
      }

      id = R.id.lblPreventiva;
      TextView lblPreventiva = ViewBindings.findChildViewById(rootView, id);
      if (lblPreventiva == null) {
        break missingId;
      }

      id = R.id.lblSi4;
      TextView lblSi4 = ViewBindings.findChildViewById(rootView, id);
      if (lblSi4 == null) {
        break missingId;
      }

      id = R.id.lblSoat;
      TextView lblSoat = ViewBindings.findChildViewById(rootView, id);
      if (lblSoat == null) {
        break missingId;
      }

      id = R.id.lblSoatno2;
      TextView lblSoatno2 = ViewBindings.findChildViewById(rootView, id);
      if (lblSoatno2 == null) {
        break missingId;
      }

      id = R.id.lblSoatsi2;
      TextView lblSoatsi2 = ViewBindings.findChildViewById(rootView, id);
      if (lblSoatsi2 == null) {
        break missingId;
      }

      id = R.id.lblTecnomecanica;
      TextView lblTecnomecanica = ViewBindings.findChildViewById(rootView, id);
      if (lblTecnomecanica == null) {
        break missingId;
      }

      id = R.id.lbllantas;
      TextView lbllantas = ViewBindings.findChildViewById(rootView, id);
      if (lbllantas == null) {
        break missingId;
      }

      id = R.id.rbCarreteraSi;
      RadioButton rbCarreteraSi = ViewBindings.findChildViewById(rootView, id);
      if (rbCarreteraSi == null) {
        break missingId;
      }

      id = R.id.rbCarreterao;
      RadioButton rbCarreterao = ViewBindings.findChildViewById(rootView, id);
      if (rbCarreterao == null) {
        break missingId;
      }

      id = R.id.rbLlantasNo;
      RadioButton rbLlantasNo = ViewBindings.findChildViewById(rootView, id);
      if (rbLlantasNo == null) {
        break missingId;
      }

      id = R.id.rbLlantasSi;
      RadioButton rbLlantasSi = ViewBindings.findChildViewById(rootView, id);
      if (rbLlantasSi == null) {
        break missingId;
      }

      id = R.id.rbNo;
      RadioButton rbNo = ViewBindings.findChildViewById(rootView, id);
      if (rbNo == null) {
        break missingId;
      }

      id = R.id.rbPreventivaNo;
      RadioButton rbPreventivaNo = ViewBindings.findChildViewById(rootView, id);
      if (rbPreventivaNo == null) {
        break missingId;
      }

      id = R.id.rbPreventivaSi;
      RadioButton rbPreventivaSi = ViewBindings.findChildViewById(rootView, id);
      if (rbPreventivaSi == null) {
        break missingId;
      }

      id = R.id.rbSi;
      RadioButton rbSi = ViewBindings.findChildViewById(rootView, id);
      if (rbSi == null) {
        break missingId;
      }

      id = R.id.rbSoatNo;
      RadioButton rbSoatNo = ViewBindings.findChildViewById(rootView, id);
      if (rbSoatNo == null) {
        break missingId;
      }

      id = R.id.rbSoatSi;
      RadioButton rbSoatSi = ViewBindings.findChildViewById(rootView, id);
      if (rbSoatSi == null) {
        break missingId;
      }

      id = R.id.rgCarretera;
      RadioGroup rgCarretera = ViewBindings.findChildViewById(rootView, id);
      if (rgCarretera == null) {
        break missingId;
      }

      id = R.id.rgLlantas;
      RadioGroup rgLlantas = ViewBindings.findChildViewById(rootView, id);
      if (rgLlantas == null) {
        break missingId;
      }

      id = R.id.rgPreventiva;
      RadioGroup rgPreventiva = ViewBindings.findChildViewById(rootView, id);
      if (rgPreventiva == null) {
        break missingId;
      }

      id = R.id.rgRadio;
      RadioGroup rgRadio = ViewBindings.findChildViewById(rootView, id);
      if (rgRadio == null) {
        break missingId;
      }

      id = R.id.rgSOAT;
      RadioGroup rgSOAT = ViewBindings.findChildViewById(rootView, id);
      if (rgSOAT == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is first found as a plain View because it is wrapped in its own binding rather
      // than stored as a widget.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Wrapping happens only once the toolbar view is known to be non-null. Anything
      // ToolBarBinding.bind throws propagates out of this method unchanged.
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActivityListaChequeoBinding((RelativeLayout) rootView, btnValidar, lbCarretera,
          lblCarretera2, lblCarreterai2, lblCumpleno2, lblCumplesi2, lblLlantas2, lblLlantasi2,
          lblNo, lblPreventiva, lblSi4, lblSoat, lblSoatno2, lblSoatsi2, lblTecnomecanica,
          lbllantas, rbCarreteraSi, rbCarreterao, rbLlantasNo, rbLlantasSi, rbNo, rbPreventivaNo,
          rbPreventivaSi, rbSi, rbSoatNo, rbSoatSi, rgCarretera, rgLlantas, rgPreventiva, rgRadio,
          rgSOAT, binding_toolbar);
    }
    // At this point id holds the constant of the lookup that returned null, and getResourceName
    // converts it to a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

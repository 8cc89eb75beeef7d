/*
 * Gives typed access to the views of the fragment_guia_imp layout, whose root is a ScrollView
 * holding one Button, one CircleImageView, three ImageViews, two LinearLayouts and thirteen
 * TextViews. Both inflate overloads pass the inflated root to bind, and bind also accepts a root
 * inflated elsewhere. bind looks up each child by id in declaration order and stops at the first
 * missing one with a NullPointerException that names it, so any instance that exists has every
 * field set. The root is exposed twice: once through getRoot() and once as the scrollView field.
 */
package com.tallatro.estusolucionGrupoO.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallatro.estusolucionGrupoO.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentGuiaImpBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnreimpresionImp;

  @NonNull
  public final CircleImageView circleMapDest4;

  @NonNull
  public final ImageView imgLogoGuia;

  @NonNull
  public final ImageView imgeImpresionQRGuia;

  @NonNull
  public final ImageView imgfondoImp;

  @NonNull
  public final LinearLayout lytdesignQR;

  @NonNull
  public final LinearLayout lytdesignRotulo;

  /**
   * Same object as rootView. bind takes it from the root itself rather than looking it up by id,
   * so the layout needs no separate id for it.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView txtCiudadDestinoImpresion;

  @NonNull
  public final TextView txtContenidoGuia;

  @NonNull
  public final TextView txtDestGuia;

  @NonNull
  public final TextView txtDestiCelGuia;

  @NonNull
  public final TextView txtDestinatarioGuia;

  @NonNull
  public final TextView txtDirDestiGuia;

  @NonNull
  public final TextView txtImpresionCiudad;

  @NonNull
  public final TextView txtImpresionPago;

  @NonNull
  public final TextView txtRemCelGuia;

  @NonNull
  public final TextView txtRemDirGuia;

  @NonNull
  public final TextView txtRemGuia;

  @NonNull
  public final TextView txtTotalGuia;

  /**
   * Private and called only from bind, and only after every lookup has succeeded, so each public
   * field really is non-null, as its annotation states.
   */
  private FragmentGuiaImpBinding(@NonNull ScrollView rootView, @NonNull Button btnreimpresionImp,
      @NonNull CircleImageView circleMapDest4, @NonNull ImageView imgLogoGuia,
      @NonNull ImageView imgeImpresionQRGuia, @NonNull ImageView imgfondoImp,
      @NonNull LinearLayout lytdesignQR, @NonNull LinearLayout lytdesignRotulo,
      @NonNull ScrollView scrollView, @NonNull TextView textView11,
      @NonNull TextView txtCiudadDestinoImpresion, @NonNull TextView txtContenidoGuia,
      @NonNull TextView txtDestGuia, @NonNull TextView txtDestiCelGuia,
      @NonNull TextView txtDestinatarioGuia, @NonNull TextView txtDirDestiGuia,
      @NonNull TextView txtImpresionCiudad, @NonNull TextView txtImpresionPago,
      @NonNull TextView txtRemCelGuia, @NonNull TextView txtRemDirGuia,
      @NonNull TextView txtRemGuia, @NonNull TextView txtTotalGuia) {
    this.rootView = rootView;
    this.btnreimpresionImp = btnreimpresionImp;
    this.circleMapDest4 = circleMapDest4;
    this.imgLogoGuia = imgLogoGuia;
    this.imgeImpresionQRGuia = imgeImpresionQRGuia;
    this.imgfondoImp = imgfondoImp;
    this.lytdesignQR = lytdesignQR;
    this.lytdesignRotulo = lytdesignRotulo;
    this.scrollView = scrollView;
    this.textView11 = textView11;
    this.txtCiudadDestinoImpresion = txtCiudadDestinoImpresion;
    this.txtContenidoGuia = txtContenidoGuia;
    this.txtDestGuia = txtDestGuia;
    this.txtDestiCelGuia = txtDestiCelGuia;
    this.txtDestinatarioGuia = txtDestinatarioGuia;
    this.txtDirDestiGuia = txtDirDestiGuia;
    this.txtImpresionCiudad = txtImpresionCiudad;
    this.txtImpresionPago = txtImpresionPago;
    this.txtRemCelGuia = txtRemCelGuia;
    this.txtRemDirGuia = txtRemDirGuia;
    this.txtRemGuia = txtRemGuia;
    this.txtTotalGuia = txtTotalGuia;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the root that inflate created or that bind received, which is the same object as
    // scrollView.
    return rootView;
  }

  @NonNull
  public static FragmentGuiaImpBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container in which to resolve the root's layout_
    // attributes into layout params; use the three-argument form when the parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuiaImpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root itself; if it
    // attached, it would return the parent, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_guia_imp, parent, false);
    if (attachToParent) {
      // Attaching is done here by hand, so attachToParent true with a null parent fails at this
      // call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuiaImpBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The checks run in field order, from btnreimpresionImp to txtTotalGuia. The first null leaves
    // the block with id still holding that view's id, and later views are never searched. For
    // example, if imgLogoGuia is absent, the checks stop after circleMapDest4, and the message
    // names imgLogoGuia's id.
    missingId: {
      id = R.id.btnreimpresionImp;
      Button btnreimpresionImp = ViewBindings.findChildViewById(rootView, id);
      if (btnreimpresionImp == null) {
        break missingId;
      }

      id = R.id.circleMapDest4;
      // findChildViewById has a generic return type, so the type is checked only by the cast at
      // this assignment; a view of another class under this id throws ClassCastException here
      // instead of taking the missing-view path.
      CircleImageView circleMapDest4 = ViewBindings.findChildViewById(rootView, id);
      if (circleMapDest4 == null) {
        break missingId;
      }

      id = R.id.imgLogoGuia;
      ImageView imgLogoGuia = ViewBindings.findChildViewById(rootView, id);
      if (imgLogoGuia == null) {
        break missingId;
      }

      id = R.id.imgeImpresionQRGuia;
      ImageView imgeImpresionQRGuia = ViewBindings.findChildViewById(rootView, id);
      if (imgeImpresionQRGuia == null) {
        break missingId;
      }

      id = R.id.imgfondoImp;
      ImageView imgfondoImp = ViewBindings.findChildViewById(rootView, id);
      if (imgfondoImp == null) {
        break missingId;
      }

      id = R.id.lytdesignQR;
      LinearLayout lytdesignQR = ViewBindings.findChildViewById(rootView, id);
      if (lytdesignQR == null) {
        break missingId;
      }

      id = R.id.lytdesignRotulo;
      LinearLayout lytdesignRotulo = ViewBindings.findChildViewById(rootView, id);
      if (lytdesignRotulo == null) {
        break missingId;
      }

      // No lookup and no null check: the root itself is the ScrollView. This cast throws
      // ClassCastException if the layout root is some other type, and it cannot break out of the
      // block.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.txtCiudadDestinoImpresion;
      TextView txtCiudadDestinoImpresion = ViewBindings.findChildViewById(rootView, id);
      if (txtCiudadDestinoImpresion == null) {
        break missingId;
      }

      id = R.id.txtContenidoGuia;
      TextView txtContenidoGuia = ViewBindings.findChildViewById(rootView, id);
      if (txtContenidoGuia == null) {
        break missingId;
      }

      id = R.id.txtDestGuia;
      TextView txtDestGuia = ViewBindings.findChildViewById(rootView, id);
      if (txtDestGuia == null) {
        break missingId;
      }

      id = R.id.txtDestiCelGuia;
      TextView txtDestiCelGuia = ViewBindings.findChildViewById(rootView, id);
      if (txtDestiCelGuia == null) {
        break missingId;
      }

      id = R.id.txtDestinatarioGuia;
      TextView txtDestinatarioGuia = ViewBindings.findChildViewById(rootView, id);
      if (txtDestinatarioGuia == null) {
        break missingId;
      }

      id = R.id.txtDirDestiGuia;
      TextView txtDirDestiGuia = ViewBindings.findChildViewById(rootView, id);
      if (txtDirDestiGuia == null) {
        break missingId;
      }

      id = R.id.txtImpresionCiudad;
      TextView txtImpresionCiudad = ViewBindings.findChildViewById(rootView, id);
      if (txtImpresionCiudad == null) {
        break missingId;
      }

      id = R.id.txtImpresionPago;
      TextView txtImpresionPago = ViewBindings.findChildViewById(rootView, id);
      if (txtImpresionPago == null) {
        break missingId;
      }

      id = R.id.txtRemCelGuia;
      TextView txtRemCelGuia = ViewBindings.findChildViewById(rootView, id);
      if (txtRemCelGuia == null) {
        break missingId;
      }

      id = R.id.txtRemDirGuia;
      TextView txtRemDirGuia = ViewBindings.findChildViewById(rootView, id);
      if (txtRemDirGuia == null) {
        break missingId;
      }

      id = R.id.txtRemGuia;
      TextView txtRemGuia = ViewBindings.findChildViewById(rootView, id);
      if (txtRemGuia == null) {
        break missingId;
      }

      id = R.id.txtTotalGuia;
      TextView txtTotalGuia = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalGuia == null) {
        break missingId;
      }

      // rootView is cast again and passed alongside scrollView, so both fields end up referring to
      // the same ScrollView instance.
      return new FragmentGuiaImpBinding((ScrollView) rootView, btnreimpresionImp, circleMapDest4,
          imgLogoGuia, imgeImpresionQRGuia, imgfondoImp, lytdesignQR, lytdesignRotulo, scrollView,
          textView11, txtCiudadDestinoImpresion, txtContenidoGuia, txtDestGuia, txtDestiCelGuia,
          txtDestinatarioGuia, txtDirDestiGuia, txtImpresionCiudad, txtImpresionPago,
          txtRemCelGuia, txtRemDirGuia, txtRemGuia, txtTotalGuia);
    }
    // getResourceName turns the saved int id back into its full resource name, ending in id/ plus
    // the view's name, so the message names which view is missing rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

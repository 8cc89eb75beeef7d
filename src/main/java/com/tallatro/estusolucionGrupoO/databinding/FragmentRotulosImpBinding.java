/*
 * Gives typed access to the views of the fragment_rotulos_imp layout, whose root is a
 * ConstraintLayout holding one Button, one CircleImageView, four ImageViews, three LinearLayouts
 * and nine TextViews. inflate creates the root and passes it to bind, and bind is also the entry
 * point for a root inflated elsewhere. bind finds each child by id in declaration order, throws a
 * NullPointerException naming the first one that is missing, and otherwise builds an instance in
 * which every field is set.
 */
package com.tallatro.estusolucionGrupoO.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallatro.estusolucionGrupoO.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentRotulosImpBinding implements ViewBinding {
  /**
   * Returned by getRoot(); bind casts the root to ConstraintLayout, so no other root type can
   * produce an instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnimprimirRotuloImp;

  /**
   * R.id.circleMapDest4 is one app-wide id that other layouts can use too; the lookup in bind
   * searches only under this binding's root, so an equally named view elsewhere is never picked
   * up.
   */
  @NonNull
  public final CircleImageView circleMapDest4;

  @NonNull
  public final ImageView imagenAlfanumericoHistoricoRotuloImp;

  @NonNull
  public final ImageView imgLogoRotuloImp;

  @NonNull
  public final ImageView imgeImpresionQRRotulo;

  @NonNull
  public final ImageView imgfondoImp2;

  /**
   * A child of the root found by its own id, not the root itself, so the layout must give it the
   * id linearLayout.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout lytdesignQR;

  @NonNull
  public final LinearLayout lytdesignRotulo;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView txtCiudadDestinoImpresionRotulo;

  @NonNull
  public final TextView txtContenidoRotulo;

  @NonNull
  public final TextView txtDestRotulo;

  @NonNull
  public final TextView txtDestinatarioRotulo;

  @NonNull
  public final TextView txtImpresionCiudadRotulo;

  @NonNull
  public final TextView txtImpresionPagoRotulo;

  @NonNull
  public final TextView txtPiezasRotulo;

  @NonNull
  public final TextView txtRemRotulo;

  /**
   * Private and reached only from bind after all eighteen lookups have succeeded, which is what
   * makes the NonNull annotations on the fields hold.
   */
  private FragmentRotulosImpBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnimprimirRotuloImp, @NonNull CircleImageView circleMapDest4,
      @NonNull ImageView imagenAlfanumericoHistoricoRotuloImp, @NonNull ImageView imgLogoRotuloImp,
      @NonNull ImageView imgeImpresionQRRotulo, @NonNull ImageView imgfondoImp2,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout lytdesignQR,
      @NonNull LinearLayout lytdesignRotulo, @NonNull TextView textView11,
      @NonNull TextView txtCiudadDestinoImpresionRotulo, @NonNull TextView txtContenidoRotulo,
      @NonNull TextView txtDestRotulo, @NonNull TextView txtDestinatarioRotulo,
      @NonNull TextView txtImpresionCiudadRotulo, @NonNull TextView txtImpresionPagoRotulo,
      @NonNull TextView txtPiezasRotulo, @NonNull TextView txtRemRotulo) {
    this.rootView = rootView;
    this.btnimprimirRotuloImp = btnimprimirRotuloImp;
    this.circleMapDest4 = circleMapDest4;
    this.imagenAlfanumericoHistoricoRotuloImp = imagenAlfanumericoHistoricoRotuloImp;
    this.imgLogoRotuloImp = imgLogoRotuloImp;
    this.imgeImpresionQRRotulo = imgeImpresionQRRotulo;
    this.imgfondoImp2 = imgfondoImp2;
    this.linearLayout = linearLayout;
    this.lytdesignQR = lytdesignQR;
    this.lytdesignRotulo = lytdesignRotulo;
    this.textView11 = textView11;
    this.txtCiudadDestinoImpresionRotulo = txtCiudadDestinoImpresionRotulo;
    this.txtContenidoRotulo = txtContenidoRotulo;
    this.txtDestRotulo = txtDestRotulo;
    this.txtDestinatarioRotulo = txtDestinatarioRotulo;
    this.txtImpresionCiudadRotulo = txtImpresionCiudadRotulo;
    this.txtImpresionPagoRotulo = txtImpresionPagoRotulo;
    this.txtPiezasRotulo = txtPiezasRotulo;
    this.txtRemRotulo = txtRemRotulo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRotulosImpBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root's layout_ attributes are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRotulosImpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because it would then return the parent instead of
    // the inflated root, and bind must receive the root itself.
    View root = inflater.inflate(R.layout.fragment_rotulos_imp, parent, false);
    if (attachToParent) {
      // The root is attached by hand only on request, so a true attachToParent needs a non-null
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRotulosImpBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Each check stores its id before searching, so a break carries the failing id out. For
    // example, if txtPiezasRotulo is absent, the fifteen views before it are found, the search
    // stops there, and txtRemRotulo is never looked up.
    missingId: {
      id = R.id.btnimprimirRotuloImp;
      Button btnimprimirRotuloImp = ViewBindings.findChildViewById(rootView, id);
      if (btnimprimirRotuloImp == null) {
        break missingId;
      }

      id = R.id.circleMapDest4;
      CircleImageView circleMapDest4 = ViewBindings.findChildViewById(rootView, id);
      if (circleMapDest4 == null) {
        break missingId;
      }

      id = R.id.imagenAlfanumericoHistoricoRotuloImp;
      // As with every lookup here, the view's class is checked only by the cast on assignment, so
      // a view of the wrong type under this id throws ClassCastException rather than taking the
      // missing-view path.
      ImageView imagenAlfanumericoHistoricoRotuloImp = ViewBindings.findChildViewById(rootView, id);
      if (imagenAlfanumericoHistoricoRotuloImp == null) {
        break missingId;
      }

      id = R.id.imgLogoRotuloImp;
      ImageView imgLogoRotuloImp = ViewBindings.findChildViewById(rootView, id);
      if (imgLogoRotuloImp == null) {
        break missingId;
      }

      id = R.id.imgeImpresionQRRotulo;
      ImageView imgeImpresionQRRotulo = ViewBindings.findChildViewById(rootView, id);
      if (imgeImpresionQRRotulo == null) {
        break missingId;
      }

      id = R.id.imgfondoImp2;
      ImageView imgfondoImp2 = ViewBindings.findChildViewById(rootView, id);
      if (imgfondoImp2 == null) {
        break missingId;
      }

      // Unlike the root, this LinearLayout goes through the normal lookup and null check.
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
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

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.txtCiudadDestinoImpresionRotulo;
      TextView txtCiudadDestinoImpresionRotulo = ViewBindings.findChildViewById(rootView, id);
      if (txtCiudadDestinoImpresionRotulo == null) {
        break missingId;
      }

      id = R.id.txtContenidoRotulo;
      TextView txtContenidoRotulo = ViewBindings.findChildViewById(rootView, id);
      if (txtContenidoRotulo == null) {
        break missingId;
      }

      id = R.id.txtDestRotulo;
      TextView txtDestRotulo = ViewBindings.findChildViewById(rootView, id);
      if (txtDestRotulo == null) {
        break missingId;
      }

      id = R.id.txtDestinatarioRotulo;
      TextView txtDestinatarioRotulo = ViewBindings.findChildViewById(rootView, id);
      if (txtDestinatarioRotulo == null) {
        break missingId;
      }

      id = R.id.txtImpresionCiudadRotulo;
      TextView txtImpresionCiudadRotulo = ViewBindings.findChildViewById(rootView, id);
      if (txtImpresionCiudadRotulo == null) {
        break missingId;
      }

      id = R.id.txtImpresionPagoRotulo;
      TextView txtImpresionPagoRotulo = ViewBindings.findChildViewById(rootView, id);
      if (txtImpresionPagoRotulo == null) {
        break missingId;
      }

      id = R.id.txtPiezasRotulo;
      TextView txtPiezasRotulo = ViewBindings.findChildViewById(rootView, id);
      if (txtPiezasRotulo == null) {
        break missingId;
      }

      id = R.id.txtRemRotulo;
      TextView txtRemRotulo = ViewBindings.findChildViewById(rootView, id);
      if (txtRemRotulo == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, after all lookups, so a missing view is
      // reported before a wrong root type is.
      return new FragmentRotulosImpBinding((ConstraintLayout) rootView, btnimprimirRotuloImp,
          circleMapDest4, imagenAlfanumericoHistoricoRotuloImp, imgLogoRotuloImp,
          imgeImpresionQRRotulo, imgfondoImp2, linearLayout, lytdesignQR, lytdesignRotulo,
          textView11, txtCiudadDestinoImpresionRotulo, txtContenidoRotulo, txtDestRotulo,
          txtDestinatarioRotulo, txtImpresionCiudadRotulo, txtImpresionPagoRotulo, txtPiezasRotulo,
          txtRemRotulo);
    }
    // Reached only by a break. The resource name is looked up through the root's Resources, so the
    // message shows the view's id name instead of its int value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

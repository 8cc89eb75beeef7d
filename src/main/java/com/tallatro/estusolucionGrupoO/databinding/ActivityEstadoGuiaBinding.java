/*
 * Holds typed references to 42 views of the activity_estado_guia layout, so callers can reach them
 * without their own id lookups. Instances are made only through bind, called either directly on a
 * root inflated elsewhere or through inflate, which builds the layout first. bind looks up each
 * required id beneath the root in a fixed order. On the first id that is absent, it throws a
 * NullPointerException naming that id, so no instance ever holds a null field. All fields are
 * final, so a binding reflects exactly the views that were present when bind ran.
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
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallatro.estusolucionGrupoO.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Each public field mirrors one view id in the layout and keeps that view's declared class; if a
 * view's class changes in the layout, the field type must change with it, or bind fails at the
 * matching assignment.
 */
public final class ActivityEstadoGuiaBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which is how ViewBinding users obtain the view to show.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnEnviarGuia;

  /**
   * These fields use CircleImageView from the de.hdodenhof circleimageview library; bind resolves
   * them with the same generic lookup as the platform widgets.
   */
  @NonNull
  public final CircleImageView circleCallD;

  @NonNull
  public final CircleImageView circleCallR;

  @NonNull
  public final CircleImageView circleFotoEnt;

  @NonNull
  public final CircleImageView circleMapDest;

  @NonNull
  public final CircleImageView circleMapDest2;

  @NonNull
  public final CircleImageView circleMapDest3;

  @NonNull
  public final CircleImageView circleMapDest4;

  @NonNull
  public final CircleImageView circleMesageD;

  @NonNull
  public final CircleImageView circleMesageR;

  @NonNull
  public final ImageView imageViewSeparator;

  @NonNull
  public final ImageView imageViewSeparator2;

  @NonNull
  public final ImageView imageViewSeparator3;

  @NonNull
  public final ImageView imagenAlfanumericoC;

  @NonNull
  public final ImageView imageprueba;

  @NonNull
  public final TextView lblestado;

  @NonNull
  public final LinearLayout lyCorre;

  /**
   * A RelativeLayout of its own, nested somewhere under the root RelativeLayout; the root itself
   * is reached only through getRoot.
   */
  @NonNull
  public final RelativeLayout lyTitle;

  /**
   * The lookup searches the whole tree beneath the root, so views inside this ScrollView are found
   * the same way as direct children.
   */
  @NonNull
  public final ScrollView scrollViewEm;

  @NonNull
  public final Spinner sprEstadosGuia;

  /**
   * The table and the row are separate required lookups, so removing either from the layout makes
   * bind throw.
   */
  @NonNull
  public final TableLayout tableLayout1;

  @NonNull
  public final TableRow tableRow1;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView titlleGuia;

  @NonNull
  public final TextView txtCelularD;

  @NonNull
  public final TextView txtCelularR;

  @NonNull
  public final TextView txtDescripcionPro;

  @NonNull
  public final TextView txtDestinararioG;

  @NonNull
  public final TextView txtDireccionDesti;

  @NonNull
  public final TextView txtDireccionRe;

  @NonNull
  public final TextView txtEstadoGuia;

  @NonNull
  public final TextView txtPesoP;

  @NonNull
  public final TextView txtRemitenteG;

  @NonNull
  public final TextView txtValorP;

  @NonNull
  public final TextView txtValorView;

  @NonNull
  public final TextView txtproductoG;

  /**
   * The only EditText in this binding, and so the only field whose text the user can type into
   * directly.
   */
  @NonNull
  public final EditText yourName;

  /**
   * Private, taking the root and then the 42 views in the same order as the call in bind; because
   * many parameters share the type TextView, swapping two arguments there would still compile but
   * bind the wrong views.
   */
  private ActivityEstadoGuiaBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnEnviarGuia, @NonNull CircleImageView circleCallD,
      @NonNull CircleImageView circleCallR, @NonNull CircleImageView circleFotoEnt,
      @NonNull CircleImageView circleMapDest, @NonNull CircleImageView circleMapDest2,
      @NonNull CircleImageView circleMapDest3, @NonNull CircleImageView circleMapDest4,
      @NonNull CircleImageView circleMesageD, @NonNull CircleImageView circleMesageR,
      @NonNull ImageView imageViewSeparator, @NonNull ImageView imageViewSeparator2,
      @NonNull ImageView imageViewSeparator3, @NonNull ImageView imagenAlfanumericoC,
      @NonNull ImageView imageprueba, @NonNull TextView lblestado, @NonNull LinearLayout lyCorre,
      @NonNull RelativeLayout lyTitle, @NonNull ScrollView scrollViewEm,
      @NonNull Spinner sprEstadosGuia, @NonNull TableLayout tableLayout1,
      @NonNull TableRow tableRow1, @NonNull TextView textView10, @NonNull TextView textView11,
      @NonNull TextView textView2, @NonNull TextView textView6, @NonNull TextView textView8,
      @NonNull TextView textView9, @NonNull TextView titlleGuia, @NonNull TextView txtCelularD,
      @NonNull TextView txtCelularR, @NonNull TextView txtDescripcionPro,
      @NonNull TextView txtDestinararioG, @NonNull TextView txtDireccionDesti,
      @NonNull TextView txtDireccionRe, @NonNull TextView txtEstadoGuia, @NonNull TextView txtPesoP,
      @NonNull TextView txtRemitenteG, @NonNull TextView txtValorP, @NonNull TextView txtValorView,
      @NonNull TextView txtproductoG, @NonNull EditText yourName) {
    this.rootView = rootView;
    this.btnEnviarGuia = btnEnviarGuia;
    this.circleCallD = circleCallD;
    this.circleCallR = circleCallR;
    this.circleFotoEnt = circleFotoEnt;
    this.circleMapDest = circleMapDest;
    this.circleMapDest2 = circleMapDest2;
    this.circleMapDest3 = circleMapDest3;
    this.circleMapDest4 = circleMapDest4;
    this.circleMesageD = circleMesageD;
    this.circleMesageR = circleMesageR;
    this.imageViewSeparator = imageViewSeparator;
    this.imageViewSeparator2 = imageViewSeparator2;
    this.imageViewSeparator3 = imageViewSeparator3;
    this.imagenAlfanumericoC = imagenAlfanumericoC;
    this.imageprueba = imageprueba;
    this.lblestado = lblestado;
    this.lyCorre = lyCorre;
    this.lyTitle = lyTitle;
    this.scrollViewEm = scrollViewEm;
    this.sprEstadosGuia = sprEstadosGuia;
    this.tableLayout1 = tableLayout1;
    this.tableRow1 = tableRow1;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView2 = textView2;
    this.textView6 = textView6;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.titlleGuia = titlleGuia;
    this.txtCelularD = txtCelularD;
    this.txtCelularR = txtCelularR;
    this.txtDescripcionPro = txtDescripcionPro;
    this.txtDestinararioG = txtDestinararioG;
    this.txtDireccionDesti = txtDireccionDesti;
    this.txtDireccionRe = txtDireccionRe;
    this.txtEstadoGuia = txtEstadoGuia;
    this.txtPesoP = txtPesoP;
    this.txtRemitenteG = txtRemitenteG;
    this.txtValorP = txtValorP;
    this.txtValorView = txtValorView;
    this.txtproductoG = txtproductoG;
    this.yourName = yourName;
  }

  /**
   * Returns the root already narrowed to RelativeLayout, which the cast in bind guarantees.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the XML root are not resolved against a
   * container; the three-argument form should be used when a parent is known.
   */
  @NonNull
  public static ActivityEstadoGuiaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEstadoGuiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root rather than parent, which is
    // the view bind has to search.
    View root = inflater.inflate(R.layout.activity_estado_guia, parent, false);
    // The root is added to parent only after inflation, so parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a view is missing, the root has already been attached to
    // parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Also usable on a root inflated elsewhere, but that root must be this layout's RelativeLayout,
   * or the cast before construction throws.
   */
  @NonNull
  public static ActivityEstadoGuiaBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // The labeled block serves as a shared early exit for all the checks: success returns from
    // inside it, and only a failed lookup falls through to the throw below.
    missingId: {
      id = R.id.btnEnviarGuia;
      Button btnEnviarGuia = ViewBindings.findChildViewById(rootView, id);
      if (btnEnviarGuia == null) {
        break missingId;
      }

      // The generic lookup casts unchecked, so a view with this id but a different class throws
      // ClassCastException at this assignment instead of yielding null.
      id = R.id.circleCallD;
      CircleImageView circleCallD = ViewBindings.findChildViewById(rootView, id);
      if (circleCallD == null) {
        break missingId;
      }

      id = R.id.circleCallR;
      CircleImageView circleCallR = ViewBindings.findChildViewById(rootView, id);
      if (circleCallR == null) {
        break missingId;
      }

      id = R.id.circleFotoEnt;
      CircleImageView circleFotoEnt = ViewBindings.findChildViewById(rootView, id);
      if (circleFotoEnt == null) {
        break missingId;
      }

      id = R.id.circleMapDest;
      CircleImageView circleMapDest = ViewBindings.findChildViewById(rootView, id);
      if (circleMapDest == null) {
        break missingId;
      }

      id = R.id.circleMapDest2;
      CircleImageView circleMapDest2 = ViewBindings.findChildViewById(rootView, id);
      if (circleMapDest2 == null) {
        break missingId;
      }

      id = R.id.circleMapDest3;
      CircleImageView circleMapDest3 = ViewBindings.findChildViewById(rootView, id);
      if (circleMapDest3 == null) {
        break missingId;
      }

      id = R.id.circleMapDest4;
      CircleImageView circleMapDest4 = ViewBindings.findChildViewById(rootView, id);
      if (circleMapDest4 == null) {
        break missingId;
      }

      id = R.id.circleMesageD;
      CircleImageView circleMesageD = ViewBindings.findChildViewById(rootView, id);
      if (circleMesageD == null) {
        break missingId;
      }

      id = R.id.circleMesageR;
      CircleImageView circleMesageR = ViewBindings.findChildViewById(rootView, id);
      if (circleMesageR == null) {
        break missingId;
      }

      id = R.id.imageViewSeparator;
      ImageView imageViewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSeparator == null) {
        break missingId;
      }

      id = R.id.imageViewSeparator2;
      ImageView imageViewSeparator2 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSeparator2 == null) {
        break missingId;
      }

      id = R.id.imageViewSeparator3;
      ImageView imageViewSeparator3 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSeparator3 == null) {
        break missingId;
      }

      id = R.id.imagenAlfanumericoC;
      ImageView imagenAlfanumericoC = ViewBindings.findChildViewById(rootView, id);
      if (imagenAlfanumericoC == null) {
        break missingId;
      }

      id = R.id.imageprueba;
      ImageView imageprueba = ViewBindings.findChildViewById(rootView, id);
      if (imageprueba == null) {
        break missingId;
      }

      id = R.id.lblestado;
      TextView lblestado = ViewBindings.findChildViewById(rootView, id);
      if (lblestado == null) {
        break missingId;
      }

      id = R.id.lyCorre;
      LinearLayout lyCorre = ViewBindings.findChildViewById(rootView, id);
      if (lyCorre == null) {
        break missingId;
      }

      id = R.id.lyTitle;
      RelativeLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
      if (lyTitle == null) {
        break missingId;
      }

      id = R.id.scrollViewEm;
      ScrollView scrollViewEm = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewEm == null) {
        break missingId;
      }

      // Only the reference is kept; this class sets no adapter or selection on the Spinner.
      id = R.id.sprEstadosGuia;
      Spinner sprEstadosGuia = ViewBindings.findChildViewById(rootView, id);
      if (sprEstadosGuia == null) {
        break missingId;
      }

      id = R.id.tableLayout1;
      TableLayout tableLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (tableLayout1 == null) {
        break missingId;
      }

      id = R.id.tableRow1;
      TableRow tableRow1 = ViewBindings.findChildViewById(rootView, id);
      if (tableRow1 == null) {
        break missingId;
      }

      // For example, if textView10 and yourName were both missing, the message would name
      // textView10, because it is checked well before yourName, which comes last.
      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.titlleGuia;
      TextView titlleGuia = ViewBindings.findChildViewById(rootView, id);
      if (titlleGuia == null) {
        break missingId;
      }

      id = R.id.txtCelularD;
      TextView txtCelularD = ViewBindings.findChildViewById(rootView, id);
      if (txtCelularD == null) {
        break missingId;
      }

      id = R.id.txtCelularR;
      TextView txtCelularR = ViewBindings.findChildViewById(rootView, id);
      if (txtCelularR == null) {
        break missingId;
      }

      id = R.id.txtDescripcionPro;
      TextView txtDescripcionPro = ViewBindings.findChildViewById(rootView, id);
      if (txtDescripcionPro == null) {
        break missingId;
      }

      id = R.id.txtDestinararioG;
      TextView txtDestinararioG = ViewBindings.findChildViewById(rootView, id);
      if (txtDestinararioG == null) {
        break missingId;
      }

      id = R.id.txtDireccionDesti;
      TextView txtDireccionDesti = ViewBindings.findChildViewById(rootView, id);
      if (txtDireccionDesti == null) {
        break missingId;
      }

      id = R.id.txtDireccionRe;
      TextView txtDireccionRe = ViewBindings.findChildViewById(rootView, id);
      if (txtDireccionRe == null) {
        break missingId;
      }

      id = R.id.txtEstadoGuia;
      TextView txtEstadoGuia = ViewBindings.findChildViewById(rootView, id);
      if (txtEstadoGuia == null) {
        break missingId;
      }

      id = R.id.txtPesoP;
      TextView txtPesoP = ViewBindings.findChildViewById(rootView, id);
      if (txtPesoP == null) {
        break missingId;
      }

      id = R.id.txtRemitenteG;
      TextView txtRemitenteG = ViewBindings.findChildViewById(rootView, id);
      if (txtRemitenteG == null) {
        break missingId;
      }

      id = R.id.txtValorP;
      TextView txtValorP = ViewBindings.findChildViewById(rootView, id);
      if (txtValorP == null) {
        break missingId;
      }

      id = R.id.txtValorView;
      TextView txtValorView = ViewBindings.findChildViewById(rootView, id);
      if (txtValorView == null) {
        break missingId;
      }

      id = R.id.txtproductoG;
      TextView txtproductoG = ViewBindings.findChildViewById(rootView, id);
      if (txtproductoG == null) {
        break missingId;
      }

      // This is the last lookup; once it passes, every argument of the constructor call below is
      // non-null.
      id = R.id.yourName;
      EditText yourName = ViewBindings.findChildViewById(rootView, id);
      if (yourName == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root class makes it throw
      // ClassCastException here, after every lookup has already succeeded.
      return new ActivityEstadoGuiaBinding((RelativeLayout) rootView, btnEnviarGuia, circleCallD,
          circleCallR, circleFotoEnt, circleMapDest, circleMapDest2, circleMapDest3,
          circleMapDest4, circleMesageD, circleMesageR, imageViewSeparator, imageViewSeparator2,
          imageViewSeparator3, imagenAlfanumericoC, imageprueba, lblestado, lyCorre, lyTitle,
          scrollViewEm, sprEstadosGuia, tableLayout1, tableRow1, textView10, textView11, textView2,
          textView6, textView8, textView9, titlleGuia, txtCelularD, txtCelularR, txtDescripcionPro,
          txtDestinararioG, txtDireccionDesti, txtDireccionRe, txtEstadoGuia, txtPesoP,
          txtRemitenteG, txtValorP, txtValorView, txtproductoG, yourName);
    }
    // Reached only by a break, so id still holds the lookup that failed; getResourceName turns it
    // into its package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    // The resolved name is appended to a fixed prefix, so the message identifies which view the
    // layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the items_preguntas_pesv layout: a ConstraintLayout root holding a question label, a
 * yes/no RadioGroup, an observations EditText, a separator image and an inner LinearLayout.
 * inflate creates the tree and hands it to bind, which checks each required child and fails on the
 * first absent one. The root has an ID of its own, so it is exposed both through getRoot and as a
 * named field.
 */
package com.tallatro.estusolucionGrupoO.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallatro.estusolucionGrupoO.R;

public final class ItemsPreguntasPesvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edtObservaciones;

  @NonNull
  public final ImageView imageViewSeparator5;

  /**
   * This field always references the same object as rootView, because bind fills it from the root
   * itself rather than from a child lookup.
   */
  @NonNull
  public final ConstraintLayout linearLayout3;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final RadioButton no;

  @NonNull
  public final TextView questionPesv;

  @NonNull
  public final RadioGroup radioGroupResPesv;

  @NonNull
  public final RadioButton yes;

  /**
   * The arguments follow the field order, and linearLayout3 and rootView receive the same
   * instance.
   */
  private ItemsPreguntasPesvBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText edtObservaciones, @NonNull ImageView imageViewSeparator5,
      @NonNull ConstraintLayout linearLayout3, @NonNull LinearLayout linearLayout4,
      @NonNull RadioButton no, @NonNull TextView questionPesv,
      @NonNull RadioGroup radioGroupResPesv, @NonNull RadioButton yes) {
    this.rootView = rootView;
    this.edtObservaciones = edtObservaciones;
    this.imageViewSeparator5 = imageViewSeparator5;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.no = no;
    this.questionPesv = questionPesv;
    this.radioGroupResPesv = radioGroupResPesv;
    this.yes = yes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemsPreguntasPesvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemsPreguntasPesvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is only used for layout parameters here. Passing attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.items_preguntas_pesv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemsPreguntasPesvBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order checked is edtObservaciones, imageViewSeparator5, linearLayout4, no, questionPesv,
    // radioGroupResPesv, yes. If, say, only imageViewSeparator5 is absent, id is left at
    // R.id.imageViewSeparator5 and the rest are not searched.
    missingId: {
      id = R.id.edtObservaciones;
      EditText edtObservaciones = ViewBindings.findChildViewById(rootView, id);
      if (edtObservaciones == null) {
        break missingId;
      }

      id = R.id.imageViewSeparator5;
      ImageView imageViewSeparator5 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSeparator5 == null) {
        break missingId;
      }

      // There is no lookup and no null check because the ID belongs to the root. The cast throws
      // ClassCastException if bind is given a root that is not a ConstraintLayout.
      ConstraintLayout linearLayout3 = (ConstraintLayout) rootView;

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.no;
      RadioButton no = ViewBindings.findChildViewById(rootView, id);
      if (no == null) {
        break missingId;
      }

      id = R.id.questionPesv;
      TextView questionPesv = ViewBindings.findChildViewById(rootView, id);
      if (questionPesv == null) {
        break missingId;
      }

      id = R.id.radioGroupResPesv;
      RadioGroup radioGroupResPesv = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupResPesv == null) {
        break missingId;
      }

      id = R.id.yes;
      RadioButton yes = ViewBindings.findChildViewById(rootView, id);
      if (yes == null) {
        break missingId;
      }

      return new ItemsPreguntasPesvBinding((ConstraintLayout) rootView, edtObservaciones,
          imageViewSeparator5, linearLayout3, linearLayout4, no, questionPesv, radioGroupResPesv,
          yes);
    }
    // Reached only through a break. id then still holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

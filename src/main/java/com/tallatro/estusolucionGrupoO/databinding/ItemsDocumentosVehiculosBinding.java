/*
 * Gives typed access to the views of the items_documentos_vehiculos layout: a question label plus
 * a yes and a no radio button inside a radio group, under a LinearLayout root. Either inflate
 * overload builds the view tree and passes it to bind, or a caller can call bind on a tree it
 * already has. bind looks up each child by ID and builds the holder only once all four are found.
 */
package com.tallatro.estusolucionGrupoO.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallatro.estusolucionGrupoO.R;

public final class ItemsDocumentosVehiculosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton no;

  @NonNull
  public final TextView questionPesv;

  @NonNull
  public final RadioGroup radioGroupResPesv;

  @NonNull
  public final RadioButton yes;

  private ItemsDocumentosVehiculosBinding(@NonNull LinearLayout rootView, @NonNull RadioButton no,
      @NonNull TextView questionPesv, @NonNull RadioGroup radioGroupResPesv,
      @NonNull RadioButton yes) {
    this.rootView = rootView;
    this.no = no;
    this.questionPesv = questionPesv;
    this.radioGroupResPesv = radioGroupResPesv;
    this.yes = yes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemsDocumentosVehiculosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemsDocumentosVehiculosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout parameters here.
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.items_documentos_vehiculos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemsDocumentosVehiculosBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the last ID looked up, so a break leaves it naming the first missing view.
    // For example, if no is found but questionPesv is not, the exception names questionPesv and
    // the later lookups are skipped.
    missingId: {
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

      // The cast throws ClassCastException if the view passed to bind is not a LinearLayout.
      return new ItemsDocumentosVehiculosBinding((LinearLayout) rootView, no, questionPesv,
          radioGroupResPesv, yes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

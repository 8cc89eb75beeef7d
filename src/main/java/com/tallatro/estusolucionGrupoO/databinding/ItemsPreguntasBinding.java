/*
 * Holds the views of the items_preguntas layout: a question TextView and a yes/no RadioGroup with
 * its two buttons under a LinearLayout root. The inflate overloads only create the tree and
 * delegate to bind, which resolves every field before the private constructor runs. As a result, a
 * returned binding never has a null field.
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

public final class ItemsPreguntasBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton no;

  @NonNull
  public final TextView question;

  @NonNull
  public final RadioGroup radioGroupRes;

  @NonNull
  public final RadioButton yes;

  private ItemsPreguntasBinding(@NonNull LinearLayout rootView, @NonNull RadioButton no,
      @NonNull TextView question, @NonNull RadioGroup radioGroupRes, @NonNull RadioButton yes) {
    this.rootView = rootView;
    this.no = no;
    this.question = question;
    this.radioGroupRes = radioGroupRes;
    this.yes = yes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemsPreguntasBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout parameters and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemsPreguntasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below rather than by the inflater, so bind always receives the
    // layout's own root and not the parent.
    View root = inflater.inflate(R.layout.items_preguntas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemsPreguntasBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in a fixed order (no, question, radioGroupRes, yes), and the first one that
      // returns null ends the search.
      id = R.id.no;
      RadioButton no = ViewBindings.findChildViewById(rootView, id);
      if (no == null) {
        break missingId;
      }

      id = R.id.question;
      TextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = R.id.radioGroupRes;
      RadioGroup radioGroupRes = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupRes == null) {
        break missingId;
      }

      id = R.id.yes;
      RadioButton yes = ViewBindings.findChildViewById(rootView, id);
      if (yes == null) {
        break missingId;
      }

      return new ItemsPreguntasBinding((LinearLayout) rootView, no, question, radioGroupRes, yes);
    }
    // getResourceName gives the full package:type/entry form of the failing ID, so the message
    // identifies exactly which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

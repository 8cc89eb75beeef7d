/*
 * Binds the activity_lista_fuec layout, a LinearLayout with two labels, a list, a Spinner,
 * textView5 and a toolbar. inflate builds the tree and passes the root to bind. bind resolves the
 * six views by id, in the order of the fields. The first lookup that returns null ends the process
 * with a NullPointerException carrying that id's resource name. Otherwise all views are stored,
 * with the toolbar wrapped in its own binding.
 */
package com.tallatro.estusolucionGrupoO.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallatro.estusolucionGrupoO.R;

public final class ActivityListaFuecBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lblContratanteF;

  @NonNull
  public final TextView lblContratoHijo;

  @NonNull
  public final ListView lstFuec;

  /**
   * Typed as Spinner, so callers can use it without a cast; bind fails if no view with this id is
   * found.
   */
  @NonNull
  public final Spinner sprFiltroDia;

  @NonNull
  public final TextView textView5;

  /**
   * A nested ToolBarBinding, so the toolbar's children are reached through it rather than from
   * this class.
   */
  @NonNull
  public final ToolBarBinding toolbar;

  private ActivityListaFuecBinding(@NonNull LinearLayout rootView,
      @NonNull TextView lblContratanteF, @NonNull TextView lblContratoHijo,
      @NonNull ListView lstFuec, @NonNull Spinner sprFiltroDia, @NonNull TextView textView5,
      @NonNull ToolBarBinding toolbar) {
    this.rootView = rootView;
    this.lblContratanteF = lblContratanteF;
    this.lblContratoHijo = lblContratoHijo;
    this.lstFuec = lstFuec;
    this.sprFiltroDia = sprFiltroDia;
    this.textView5 = textView5;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListaFuecBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload neither attaches the root nor gives the inflater a parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListaFuecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root; with true it would return the
    // parent.
    View root = inflater.inflate(R.layout.activity_lista_fuec, parent, false);
    if (attachToParent) {
      // addView on parent means attachToParent must only be true when a non-null parent is passed.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListaFuecBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // Checks run in this order, so with both labels absent, only lblContratanteF is named in the
      // error.
      id = R.id.lblContratanteF;
      TextView lblContratanteF = ViewBindings.findChildViewById(rootView, id);
      if (lblContratanteF == null) {
        break missingId;
      }

      id = R.id.lblContratoHijo;
      TextView lblContratoHijo = ViewBindings.findChildViewById(rootView, id);
      if (lblContratoHijo == null) {
        break missingId;
      }

      id = R.id.lstFuec;
      ListView lstFuec = ViewBindings.findChildViewById(rootView, id);
      if (lstFuec == null) {
        break missingId;
      }

      id = R.id.sprFiltroDia;
      Spinner sprFiltroDia = ViewBindings.findChildViewById(rootView, id);
      if (sprFiltroDia == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the toolbar view passed its null check.
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      // The cast requires a LinearLayout root; any other top element throws ClassCastException.
      return new ActivityListaFuecBinding((LinearLayout) rootView, lblContratanteF, lblContratoHijo,
          lstFuec, sprFiltroDia, textView5, binding_toolbar);
    }
    // id still holds the failed lookup. For example, a missing sprFiltroDia is reported by its
    // package:id/sprFiltroDia resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

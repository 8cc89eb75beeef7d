/*
 * Binds the activity_listado_agenda layout: a floating action button, four text views, a list, a
 * spinner and an included toolbar under a LinearLayout root. inflate builds the tree, attaches it
 * only when asked, and then calls bind. bind can also wrap a root inflated elsewhere. bind looks
 * each child up in declaration order and stops at the first one it cannot find, reporting that id
 * in the exception. The finished binding keeps final references to the views of the single tree it
 * was built from.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityListadoAgendaBinding implements ViewBinding {
  /**
   * getRoot returns this root; bind cast it to LinearLayout before storing it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton fabAgenda;

  /**
   * lblCodigo, lblEstado, lblFechHor and textView5 share the TextView type and are told apart only
   * by their ids.
   */
  @NonNull
  public final TextView lblCodigo;

  @NonNull
  public final TextView lblEstado;

  @NonNull
  public final TextView lblFechHor;

  @NonNull
  public final ListView lstAgenda;

  /**
   * Must be a Spinner or a subclass, since the view found under R.id.sprFiltro is assigned to a
   * Spinner local in bind.
   */
  @NonNull
  public final Spinner sprFiltro;

  @NonNull
  public final TextView textView5;

  /**
   * Binding for the included toolbar, not the toolbar view itself.
   */
  @NonNull
  public final ToolBarBinding toolbar;

  private ActivityListadoAgendaBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton fabAgenda, @NonNull TextView lblCodigo,
      @NonNull TextView lblEstado, @NonNull TextView lblFechHor, @NonNull ListView lstAgenda,
      @NonNull Spinner sprFiltro, @NonNull TextView textView5, @NonNull ToolBarBinding toolbar) {
    this.rootView = rootView;
    this.fabAgenda = fabAgenda;
    this.lblCodigo = lblCodigo;
    this.lblEstado = lblEstado;
    this.lblFechHor = lblFechHor;
    this.lstAgenda = lstAgenda;
    this.sprFiltro = sprFiltro;
    this.textView5 = textView5;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListadoAgendaBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListadoAgendaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the new root and not the parent; attaching is done
    // separately afterwards. That step needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_listado_agenda, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListadoAgendaBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below.
    int id;
    missingId: {
      id = R.id.fabAgenda;
      // Each lookup sets id first, so a failure leaves id pointing at the view that was not found.
      FloatingActionButton fabAgenda = ViewBindings.findChildViewById(rootView, id);
      if (fabAgenda == null) {
        break missingId;
      }

      id = R.id.lblCodigo;
      TextView lblCodigo = ViewBindings.findChildViewById(rootView, id);
      if (lblCodigo == null) {
        break missingId;
      }

      id = R.id.lblEstado;
      TextView lblEstado = ViewBindings.findChildViewById(rootView, id);
      if (lblEstado == null) {
        break missingId;
      }

      id = R.id.lblFechHor;
      TextView lblFechHor = ViewBindings.findChildViewById(rootView, id);
      if (lblFechHor == null) {
        break missingId;
      }

      id = R.id.lstAgenda;
      ListView lstAgenda = ViewBindings.findChildViewById(rootView, id);
      if (lstAgenda == null) {
        break missingId;
      }

      id = R.id.sprFiltro;
      Spinner sprFiltro = ViewBindings.findChildViewById(rootView, id);
      if (sprFiltro == null) {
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
      // Only the toolbar is wrapped in its own binding; the other views are stored as found.
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      // Reached only after all eight lookups succeed. A root of any class other than LinearLayout
      // fails at this cast.
      return new ActivityListadoAgendaBinding((LinearLayout) rootView, fabAgenda, lblCodigo,
          lblEstado, lblFechHor, lstAgenda, sprFiltro, textView5, binding_toolbar);
    }
    // Gives e.g. "com.tallatro.estusolucionGrupoO:id/lblFechHor" when lblFechHor is the first
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

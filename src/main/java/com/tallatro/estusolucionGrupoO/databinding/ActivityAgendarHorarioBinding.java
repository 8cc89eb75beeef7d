/*
 * Binds the activity_agendar_horario layout to typed view references. inflate builds the tree and
 * passes its root to bind. bind resolves, one at a time and in a fixed order, a check box, a
 * floating action button, five labels, seven linear layouts, the toolbar and five text inputs.
 * bind stops at the first view it cannot find. The root must be a LinearLayout, because bind casts
 * it. Objects are built only by bind through the private constructor, so every public field refers
 * to a view that was found.
 */
package com.tallatro.estusolucionGrupoO.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallatro.estusolucionGrupoO.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityAgendarHorarioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox chkCancela;

  /**
   * Typed as the Material FloatingActionButton, so the layout must declare that class under this
   * ID. A view of another type found here makes bind throw ClassCastException when it assigns the
   * lookup result.
   */
  @NonNull
  public final FloatingActionButton fabAgenda;

  @NonNull
  public final TextView lblFfin;

  @NonNull
  public final TextView lblFini;

  @NonNull
  public final TextView lblHfin;

  @NonNull
  public final TextView lblHini;

  @NonNull
  public final TextView lblObs;

  /**
   * The seven LinearLayout fields share a type, so the layout, not the compiler, decides which
   * container each one names.
   */
  @NonNull
  public final LinearLayout llCancel;

  @NonNull
  public final LinearLayout llFechaFin;

  @NonNull
  public final LinearLayout llFechaIni;

  @NonNull
  public final LinearLayout llHoraFin;

  @NonNull
  public final LinearLayout llHoraIni;

  @NonNull
  public final LinearLayout llObserv;

  @NonNull
  public final LinearLayout llObserv2;

  /**
   * A ToolBarBinding rather than a View, so the views inside the toolbar are reached through that
   * binding.
   */
  @NonNull
  public final ToolBarBinding toolbar;

  @NonNull
  public final EditText txtFechaFin;

  @NonNull
  public final EditText txtFechaInicio;

  @NonNull
  public final EditText txtHoraFin;

  @NonNull
  public final EditText txtHoraInicio;

  @NonNull
  public final EditText txtObserv;

  /**
   * Twenty-one positional parameters, with runs of the same type: five TextViews, seven
   * LinearLayouts and five EditTexts. Any reordering here must be matched in the new call in bind,
   * or two fields of one type silently trade views.
   */
  private ActivityAgendarHorarioBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox chkCancela, @NonNull FloatingActionButton fabAgenda,
      @NonNull TextView lblFfin, @NonNull TextView lblFini, @NonNull TextView lblHfin,
      @NonNull TextView lblHini, @NonNull TextView lblObs, @NonNull LinearLayout llCancel,
      @NonNull LinearLayout llFechaFin, @NonNull LinearLayout llFechaIni,
      @NonNull LinearLayout llHoraFin, @NonNull LinearLayout llHoraIni,
      @NonNull LinearLayout llObserv, @NonNull LinearLayout llObserv2, @NonNull ToolBarBinding toolbar,
      @NonNull EditText txtFechaFin, @NonNull EditText txtFechaInicio, @NonNull EditText txtHoraFin,
      @NonNull EditText txtHoraInicio, @NonNull EditText txtObserv) {
    this.rootView = rootView;
    this.chkCancela = chkCancela;
    this.fabAgenda = fabAgenda;
    this.lblFfin = lblFfin;
    this.lblFini = lblFini;
    this.lblHfin = lblHfin;
    this.lblHini = lblHini;
    this.lblObs = lblObs;
    this.llCancel = llCancel;
    this.llFechaFin = llFechaFin;
    this.llFechaIni = llFechaIni;
    this.llHoraFin = llHoraFin;
    this.llHoraIni = llHoraIni;
    this.llObserv = llObserv;
    this.llObserv2 = llObserv2;
    this.toolbar = toolbar;
    this.txtFechaFin = txtFechaFin;
    this.txtFechaInicio = txtFechaInicio;
    this.txtHoraFin = txtHoraFin;
    this.txtHoraInicio = txtHoraInicio;
    this.txtObserv = txtObserv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgendarHorarioBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and false, so the root stays detached and gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgendarHorarioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false in every case, so the returned View is the layout's own
    // root. The parent, if given, still supplies layout params. The root is attached by the
    // explicit addView that follows, not by the inflater.
    View root = inflater.inflate(R.layout.activity_agendar_horario, parent, false);
    // A true attachToParent with a null parent ends in NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgendarHorarioBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the missing ID.
    // When every view is found, the block returns and the code after it is skipped.
    missingId: {
      id = R.id.chkCancela;
      // The lookup result is cast to the declared type on assignment, so a view of the wrong class
      // under this ID throws ClassCastException instead of being treated as missing.
      CheckBox chkCancela = ViewBindings.findChildViewById(rootView, id);
      if (chkCancela == null) {
        break missingId;
      }

      id = R.id.fabAgenda;
      FloatingActionButton fabAgenda = ViewBindings.findChildViewById(rootView, id);
      if (fabAgenda == null) {
        break missingId;
      }

      id = R.id.lblFfin;
      TextView lblFfin = ViewBindings.findChildViewById(rootView, id);
      if (lblFfin == null) {
        break missingId;
      }

      id = R.id.lblFini;
      TextView lblFini = ViewBindings.findChildViewById(rootView, id);
      if (lblFini == null) {
        break missingId;
      }

      id = R.id.lblHfin;
      TextView lblHfin = ViewBindings.findChildViewById(rootView, id);
      if (lblHfin == null) {
        break missingId;
      }

      id = R.id.lblHini;
      TextView lblHini = ViewBindings.findChildViewById(rootView, id);
      if (lblHini == null) {
        break missingId;
      }

      id = R.id.lblObs;
      TextView lblObs = ViewBindings.findChildViewById(rootView, id);
      if (lblObs == null) {
        break missingId;
      }

      id = R.id.llCancel;
      LinearLayout llCancel = ViewBindings.findChildViewById(rootView, id);
      if (llCancel == null) {
        break missingId;
      }

      id = R.id.llFechaFin;
      LinearLayout llFechaFin = ViewBindings.findChildViewById(rootView, id);
      if (llFechaFin == null) {
        break missingId;
      }

      id = R.id.llFechaIni;
      LinearLayout llFechaIni = ViewBindings.findChildViewById(rootView, id);
      if (llFechaIni == null) {
        break missingId;
      }

      id = R.id.llHoraFin;
      LinearLayout llHoraFin = ViewBindings.findChildViewById(rootView, id);
      if (llHoraFin == null) {
        break missingId;
      }

      id = R.id.llHoraIni;
      LinearLayout llHoraIni = ViewBindings.findChildViewById(rootView, id);
      if (llHoraIni == null) {
        break missingId;
      }

      id = R.id.llObserv;
      LinearLayout llObserv = ViewBindings.findChildViewById(rootView, id);
      if (llObserv == null) {
        break missingId;
      }

      id = R.id.llObserv2;
      LinearLayout llObserv2 = ViewBindings.findChildViewById(rootView, id);
      if (llObserv2 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // ToolBarBinding.bind runs here, before the five text inputs are looked up. If one of those
      // is missing, this work is done anyway and discarded. If the toolbar's own binding fails,
      // its exception is the one seen even when a later input is missing too.
      ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

      id = R.id.txtFechaFin;
      EditText txtFechaFin = ViewBindings.findChildViewById(rootView, id);
      if (txtFechaFin == null) {
        break missingId;
      }

      id = R.id.txtFechaInicio;
      EditText txtFechaInicio = ViewBindings.findChildViewById(rootView, id);
      if (txtFechaInicio == null) {
        break missingId;
      }

      id = R.id.txtHoraFin;
      EditText txtHoraFin = ViewBindings.findChildViewById(rootView, id);
      if (txtHoraFin == null) {
        break missingId;
      }

      id = R.id.txtHoraInicio;
      EditText txtHoraInicio = ViewBindings.findChildViewById(rootView, id);
      if (txtHoraInicio == null) {
        break missingId;
      }

      id = R.id.txtObserv;
      EditText txtObserv = ViewBindings.findChildViewById(rootView, id);
      if (txtObserv == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new ActivityAgendarHorarioBinding((LinearLayout) rootView, chkCancela, fabAgenda,
          lblFfin, lblFini, lblHfin, lblHini, lblObs, llCancel, llFechaFin, llFechaIni, llHoraFin,
          llHoraIni, llObserv, llObserv2, binding_toolbar, txtFechaFin, txtFechaInicio, txtHoraFin,
          txtHoraInicio, txtObserv);
    }
    // Converts the int ID of the failed lookup into its full resource name for the message, for
    // example one ending in id/txtHoraFin when that input is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

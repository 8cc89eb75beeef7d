/*
 * Binds thirteen typed child views from the tree that R.layout.activity_registro_destinatario
 * inflates, whose root is a LinearLayout. inflate creates the tree and passes it to bind, and bind
 * can also be called on an existing tree. bind checks every required ID one by one, in field
 * order, and stops at the first one it cannot find. The private constructor only stores
 * references, so every public field is fixed and non-null once an instance exists. Because getRoot
 * returns the LinearLayout itself, callers work with that class and not a plain View.
 */
package com.tallatro.estusolucionGrupoO.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tallatro.estusolucionGrupoO.R;

/**
 * Holds no state beyond view references, so it adds nothing to the lifetime of the views it wraps.
 */
public final class ActivityRegistroDestinatarioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnActualizarC2;

  @NonNull
  public final Button btnContinuarDest;

  @NonNull
  public final ImageButton btnReturnDesription;

  @NonNull
  public final Spinner lstDocumento2;

  @NonNull
  public final TextView titlefachada;

  @NonNull
  public final EditText txtApellidoDest;

  @NonNull
  public final EditText txtCelularDest;

  @NonNull
  public final TextView txtClientesDes2;

  @NonNull
  public final EditText txtCompaniaCli2;

  @NonNull
  public final EditText txtDirDest;

  @NonNull
  public final EditText txtDocumentoDest;

  @NonNull
  public final EditText txtEmailDest;

  @NonNull
  public final EditText txtNombreDest;

  /**
   * Every argument was found and null-checked by bind, and the constructor only assigns them.
   */
  private ActivityRegistroDestinatarioBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnActualizarC2, @NonNull Button btnContinuarDest,
      @NonNull ImageButton btnReturnDesription, @NonNull Spinner lstDocumento2,
      @NonNull TextView titlefachada, @NonNull EditText txtApellidoDest,
      @NonNull EditText txtCelularDest, @NonNull TextView txtClientesDes2,
      @NonNull EditText txtCompaniaCli2, @NonNull EditText txtDirDest,
      @NonNull EditText txtDocumentoDest, @NonNull EditText txtEmailDest,
      @NonNull EditText txtNombreDest) {
    this.rootView = rootView;
    this.btnActualizarC2 = btnActualizarC2;
    this.btnContinuarDest = btnContinuarDest;
    this.btnReturnDesription = btnReturnDesription;
    this.lstDocumento2 = lstDocumento2;
    this.titlefachada = titlefachada;
    this.txtApellidoDest = txtApellidoDest;
    this.txtCelularDest = txtCelularDest;
    this.txtClientesDes2 = txtClientesDes2;
    this.txtCompaniaCli2 = txtCompaniaCli2;
    this.txtDirDest = txtDirDest;
    this.txtDocumentoDest = txtDocumentoDest;
    this.txtEmailDest = txtEmailDest;
    this.txtNombreDest = txtNombreDest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegistroDestinatarioBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegistroDestinatarioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the manual addView below controls attaching. This way the
    // method returns the inflated root even when it is attached, rather than the parent.
    View root = inflater.inflate(R.layout.activity_registro_destinatario, parent, false);
    // attachToParent true assumes a non-null parent, and a null one throws NullPointerException at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegistroDestinatarioBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its ID is reported below.
    int id;
    // The labelled block lets any failed lookup jump straight to the shared error path below
    // without repeating the throw.
    missingId: {
      // The order of these lookups decides which ID is reported when several are missing, so
      // reordering them changes the error message but not success.
      id = R.id.btnActualizarC2;
      Button btnActualizarC2 = ViewBindings.findChildViewById(rootView, id);
      if (btnActualizarC2 == null) {
        break missingId;
      }

      id = R.id.btnContinuarDest;
      Button btnContinuarDest = ViewBindings.findChildViewById(rootView, id);
      if (btnContinuarDest == null) {
        break missingId;
      }

      id = R.id.btnReturnDesription;
      ImageButton btnReturnDesription = ViewBindings.findChildViewById(rootView, id);
      if (btnReturnDesription == null) {
        break missingId;
      }

      id = R.id.lstDocumento2;
      Spinner lstDocumento2 = ViewBindings.findChildViewById(rootView, id);
      if (lstDocumento2 == null) {
        break missingId;
      }

      id = R.id.titlefachada;
      TextView titlefachada = ViewBindings.findChildViewById(rootView, id);
      if (titlefachada == null) {
        break missingId;
      }

      id = R.id.txtApellidoDest;
      EditText txtApellidoDest = ViewBindings.findChildViewById(rootView, id);
      if (txtApellidoDest == null) {
        break missingId;
      }

      id = R.id.txtCelularDest;
      EditText txtCelularDest = ViewBindings.findChildViewById(rootView, id);
      if (txtCelularDest == null) {
        break missingId;
      }

      id = R.id.txtClientesDes2;
      // Declared as TextView while its neighbours are EditText. Because the type is inferred from
      // this variable, a view of a class that is not a TextView would throw ClassCastException.
      TextView txtClientesDes2 = ViewBindings.findChildViewById(rootView, id);
      if (txtClientesDes2 == null) {
        break missingId;
      }

      id = R.id.txtCompaniaCli2;
      EditText txtCompaniaCli2 = ViewBindings.findChildViewById(rootView, id);
      if (txtCompaniaCli2 == null) {
        break missingId;
      }

      id = R.id.txtDirDest;
      EditText txtDirDest = ViewBindings.findChildViewById(rootView, id);
      if (txtDirDest == null) {
        break missingId;
      }

      id = R.id.txtDocumentoDest;
      EditText txtDocumentoDest = ViewBindings.findChildViewById(rootView, id);
      if (txtDocumentoDest == null) {
        break missingId;
      }

      id = R.id.txtEmailDest;
      EditText txtEmailDest = ViewBindings.findChildViewById(rootView, id);
      if (txtEmailDest == null) {
        break missingId;
      }

      id = R.id.txtNombreDest;
      EditText txtNombreDest = ViewBindings.findChildViewById(rootView, id);
      if (txtNombreDest == null) {
        break missingId;
      }

      // The cast to LinearLayout matches getRoot's return type. A tree with any other root class
      // passes every lookup and then fails here.
      return new ActivityRegistroDestinatarioBinding((LinearLayout) rootView, btnActualizarC2,
          btnContinuarDest, btnReturnDesription, lstDocumento2, titlefachada, txtApellidoDest,
          txtCelularDest, txtClientesDes2, txtCompaniaCli2, txtDirDest, txtDocumentoDest,
          txtEmailDest, txtNombreDest);
    }
    // getResourceName turns the numeric ID into its resource name, so the message shows the name
    // and not a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

// Stand-in for androidx.viewbinding (not served by the registry here): only what the
// binding classes in com.tallatro.estusolucionGrupoO.databinding call.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/** A class that holds the views of one layout. */
public interface ViewBinding {
  /** The outermost view of the layout. */
  @NonNull
  View getRoot();
}

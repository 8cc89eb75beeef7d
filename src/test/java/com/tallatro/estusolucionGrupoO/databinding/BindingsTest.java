/*
 * Checks the generated view-binding classes by reflection. The first test lists the source files
 * in the main databinding folder, expects 48, and loads each class by file name. It then calls
 * each class's static inflate into a FrameLayout with attach set to true. The root must match
 * getRoot's declared type and have that FrameLayout as its parent. The second test checks the
 * message bind gives when a required view is absent.
 */
package com.tallatro.estusolucionGrupoO.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.tallatro.estusolucionGrupoO.R;

import java.io.File;
import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

  /**
   * The theme wrapper lets layouts that use theme attributes inflate.
   */
  private final Context context =
      new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

  @Test
  public void everyBindingInflatesItsLayoutAndBindsItsViews() throws Exception {
    // The path is relative to the working directory. File.list returns null when it is not a
    // directory, which would fail at the length check.
    String[] files = new File("src/main/java/com/tallatro/estusolucionGrupoO/databinding").list();
    assertEquals(48, files.length);
    for (String file : files) {
      // Each entry is taken as a class in this package named as the file without ".java".
      Class<?> type = Class.forName(BindingsTest.class.getPackage().getName() + "."
          + file.replace(".java", ""));
      FrameLayout parent = new FrameLayout(context);
      Method inflate = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
      // The method is static, so the receiver is null.
      ViewBinding binding = (ViewBinding) inflate.invoke(null, LayoutInflater.from(context), parent, true);
      View root = binding.getRoot();
      // The file name is the assertion message, so a failure names the binding.
      assertTrue(file, type.getMethod("getRoot").getReturnType().isInstance(root));
      assertSame(file, parent, root.getParent());
    }
  }

  @Test
  public void bindNamesTheFirstMissingView() {
    // An empty layout lacks every view the binding needs. bind reports the first one it looks up,
    // with its full resource name.
    LinearLayout tree = new LinearLayout(context);
    NullPointerException e =
        assertThrows(NullPointerException.class, () -> ActivityListaEstudiantesBinding.bind(tree));
    assertEquals("Missing required view with ID: com.tallatro.estusolucionGrupoO:id/lblTotalRegistros",
        e.getMessage());
  }
}

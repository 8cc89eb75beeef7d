/*
 * Runs the student list screen against a local school service and records what it shows. The
 * service reads its students from a JSON file and listens on the port in the app's url_servicio
 * string, so the activity's requests reach it. Once rows have loaded, the total label and each
 * row's six text fields are printed, and the whole window is drawn into a PNG. The service is
 * closed only after the image is written.
 */
package com.tallatro.estusolucionGrupoO;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.net.URL;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.escuela.ServicioEscuela;

/**
 * The app's start under Robolectric (the host here): the school's service stand-in with the
 * sample students, then the launcher activity. Prints the rows shown and saves
 * target/lista_estudiantes.png. Run by the README's start command, not by the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class IniciarApp {

  @Test
  public void iniciar() throws Exception {
    // URL.getPort gives -1 when url_servicio names no explicit port, and the service's socket
    // cannot bind to that.
    int puerto = new URL(RuntimeEnvironment.getApplication().getString(R.string.url_servicio)).getPort();
    // The system property "datos" can point at another data file; the default path is relative to
    // the working directory.
    try (ServicioEscuela servicio =
        new ServicioEscuela(Paths.get(System.getProperty("datos", "stubs/escuela/estudiantes.json")), puerto)) {
      ListaEstudiantesActivity activity =
          Robolectric.buildActivity(ListaEstudiantesActivity.class).setup().get();
      ListView lista = activity.findViewById(R.id.lstEstudiantes);
      // Rows arrive from a background request, so this polls for about 10 seconds (400 × 25 ms)
      // and fails the run if the list stays empty.
      ListaEstudiantesActivityTest.esperar(() -> lista.getAdapter().getCount() > 0);
      System.out.println(((TextView) activity.findViewById(R.id.lblTotalRegistros)).getText());
      for (int i = 0; i < lista.getAdapter().getCount(); i++) {
        // A null convertView makes the adapter bind a fresh row for position i, not reuse a
        // recycled one.
        View fila = lista.getAdapter().getView(i, null, lista);
        StringBuilder linea = new StringBuilder();
        // Every id must be a TextView in the row layout, or the cast fails.
        for (int id : new int[] {R.id.txtpasajero, R.id.txtcedula, R.id.txtdireccion, R.id.txtbarrio,
            R.id.txthora, R.id.txtestatus}) {
          linea.append(((TextView) fila.findViewById(id)).getText()).append(" | ");
        }
        System.out.println(linea);
      }
      View root = activity.getWindow().getDecorView();
      // Measures and lays out the window at its current size before drawing. With native graphics
      // mode, the bitmap holds real pixels.
      root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
          View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
      root.layout(0, 0, root.getWidth(), root.getHeight());
      Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
      root.draw(new Canvas(bmp));
      // The target directory must already exist, or the stream cannot open.
      try (FileOutputStream os = new FileOutputStream("target/lista_estudiantes.png")) {
        bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
      }
      System.out.println("Pantalla: target/lista_estudiantes.png");
    }
  }
}

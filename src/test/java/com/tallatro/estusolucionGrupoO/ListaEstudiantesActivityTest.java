/*
 * Tests the student list screen end to end over HTTP, with a fresh school service per test on the
 * app's configured port, fed from the sample JSON file. The main test checks the first row's name
 * and pending state, then clicks its action image. It waits until both the adapter and the service
 * hold state 10, checks the row's new text and icons, and checks that the back label finishes the
 * activity. The esperar helper is shared with IniciarApp.
 */
package com.tallatro.estusolucionGrupoO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.net.URL;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.tallatro.estusolucionGrupoO.modelos.ListaEstudiantes;

import stubs.escuela.ServicioEscuela;

@RunWith(RobolectricTestRunner.class)
public class ListaEstudiantesActivityTest {

  /**
   * Before opens it and After closes it, so the fixed port is free again for the next test.
   */
  private ServicioEscuela servicio;

  @Before
  public void iniciarServicio() throws Exception {
    int puerto = new URL(RuntimeEnvironment.getApplication().getString(R.string.url_servicio)).getPort();
    servicio = new ServicioEscuela(Paths.get("stubs/escuela/estudiantes.json"), puerto);
  }

  @After
  public void detenerServicio() {
    servicio.close();
  }

  @Test
  public void muestraLosEstudiantesYCambiaElEstadoDeUnPendiente() throws Exception {
    ListaEstudiantesActivity activity =
        Robolectric.buildActivity(ListaEstudiantesActivity.class).setup().get();
    ListView lista = activity.findViewById(R.id.lstEstudiantes);
    // Four is the number of students expected in the sample file. Waiting on the exact count also
    // catches a partial load.
    esperar(() -> lista.getAdapter().getCount() == 4);
    assertEquals("Total registros: 4",
        ((TextView) activity.findViewById(R.id.lblTotalRegistros)).getText().toString());

    View fila = lista.getAdapter().getView(0, null, lista);
    assertEquals("Ana María Rojas", ((TextView) fila.findViewById(R.id.txtpasajero)).getText().toString());
    assertEquals("Pendiente", ((TextView) fila.findViewById(R.id.txtestatus)).getText().toString());
    // Before the click, row 0 is pending and its img3 icon is hidden.
    assertEquals(View.GONE, fila.findViewById(R.id.img3).getVisibility());

    // performClick returns true only when a click listener is attached, so this also checks that
    // img1 has one.
    assertTrue(fila.findViewById(R.id.img1).performClick());
    // The status change goes over HTTP on another thread, so the test waits until item 0's codEst
    // becomes 10.
    esperar(() -> ((ListaEstudiantes) lista.getAdapter().getItem(0)).getCodEst() == 10);

    // Confirms that the POST reached the service: student "101" now has codEst 10.
    assertEquals(10, servicio.estudiante("101").getInt("codEst"));
    // The row is bound again because the earlier view was built before the change.
    fila = lista.getAdapter().getView(0, null, lista);
    assertEquals("Recogido", ((TextView) fila.findViewById(R.id.txtestatus)).getText().toString());
    assertEquals(View.VISIBLE, fila.findViewById(R.id.img3).getVisibility());
    assertEquals(View.GONE, fila.findViewById(R.id.img1).getVisibility());

    assertTrue(activity.findViewById(R.id.txtregresar).performClick());
    assertTrue("regresar closes the screen", activity.isFinishing());
  }

  /** Runs the main looper until the condition holds (the network work is on another thread). */
  static void esperar(BooleanSupplier condicion) throws InterruptedException {
    // The condition is checked before the first sleep, so one that already holds returns at once.
    // Each round sleeps so the worker thread can progress, then idles the main looper so callbacks
    // posted to it run.
    for (int i = 0; i < 400 && !condicion.getAsBoolean(); i++) {
      Thread.sleep(25);
      shadowOf(Looper.getMainLooper()).idle();
    }
    // Without this final check, a timed-out wait would return silently.
    assertTrue(condicion.getAsBoolean());
  }
}

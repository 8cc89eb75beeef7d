/*
 * Shows a list of students fetched as a JSON array from a web service whose base URL is a string
 * resource, and posts status changes back to it. All network work runs one task at a time on a
 * single background executor. Results are handed to the main thread through a Handler, where the
 * list backing the adapter is replaced and the total label refreshed. Each status update is
 * followed by a fresh read of the whole list, and any I/O or parse failure is logged and shown as
 * a toast.
 */
package com.tallatro.estusolucionGrupoO;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.tallatro.estusolucionGrupoO.adapter.ListaEstudiantesAdapter;
import com.tallatro.estusolucionGrupoO.databinding.ActivityListaEstudiantesBinding;
import com.tallatro.estusolucionGrupoO.modelos.ListaEstudiantes;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The route's students, loaded from the school's web service; each row's buttons change the
 * student's status there.
 */
public class ListaEstudiantesActivity extends AppCompatActivity {

    private static final String TAG = "ListaEstudiantesActivity";

    private ActivityListaEstudiantesBinding binding;
    /**
     * Backing list shared with the adapter; it is changed only on the main thread, inside the
     * runnable posted by leerLista.
     */
    private final ArrayList<ListaEstudiantes> estudiantes = new ArrayList<>();
    private ListaEstudiantesAdapter adapter;
    /**
     * A single thread, so a status POST and the reload that follows it never overlap with another
     * request.
     */
    private final ExecutorService red = Executors.newSingleThreadExecutor();
    private final Handler principal = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityListaEstudiantesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        adapter = new ListaEstudiantesAdapter(this, estudiantes);
        binding.lstEstudiantes.setAdapter(adapter);
        binding.txtregresar.setOnClickListener(v -> finish());
        // Shows the total for the still-empty list (0) before the first load finishes.
        mostrarTotal();
        cargarEstudiantes();
    }

    @Override
    protected void onDestroy() {
        // Tasks already submitted still run to completion; the executor accepts no new ones after
        // this.
        red.shutdown();
        super.onDestroy();
    }

    /** Sends the student's new status to the service, then shows the list as it now stands. */
    public void update_estatus(String id, String estado) {
        red.execute(() -> {
            try {
                // Both values are URL-encoded so that characters such as & or = inside them cannot
                // split the form body.
                pedir("estudiantes/estado", "id=" + URLEncoder.encode(id, "UTF-8")
                        + "&estado=" + URLEncoder.encode(estado, "UTF-8"));
            } catch (IOException e) {
                fallo(e);
                // Returns without reloading, so a failed update leaves the shown list as it was.
                return;
            }
            // Reloads on the same thread right after the POST's reply, so the list shows the new
            // status.
            leerLista();
        });
    }

    private void cargarEstudiantes() {
        red.execute(this::leerLista);
    }

    /** Runs on the network thread. */
    private void leerLista() {
        try {
            JSONArray lista = new JSONArray(pedir("estudiantes", null));
            // Parsed into a fresh list off the main thread; the adapter's list is only swapped
            // inside the post, so it is never half-filled while the UI reads it.
            ArrayList<ListaEstudiantes> leidos = new ArrayList<>();
            for (int i = 0; i < lista.length(); i++) {
                leidos.add(new ListaEstudiantes(lista.getJSONObject(i)));
            }
            principal.post(() -> {
                estudiantes.clear();
                estudiantes.addAll(leidos);
                adapter.notifyDataSetChanged();
                mostrarTotal();
            });
        } catch (IOException | JSONException e) {
            // A reply that is not a JSON array lands here as JSONException, and the shown list is
            // left unchanged.
            fallo(e);
        }
    }

    private void mostrarTotal() {
        binding.lblTotalRegistros.setText(getString(R.string.total_registros, estudiantes.size()));
    }

    private void fallo(Exception e) {
        Log.e(TAG, "servicio", e);
        // The log call works from any thread, but the toast is posted to the main looper.
        principal.post(() -> Toast.makeText(this, R.string.error_servicio, Toast.LENGTH_LONG).show());
    }

    /** GET of the service's path, or a form POST when a body is given; returns the reply. */
    private String pedir(String ruta, String cuerpo) throws IOException {
        // The path is appended directly to the base URL from resources, with no separator added.
        HttpURLConnection con =
                (HttpURLConnection) new URL(getString(R.string.url_servicio) + ruta).openConnection();
        try {
            // A null body means a plain GET, which is HttpURLConnection's default method. With a
            // body, setDoOutput must come before getOutputStream.
            if (cuerpo != null) {
                con.setRequestMethod("POST");
                con.setDoOutput(true);
                con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = con.getOutputStream()) {
                    out.write(cuerpo.getBytes(StandardCharsets.UTF_8));
                }
            }
            // Any status other than 200, including other 2xx codes, is thrown as IOException and
            // reaches fallo through the caller.
            if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + con.getResponseCode() + " en " + ruta);
            }
            try (InputStream in = con.getInputStream()) {
                ByteArrayOutputStream datos = new ByteArrayOutputStream();
                byte[] bloque = new byte[8192];
                // Reads in 8 KB chunks until end of stream; the whole reply is kept in memory and
                // decoded as UTF-8.
                for (int n; (n = in.read(bloque)) != -1; ) {
                    datos.write(bloque, 0, n);
                }
                return datos.toString("UTF-8");
            }
        } finally {
            // Runs on success and on every exception, releasing the connection.
            con.disconnect();
        }
    }
}

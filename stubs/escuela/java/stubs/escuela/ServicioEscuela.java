// Stand-in for the school's web service, which can't be had here. It serves the students read
// from a JSON file named at its start and applies status updates to them in memory.
package stubs.escuela;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

/**
 * GET /estudiantes: the students as a JSON array. POST /estudiantes/estado (form id, estado):
 * sets that student's codEst to estado and nomEstado to the state's name from the file.
 * The file is {"estados": {"code": "name", ...}, "estudiantes": [{...}, ...]}.
 */
public final class ServicioEscuela implements AutoCloseable {

  private final HttpServer server;
  private final JSONObject estados;
  private final JSONArray estudiantes;

  public ServicioEscuela(Path datos, int puerto) throws IOException, JSONException {
    JSONObject json = new JSONObject(new String(Files.readAllBytes(datos), StandardCharsets.UTF_8));
    estados = json.getJSONObject("estados");
    estudiantes = json.getJSONArray("estudiantes");
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", puerto), 0);
    server.createContext("/estudiantes", this::atender);
    server.start();
  }

  /** The student with this id as the service holds it now, or null. */
  public synchronized JSONObject estudiante(String id) {
    for (int i = 0; i < estudiantes.length(); i++) {
      JSONObject e = estudiantes.optJSONObject(i);
      if (id.equals(e.optString("id"))) {
        return e;
      }
    }
    return null;
  }

  private void atender(HttpExchange ex) throws IOException {
    String ruta = ex.getRequestURI().getPath();
    int codigo;
    String cuerpo;
    synchronized (this) {
      if (ruta.equals("/estudiantes") && ex.getRequestMethod().equals("GET")) {
        codigo = 200;
        cuerpo = estudiantes.toString();
      } else if (ruta.equals("/estudiantes/estado") && ex.getRequestMethod().equals("POST")) {
        Map<String, String> form = formulario(
            new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        JSONObject e = estudiante(String.valueOf(form.get("id")));
        String estado = form.get("estado");
        if (e == null) {
          codigo = 404;
          cuerpo = "{\"error\":\"estudiante desconocido\"}";
        } else if (estado == null || !estados.has(estado)) {
          codigo = 400;
          cuerpo = "{\"error\":\"estado desconocido\"}";
        } else {
          try {
            e.put("codEst", Integer.parseInt(estado));
            e.put("nomEstado", estados.getString(estado));
          } catch (JSONException impossible) {
            throw new IllegalStateException(impossible);
          }
          codigo = 200;
          cuerpo = e.toString();
        }
      } else {
        codigo = 404;
        cuerpo = "{}";
      }
    }
    byte[] bytes = cuerpo.getBytes(StandardCharsets.UTF_8);
    ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
    ex.sendResponseHeaders(codigo, bytes.length);
    try (OutputStream out = ex.getResponseBody()) {
      out.write(bytes);
    }
  }

  private static Map<String, String> formulario(String cuerpo) {
    Map<String, String> campos = new HashMap<>();
    for (String par : cuerpo.split("&")) {
      int igual = par.indexOf('=');
      if (igual > 0) {
        campos.put(URLDecoder.decode(par.substring(0, igual), StandardCharsets.UTF_8),
            URLDecoder.decode(par.substring(igual + 1), StandardCharsets.UTF_8));
      }
    }
    return campos;
  }

  @Override
  public void close() {
    server.stop(0);
  }
}

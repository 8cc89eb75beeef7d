/*
 * Starts a JDK HTTP server on a loopback port the system picks, which answers /hello. It then
 * takes the Galvolia SDK through init, path, token, start, connection status, one message and an
 * Http request to that server, printing every result, and finally stops the SDK. The server is
 * stopped in finally, even if an SDK call throws.
 */
package examples;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.galvolia.api.Galvolia;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The messaging SDK in use, under Robolectric with the engine's stand-in: init, path, token,
 * start, a message, and an Http request to a server on this machine. Run by the README's example
 * command, not by the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class GalvoliaExample {

  @Test
  public void run() throws Exception {
    // Port 0 lets the system choose a free port, which is read back when the request URL is built.
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/hello", exchange -> {
      // Echoes the method and the URI with its query, for example "Hello, GET
      // /hello?from=example".
      byte[] body = ("Hello, " + exchange.getRequestMethod() + " " + exchange.getRequestURI()).getBytes(StandardCharsets.UTF_8);
      // The body length is sent up front, so the reply has a fixed Content-Length.
      exchange.sendResponseHeaders(200, body.length);
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(body);
      }
    });
    server.start();
    try {
      Context context = RuntimeEnvironment.getApplication();
      System.out.println("init: " + Galvolia.initEx(context));
      System.out.println("setPath: " + Galvolia.setPath(context.getFilesDir().getAbsolutePath()));
      System.out.println("base path: " + Galvolia.getBasePath());
      System.out.println("setAccessToken: " + Galvolia.setAccessToken("example-token"));
      System.out.println("start: " + Galvolia.start());
      // Under ShadowJNIAPI, the engine reports online once start has run and no disconnected
      // network has been reported.
      System.out.println("connection status: " + Galvolia.getConnectionStatus());

      Galvolia.MessageParams params = new Galvolia.MessageParams("+573001234567", 0);
      System.out.println("sendMessage: " + Galvolia.sendMessage(params, Galvolia.random(), "Hola"));

      Galvolia.Http http = new Galvolia.Http();
      http.url = "http://127.0.0.1:" + server.getAddress().getPort() + "/hello?from=example";
      http.listener = (h, state, percent) -> {
        System.out.println("http progress: state " + state + ", " + percent + "%");
        return true;
      };
      // Under ShadowJNIAPI, the transfer runs on its own thread and reports through on_http_status
      // and on_http_data.
      System.out.println("executeAndWait: " + http.executeAndWait());
      // Runs any tasks posted to the main looper during the request before respCode and the data
      // are read.
      shadowOf(Looper.getMainLooper()).idle();
      System.out.println("http " + http.respCode + ": " + http.getDataString());

      System.out.println("stop: " + Galvolia.stop(false));
    } finally {
      // A delay of 0 stops the server without waiting for open exchanges.
      server.stop(0);
    }
  }
}

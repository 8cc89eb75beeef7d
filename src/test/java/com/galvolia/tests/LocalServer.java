/*
 * Runs a loopback HTTP server for tests. The /files/ context serves bytes stored in files by name.
 * The /upload context records each request body in uploads and answers with JSON whose url points
 * back into /files/, or with a false result while reject is set. Tests change and read these
 * fields from their own thread, so they are concurrent or volatile.
 */
package com.galvolia.tests;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A server on this machine: GET /files/NAME serves what put stored; POST /upload keeps the body
 * and answers as an upload server does, {"url": ..., "result": true}, unless told to reject.
 */
final class LocalServer implements AutoCloseable {
  final Map<String, byte[]> files = new ConcurrentHashMap<>();
  final List<String> uploads = new CopyOnWriteArrayList<>();
  volatile boolean reject = false;
  private final HttpServer server;

  LocalServer() throws IOException {
    // Port 0 lets the system pick a free port, so url reads the real port back from the running
    // server.
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/files/", ex -> {
      // The name is whatever follows /files/, so /files/carla.jpg looks up carla.jpg; a name never
      // put answers 404 with no body.
      byte[] body = files.get(ex.getRequestURI().getPath().substring("/files/".length()));
      reply(ex, null == body ? 404 : 200, null == body ? new byte[0] : body);
    });
    server.createContext("/upload", ex -> {
      // ISO-8859-1 maps each byte to one char, so a test can search a multipart body for text even
      // when it carries binary image bytes.
      uploads.add(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1));
      // Names follow the number of uploads so far: the first upload is up1.jpg, the second
      // up2.jpg.
      String name = "up" + uploads.size() + ".jpg";
      reply(ex, 200, (reject ? "{\"result\": false}" : "{\"url\": \"" + url("/files/" + name) + "\", \"result\": true}")
          .getBytes(StandardCharsets.UTF_8));
    });
    server.start();
  }

  String url(String path) {
    return "http://127.0.0.1:" + server.getAddress().getPort() + path;
  }

  private static void reply(com.sun.net.httpserver.HttpExchange ex, int code, byte[] body) throws IOException {
    // Under HttpServer's contract a length of -1 sends no body, while 0 would announce a chunked
    // body.
    ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
    try (OutputStream out = ex.getResponseBody()) {
      out.write(body);
    }
  }

  @Override
  public void close() {
    server.stop(0);
  }
}

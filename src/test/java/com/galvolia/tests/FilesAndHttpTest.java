/*
 * Robolectric tests for file transfer and HTTP in the Galvolia engine, all against a LocalServer
 * created per test and set as the upload URL. Outgoing photos are JPEGs written next to Sdk.PATH
 * and sent through sendFile. Incoming files are announced as if from the engine through
 * Galvolia.on_file and picked up by an Inbox listener that attaches a Progress to the FileInfo.
 * Progress collects every reported percentage, so tests can wait for 100, for negative values on
 * failure, or check the order of steps. The later tests cover Http requests, HttpQueue ordering
 * and cancellation, and the deprecated fetch and download helpers.
 */
package com.galvolia.tests;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.galvolia.api.Galvolia;
import com.galvolia.api.HttpUtils;
import com.galvolia.api.JNIAPI;
import com.galvolia.api.JobQueue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** File transfer and HTTP. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FilesAndHttpTest {

  /**
   * One recorder for three progress interfaces, so a single list holds percentages from file
   * transfers, Http requests and the deprecated download.
   */
  static class Progress implements Galvolia.FileTransferListener, Galvolia.HttpListener, HttpUtils.ProgressListener {
    final List<Integer> seen = new CopyOnWriteArrayList<>();
    /**
     * Volatile because it is set from a listener callback and polled from the test thread.
     */
    volatile Galvolia.FileInfo incoming;

    @Override public boolean Galvolia_onFileTransferProgress(Galvolia.FileInfo f) {
      seen.add(f.getProgress());
      return true;
    }
    @Override public boolean Galvolia_onHttpProgress(Galvolia.Http http, int state, int percent) {
      seen.add(percent);
      return true;
    }
    @Override public void Galvolia_onHttpProgress(Object cbdata, int percent) {
      seen.add(percent);
    }
  }

  /** Receives the incoming file's FileInfo and follows its transfer. */
  static class Inbox extends MessagingTest.Recorder {
    final Progress progress = new Progress();

    /**
     * Attaches this inbox's Progress to each arriving file and records that file as the current
     * one, replacing any earlier file.
     */
    @Override public void Galvolia_onFile(Galvolia.MessageParams p, Galvolia.FileInfo f) {
      f.setListener(progress);
      progress.incoming = f;
    }
  }

  private LocalServer server;
  private final Progress progress = new Progress();

  @Before
  public void setUp() throws Exception {
    Sdk.ready();
    server = new LocalServer();
    // Every upload in these tests goes to this test's own server.
    Galvolia.setUploadUrl(server.url("/upload"), "auth");
  }

  @After
  public void tearDown() {
    server.close();
  }

  private static byte[] jpeg(int color) {
    // A solid-colour 300x200 bitmap compressed as JPEG at quality 90 gives a small valid image for
    // thumbnailing and byte comparisons.
    Bitmap b = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
    b.eraseColor(color);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    b.compress(Bitmap.CompressFormat.JPEG, 90, out);
    return out.toByteArray();
  }

  private static String photo(String name) throws Exception {
    // Written in the parent directory of Sdk.PATH; the caller gets back its path.
    File f = new File(Sdk.PATH.getParentFile(), name);
    try (FileOutputStream out = new FileOutputStream(f)) {
      out.write(jpeg(Color.BLUE));
    }
    return f.getPath();
  }

  private int sendPhoto(String name, long mid) throws Exception {
    Galvolia.MessageParams params = new Galvolia.MessageParams("+5740001", 0);
    Galvolia.FileInfo file = Galvolia.getFileInstance(params, mid, Galvolia.FileInfo.MODE_UPLOAD,
        Galvolia.FileInfo.TYPE_AUTO, Galvolia.FileInfo.SOURCE_MESSAGE, photo(name), null, progress);
    // The result is returned for the caller to check; the tests expect 0 once the send has
    // started.
    int sent = Galvolia.sendFile(params, mid, file);
    // Checked as soon as sendFile returns, so the thumbnail must be made during that call.
    assertNotNull("a thumbnail was made", file.image);
    return sent;
  }

  @Test
  public void anImageIsSentThroughTheUploadServer() throws Exception {
    assertEquals(0, sendPhoto("envio.jpg", 41));
    // Upload progress reaching 100 marks completion, after which the server holds one multipart
    // body.
    Sdk.await(() -> progress.seen.contains(100));
    assertEquals(1, server.uploads.size());
    assertTrue(server.uploads.get(0).contains("name=\"photo\""));
    // The op field's value follows the blank line that ends its part headers, hence the CRLF pair
    // in the match.
    assertTrue(server.uploads.get(0).contains("name=\"op\"\r\n\r\nupload"));

    Galvolia.MessageParams params = new Galvolia.MessageParams("+5740001", 0);
    // This FileInfo is made with no path, and the path is set afterwards with setPath.
    Galvolia.FileInfo chosen = Galvolia.getFileInstance(params, 42, Galvolia.FileInfo.MODE_UPLOAD,
        Galvolia.FileInfo.TYPE_AUTO, Galvolia.FileInfo.SOURCE_MESSAGE, null, null, progress);
    chosen.setPath(photo("elegida.jpg"));
    assertEquals(0, Galvolia.sendFile(params, 42, chosen));
    // After setPath, the file actually sent must be the copy under Sent/ in the base path, not the
    // file first chosen.
    assertTrue("the copy saved in Sent/ is sent: " + chosen.getPath(),
        chosen.getPath().startsWith(Galvolia.getBasePath() + "Sent/"));
    Sdk.await(() -> server.uploads.size() == 2);
  }

  @Test
  public void rejectedUploadsDoNotUseUpTheUploadSlots() throws Exception {
    // With reject set, each upload reaches the server but fails. If a failed upload kept its slot,
    // a later send would stall and its wait would never finish.
    server.reject = true;
    for (int i = 1; i <= 4; i++) {
      int failures = i;
      assertEquals(0, sendPhoto("rechazo" + i + ".jpg", 50 + i));
      // Waits for the i-th upload at the server and at least i negative progress values, so each
      // failure is reported before the next send.
      Sdk.await(() -> server.uploads.size() == failures
          && progress.seen.stream().filter(p -> p < 0).count() >= failures);
    }
  }

  /** The engine tells of a new incoming file message that links to the server's file name. */
  private void fileArrives(long mid, int type, int size, String name) throws InterruptedException {
    JNIAPI.JniMessageParams p = new JNIAPI.JniMessageParams();
    p.mid = mid;
    p.status = Galvolia.MSGSTATUS_RECEIVEDNEW;
    // Simulates the engine's callback for an incoming file message whose link points at this
    // test's server; the trailing nulls and zeros are left empty.
    Sdk.fromEngine(() -> Galvolia.on_file(p, "+5740002", type, size, server.url("/files/" + name),
        null, null, null, null, null, 0, 0, 0));
  }

  @Test
  public void anIncomingFileIsDownloadedUnderTheSdkPath() throws Exception {
    byte[] picture = jpeg(Color.GREEN);
    server.files.put("llegada.jpg", picture);
    Inbox inbox = new Inbox();
    Galvolia.addListener(inbox);
    fileArrives(61, Galvolia.FileInfo.TYPE_IMAGE, picture.length, "llegada.jpg");
    // Waits for the Inbox to receive the FileInfo and for that file to report the transfer as
    // done.
    Sdk.await(() -> null != inbox.progress.incoming && inbox.progress.incoming.isTransferred());
    File saved = new File(inbox.progress.incoming.getPath());
    // The file keeps the server's name inside the image folder.
    assertEquals(new File(Galvolia.getFilePath(Galvolia.FileInfo.TYPE_IMAGE), "llegada.jpg"), saved);
    assertArrayEquals(picture, Files.readAllBytes(saved.toPath()));
    assertTrue(inbox.progress.seen.contains(100));

    inbox.progress.incoming = null;
    // The server has no file by that name, so the download gets a 404 and progress -1 is expected.
    fileArrives(62, Galvolia.FileInfo.TYPE_IMAGE, 1000, "perdida.jpg");
    Sdk.await(() -> null != inbox.progress.incoming && inbox.progress.seen.contains(-1));
    assertFalse("a 404 is no file", inbox.progress.incoming.isTransferred());
    assertFalse(new File(Galvolia.getFilePath(Galvolia.FileInfo.TYPE_IMAGE), "perdida.jpg").exists());

    // A 10-byte file already sits under the target name before the download starts.
    File partial = new File(Galvolia.getFilePath(Galvolia.FileInfo.TYPE_IMAGE), "parcial.jpg");
    Files.write(partial.toPath(), new byte[10]);
    server.files.put("parcial.jpg", picture);
    inbox.progress.incoming = null;
    fileArrives(64, Galvolia.FileInfo.TYPE_IMAGE, picture.length, "parcial.jpg");
    Sdk.await(() -> null != inbox.progress.incoming && inbox.progress.incoming.isTransferred());
    File fresh = new File(inbox.progress.incoming.getPath());
    // The existing file is not reused: the download takes another name and holds the full picture.
    assertNotEquals("a partial file gets a fresh name", partial, fresh);
    assertArrayEquals(picture, Files.readAllBytes(fresh.toPath()));
    Galvolia.removeListener(inbox);
  }

  @Test
  public void aDownloadsListenerHearsEachProgressOnce() throws Exception {
    server.files.put("circular.pdf", new byte[50 * 1024]);
    Inbox inbox = new Inbox();
    Galvolia.addListener(inbox);
    fileArrives(63, Galvolia.FileInfo.TYPE_OTHER, 50 * 1024, "circular.pdf");
    // The main looper is held from the message that starts the download until the download ends.
    while (null == inbox.progress.incoming)
      shadowOf(Looper.getMainLooper()).runOneTask();
    // Joins every thread named like the engine's HTTP workers, so the download has ended before
    // the progress list is read.
    for (Thread t : Thread.getAllStackTraces().keySet())
      if (t.getName().startsWith("galvolia-http-"))
        t.join();
    Sdk.await(() -> inbox.progress.incoming.isTransferred());
    List<Integer> seen = inbox.progress.seen;
    assertTrue("several steps: " + seen, seen.size() > 2);
    // Strictly rising, because a repeated percentage would mean the listener heard the same step
    // twice.
    for (int i = 1; i < seen.size(); i++)
      assertTrue("rising: " + seen, seen.get(i) > seen.get(i - 1));
    assertEquals(100, (int) seen.get(seen.size() - 1));
    Galvolia.removeListener(inbox);
  }

  @Test
  public void httpRequestsReportProgressWaitAndQueue() throws Exception {
    server.files.put("datos.txt", "hola mundo".getBytes());
    Galvolia.Http http = new Galvolia.Http();
    http.url = server.url("/files/datos.txt");
    http.listener = progress;
    // execute returns true once the request has started; the listener then sees progress up to
    // 100.
    assertTrue(http.execute());
    Sdk.await(() -> progress.seen.contains(100));
    assertEquals("hola mundo", http.getDataString());

    server.files.put("grande.bin", new byte[80 * 1024]);
    Galvolia.Http big = new Galvolia.Http();
    big.url = server.url("/files/grande.bin");
    Progress bigProgress = new Progress();
    big.listener = bigProgress;
    assertTrue(big.execute());
    Sdk.await(() -> bigProgress.seen.contains(100));
    List<Integer> seen = bigProgress.seen;
    // An 80 KB body gives several steps, but exactly one 100, and no step may go backwards.
    assertEquals("one final 100: " + seen, 1, Collections.frequency(seen, 100));
    for (int i = 1; i < seen.size(); i++)
      assertTrue("in order: " + seen, seen.get(i) >= seen.get(i - 1));

    Galvolia.Http blocking = new Galvolia.Http();
    blocking.url = server.url("/files/datos.txt");
    // executeAndWait blocks until the request is done, so respCode and the data can be read at
    // once.
    assertTrue(blocking.executeAndWait());
    assertEquals(200, blocking.respCode);
    assertEquals("hola mundo", blocking.getDataString());

    Galvolia.Http missing = new Galvolia.Http();
    missing.url = server.url("/files/nada.txt");
    missing.executeAndWait();
    // A missing file still completes, with the server's 404 in respCode.
    assertEquals(404, missing.respCode);

    Galvolia.HttpQueue queue = new Galvolia.HttpQueue(1, 0);
    Galvolia.Http first = new Galvolia.Http();
    Galvolia.Http second = new Galvolia.Http();
    first.url = second.url = server.url("/files/datos.txt");
    assertTrue(queue.queue(first));
    assertTrue(queue.queue(second));
    // Both queued requests must end with the body, whichever order they run in.
    Sdk.await(() -> "hola mundo".equals(second.getDataString()) && "hola mundo".equals(first.getDataString()));
  }

  private static Galvolia.Http get(String url) {
    Galvolia.Http http = new Galvolia.Http();
    http.url = url;
    return http;
  }

  @Test
  public void queuedRequestsWaitTheirTurnAndAreCancelledTogether() throws Exception {
    server.files.put("datos.txt", "hola mundo".getBytes());
    // A server on this machine that takes connections and answers none until it closes.
    ServerSocket silent = new ServerSocket(0, 10, InetAddress.getLoopbackAddress());
    // Requests to this URL connect and then get no reply until the socket is closed.
    String hang = "http://127.0.0.1:" + silent.getLocalPort() + "/";
    try {
      Galvolia.HttpQueue one = new Galvolia.HttpQueue(1, 0);
      Galvolia.Http slow = get(hang);
      Galvolia.Http forced = get(server.url("/files/datos.txt"));
      Galvolia.Http waiting = get(server.url("/files/datos.txt"));
      assertTrue(one.queue(slow));
      // MODE_FORCE lets forced run while slow still holds the queue. The plain request, waiting,
      // stays behind slow.
      assertTrue(one.queue(forced, JobQueue.MODE_FORCE));
      assertTrue(one.queue(waiting));
      // A daemon thread blocks in waitToComplete; seeing it WAITING after forced has finished
      // shows that the plain request is still held back.
      Thread waiter = new Thread(waiting::waitToComplete);
      waiter.setDaemon(true);
      waiter.start();
      Sdk.await(() -> "hola mundo".equals(forced.getDataString()) && Thread.State.WAITING == waiter.getState());

      Galvolia.HttpQueue three = new Galvolia.HttpQueue(3, 0);
      for (int i = 0; i < 3; i++)
        assertTrue(three.queue(get(hang)));
      // Three hanging requests are cancelled together on a separate queue before the first queue's
      // waiting request is checked.
      three.cancelAll(true);

      silent.close(); // the slow request fails, and the waiting one gets its turn
      // Allows up to 10 seconds for waitToComplete to return once the slow request fails.
      waiter.join(10000);
      assertFalse("the wait ended", waiter.isAlive());
      assertEquals("hola mundo", waiting.getDataString());
    } finally {
      // Closed again in case an assertion failed first; closing an already closed ServerSocket has
      // no effect.
      silent.close();
    }
  }

  @Test
  public void theDeprecatedHelpersFetchDownloadAndUpload() throws Exception {
    server.files.put("viejo.txt", "contenido".getBytes());
    // For a GET with no file, fetch_deprecated returns the reply body as a string.
    assertEquals("contenido", Galvolia.fetch_deprecated(server.url("/files/viejo.txt"), null, null, null, 0));

    File target = new File(Sdk.PATH.getParentFile(), "viejo-descargado.txt");
    // Downloads to a path outside the SDK folders and reports progress through the
    // ProgressListener callback, with "cb" as its callback data.
    Galvolia.download_deprecated("cb", server.url("/files/viejo.txt"), target.getPath(), 2, progress);
    Sdk.await(() -> progress.seen.contains(100));
    assertEquals("contenido", new String(Files.readAllBytes(target.toPath())));

    // Given a file path and a field name, the same helper uploads the file; the field name becomes
    // the multipart part name.
    String reply = Galvolia.fetch_deprecated(server.url("/upload"), null, target.getPath(), "archivo", 0);
    // The reply body is the upload server's JSON answer.
    assertTrue(reply.contains("\"result\": true"));
    assertTrue(server.uploads.get(0).contains("name=\"archivo\"; filename=\"viejo-descargado.txt\""));
  }
}

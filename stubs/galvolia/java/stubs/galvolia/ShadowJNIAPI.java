// Stand-in for the native library "galvolia" (a whole messaging engine: database, protocol, calls,
// encryption), which can't be had here. A Robolectric shadow of com.galvolia.api.JNIAPI, registered
// in robolectric.properties. Natives not written here answer 0, null or false. It answers only
// where the SDK's Java layer needs more, does HTTP for real with the JDK, hands phone numbers on to
// libphonenumber, and makes up no messages, contacts or groups.
package stubs.galvolia;

import android.content.Context;

import com.galvolia.api.Galvolia;
import com.galvolia.api.JNIAPI;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(JNIAPI.class)
public class ShadowJNIAPI {
  private static final int FLAG_HEADER_ONLY = 1;
  private static final int FLAG_PUT = 0x80;
  private static final int EVENT_HEADER = 2;
  private static final int EVENT_BODY = 3;
  private static final byte[] MESSAGE_MAGIC = "GVFM".getBytes(StandardCharsets.US_ASCII);

  private static final AtomicLong ids = new AtomicLong(1 + new SecureRandom().nextInt(1 << 30));
  private static final Map<String, String> keys = new ConcurrentHashMap<>();
  private static volatile boolean started = false;
  private static volatile boolean networkDown = false;
  private static volatile int appState = -1;
  private static volatile long lastId = 0;

  @Implementation
  protected boolean setup(Context context, String apppath, String dbpath, JNIAPI.JniMessageParams p, int flags) {
    return true;
  }

  @Implementation
  protected long timestamp() {
    return System.currentTimeMillis();
  }

  @Implementation
  protected long random() {
    return lastId = ids.incrementAndGet();
  }

  @Implementation
  protected int start() {
    started = true;
    return 0;
  }

  @Implementation
  protected int stop() {
    started = false;
    return 0;
  }

  /** Online once started, while the network last reported is not the disconnected type 255. */
  @Implementation
  protected int get_connectionstatus() {
    return (started && !networkDown) ? Galvolia.STATUS_ONLINE : Galvolia.STATUS_OFFLINE;
  }

  @Implementation
  protected void set_network(int type, int ipaddress, int gateway, int unused) {
    networkDown = (Galvolia.CONNECTIVITY_DISCONNECTED == type);
  }

  /** The app state last given with foreground or reconnect: 1 foreground, 0 background, -1 none yet. */
  public static int appState() {
    return appState;
  }

  @Implementation
  protected int foreground(int state) {
    appState = state;
    return 0;
  }

  @Implementation
  protected int reconnect(int state) {
    appState = state;
    return 0;
  }

  /** The database's creation time, kept as the engine does under "initts". */
  @Implementation
  protected int set_database(String database) {
    keys.putIfAbsent("initts", String.valueOf(System.currentTimeMillis()));
    return 0;
  }

  /**
   * The database here is the key store. Mode 1 writes it to path, keeping the backup time under
   * "backupts"; mode 0 replaces it with the one read from path, -1 when there is none.
   */
  @Implementation
  protected int backup_database(String path, int mode) {
    Properties store = new Properties();
    try {
      if (1 == mode) {
        keys.put("backupts", String.valueOf(System.currentTimeMillis()));
        store.putAll(keys);
        try (OutputStream out = new FileOutputStream(path)) {
          store.store(out, "galvolia key store");
        }
        return 0;
      }
      try (InputStream in = new FileInputStream(path)) {
        store.load(in);
      }
    } catch (IOException e) {
      return -1;
    }
    keys.clear();
    for (String key : store.stringPropertyNames())
      keys.put(key, store.getProperty(key));
    return 0;
  }

  /** The calling code of a number written with one ("+57 ..."), 0 for any other. */
  @Implementation
  protected int get_countrycode(String number) {
    try {
      return PhoneNumberUtil.getInstance().parse(number, "ZZ").getCountryCode();
    } catch (NumberParseException | NullPointerException e) {
      return 0;
    }
  }

  /**
   * The number in international form, read as a number of the calling code's country when it has
   * none of its own; null when it doesn't parse. The mobile country code is not needed once a
   * calling code is given, and goes unused.
   */
  @Implementation
  protected String phone_fqn(String number, int countrycode, int mcc) {
    PhoneNumberUtil util = PhoneNumberUtil.getInstance();
    try {
      return util.format(util.parse(number, util.getRegionCodeForCountryCode(countrycode)),
          PhoneNumberUtil.PhoneNumberFormat.E164);
    } catch (NumberParseException | NullPointerException e) {
      return null;
    }
  }

  /**
   * A file message as this stand-in lays it out: MESSAGE_MAGIC, then per field its number (one
   * byte), its length (four bytes, little-endian) and its bytes. type and size are four
   * little-endian bytes each. Null fields are left out.
   */
  public static byte[] fileMessage(String title, String message, String launchUrl, byte[] thumbnail, int type,
      int size, String url) {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    out.writeBytes(MESSAGE_MAGIC);
    field(out, 1, utf8(title));
    field(out, 2, utf8(message));
    field(out, 3, utf8(launchUrl));
    field(out, 4, thumbnail);
    field(out, 16, littleEndian(type));
    field(out, 17, littleEndian(size));
    field(out, 19, utf8(url));
    return out.toByteArray();
  }

  /** One field of a message that fileMessage built; null when it lacks the field or isn't one. */
  @Implementation
  protected byte[] decode_message(byte[] message, int field) {
    if (null == message || !Arrays.equals(MESSAGE_MAGIC, 0, MESSAGE_MAGIC.length, message, 0,
        Math.min(message.length, MESSAGE_MAGIC.length)))
      return null;
    ByteBuffer in = ByteBuffer.wrap(message, MESSAGE_MAGIC.length, message.length - MESSAGE_MAGIC.length)
        .order(ByteOrder.LITTLE_ENDIAN);
    while (in.remaining() >= 5) {
      int number = in.get() & 0xFF;
      int length = in.getInt();
      if (length < 0 || length > in.remaining())
        return null;
      byte[] value = new byte[length];
      in.get(value);
      if (number == field)
        return value;
    }
    return null;
  }

  private static void field(ByteArrayOutputStream out, int number, byte[] value) {
    if (null == value)
      return;
    out.write(number);
    out.writeBytes(littleEndian(value.length));
    out.writeBytes(value);
  }

  private static byte[] littleEndian(int value) {
    return ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(value).array();
  }

  private static byte[] utf8(String s) {
    return (null == s) ? null : s.getBytes(StandardCharsets.UTF_8);
  }

  /** The first word of a name. */
  @Implementation
  protected String get_firstname(String name) {
    return (null == name) ? null : name.trim().split("\\s+")[0];
  }

  /**
   * The id handed out last (by random or set_readsession): what the engine knows of a request
   * or read session when it answers.
   */
  public static long lastId() {
    return lastId;
  }

  /** A new session id for session 0, else the session itself. */
  @Implementation
  protected long set_readsession(long session, int flags, long threadId, String peer, long groupid, String query, int listener) {
    return (0 != session) ? session : (lastId = ids.incrementAndGet());
  }

  /** Mode 1 writes (0 = done), 2 deletes (1 = done), 3 checks that the key holds the value (1 = yes). */
  @Implementation
  protected int access_key(String key, String value, int mode) {
    switch (mode) {
      case 1:
        if (null == value) keys.remove(key); else keys.put(key, value);
        return 0;
      case 2:
        return (null != keys.remove(key)) ? 1 : 0;
      case 3:
        return (null != value && value.equals(keys.get(key))) ? 1 : 0;
      default:
        return -1;
    }
  }

  @Implementation
  protected byte[] read_key(String key) {
    return utf8(keys.get(key));
  }

  @Implementation
  protected long get_key(String key, long value) {
    try {
      return Long.parseLong(keys.get(key));
    } catch (NumberFormatException e) {
      return value;
    }
  }

  /** Profiles/ or Profiles/tn/ under the SDK's path: self, g<group id>, or the address. */
  @Implementation
  protected String get_profileimage_path(String peer, long groupid, int self, int thumbnail, int local) {
    String name = (0 != self) ? "self" : (groupid > 0) ? "g" + groupid : peer;
    if (null == name || name.isEmpty() || null == Galvolia.getBasePath())
      return null;
    String dir = Galvolia.getFilePath(0 != thumbnail ? Galvolia.FileInfo.TYPE_PROFILETHUMBNAIL
        : Galvolia.FileInfo.TYPE_PROFILEIMAGE);
    return dir + name.replaceAll("[^A-Za-z0-9._+-]", "_") + (0 != local ? "-local" : "") + ".jpg";
  }

  /**
   * Starts the request on its own thread and returns 0; the reply comes through
   * Galvolia.on_http_status and on_http_data. params: url, proxy, contentType, cookie,
   * caCertificateFile, downloadFile, uploadFile, uploadFileField, uploadFileOffsetField,
   * uploadFileName, uploadFileType, uploadFileCheckUrl, extraHeaders, userAgent, referrer, origin,
   * encoding, cacheControl, accept.
   */
  @Implementation
  protected int http_request(long id, String[] params, byte[] post, int bufferSize, long flags, long connectTimeout,
      long headerTimeout, long bodyTimeout, long downloadOffset, long downloadEnd, long uploadOffset, long uploadEnd,
      long ims, int maxRedirects, int maxRetries) {
    new Thread(() -> {
      try {
        transfer(id, params, post, flags);
      } catch (IOException | RuntimeException e) {
        Galvolia.on_http_status(id, -1, 0, 0, 0, 0, e.toString(), null, null, null, 0);
      }
    }, "galvolia-http-" + id).start();
    return 0;
  }

  private static void transfer(long id, String[] p, byte[] post, long flags) throws IOException {
    HttpURLConnection c = (HttpURLConnection) new URL(p[0]).openConnection();
    try {
      boolean upload = null != p[6];
      c.setRequestMethod((flags & FLAG_PUT) != 0 ? "PUT" : (upload || null != post) ? "POST"
          : (flags & FLAG_HEADER_ONLY) != 0 ? "HEAD" : "GET");
      header(c, "Content-Type", p[2]);
      header(c, "Cookie", p[3]);
      header(c, "User-Agent", p[13]);
      header(c, "Referer", p[14]);
      header(c, "Origin", p[15]);
      header(c, "Accept-Encoding", p[16]);
      header(c, "Cache-Control", p[17]);
      header(c, "Accept", p[18]);
      if (null != p[12]) {
        for (String line : p[12].split("\r?\n")) {
          int colon = line.indexOf(':');
          if (colon > 0)
            c.setRequestProperty(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
        }
      }
      if (upload) {
        multipart(c, post, p[7], null != p[9] ? p[9] : new File(p[6]).getName(), p[10], new File(p[6]));
      } else if (null != post) {
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
          out.write(post);
        }
      }

      int code = c.getResponseCode();
      long length = c.getContentLengthLong();
      // A download into a file fails on an error reply: the result ends it, and nothing is written.
      boolean failed = null != p[5] && code >= 400;
      if (0 != Galvolia.on_http_status(id, failed ? code : 0, code, 0, 0, length, null, c.getContentEncoding(),
          c.getHeaderField("Content-Disposition"), c.getHeaderField("ETag"), 0)) {
        Galvolia.on_http_data(id, EVENT_BODY, -1, null); // cancelled: end it
        return;
      }
      if (failed)
        return;
      if ((flags & FLAG_HEADER_ONLY) != 0) {
        Galvolia.on_http_data(id, EVENT_HEADER, 100, null);
        return;
      }

      InputStream in = (code >= 400) ? c.getErrorStream() : c.getInputStream();
      OutputStream file = (null != p[5]) ? new FileOutputStream(p[5]) : null;
      try {
        byte[] buf = new byte[16384];
        long done = 0;
        for (int n; null != in && (n = in.read(buf)) > 0; ) {
          done += n;
          byte[] chunk = null;
          if (null != file) {
            file.write(buf, 0, n);
          } else {
            chunk = new byte[n];
            System.arraycopy(buf, 0, chunk, 0, n);
          }
          int percent = (length > 0) ? (int) Math.min(99, done * 100 / length) : 0;
          if (0 != Galvolia.on_http_data(id, EVENT_BODY, percent, chunk)) {
            Galvolia.on_http_data(id, EVENT_BODY, -1, null);
            return;
          }
        }
      } finally {
        if (null != file)
          file.close();
        if (null != in)
          in.close();
      }
      Galvolia.on_http_data(id, EVENT_BODY, 100, null);
    } finally {
      c.disconnect();
    }
  }

  private static void header(HttpURLConnection c, String name, String value) {
    if (null != value && !value.isEmpty())
      c.setRequestProperty(name, value);
  }

  /** The form-encoded post as fields, then the file. */
  private static void multipart(HttpURLConnection c, byte[] post, String field, String name, String type, File file)
      throws IOException {
    String boundary = "----galvolia" + Long.toHexString(System.nanoTime());
    c.setDoOutput(true);
    c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
    ByteArrayOutputStream head = new ByteArrayOutputStream();
    if (null != post) {
      for (String pair : new String(post, StandardCharsets.UTF_8).split("&")) {
        int eq = pair.indexOf('=');
        if (eq <= 0)
          continue;
        head.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\""
            + URLDecoder.decode(pair.substring(0, eq), "UTF-8") + "\"\r\n\r\n"
            + URLDecoder.decode(pair.substring(eq + 1), "UTF-8") + "\r\n").getBytes(StandardCharsets.UTF_8));
      }
    }
    head.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + (null == field ? "file" : field)
        + "\"; filename=\"" + name + "\"\r\nContent-Type: " + (null == type ? "application/octet-stream" : type)
        + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
    try (OutputStream out = c.getOutputStream(); InputStream in = new FileInputStream(file)) {
      head.writeTo(out);
      in.transferTo(out);
      out.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
    }
  }
}

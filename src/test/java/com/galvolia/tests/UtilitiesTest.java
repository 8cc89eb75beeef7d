/*
 * Covers the SDK's utility methods: end-to-end encryption switches and status events, image
 * resizing and thumbnails, file and directory helpers under the base path, database backup and
 * restore with key storage, call and conference methods with their engine events, and small
 * parsing helpers. Events turns encryption, call and conference callbacks into strings, and engine
 * callbacks are fired on another thread with Sdk.fromEngine and awaited on the main looper. Test
 * images are yellow JPEGs written by image, and size reads a file's dimensions without decoding
 * its pixels.
 */
package com.galvolia.tests;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.galvolia.api.Galvolia;
import com.galvolia.api.GalvoliaEndToEndEncryption;
import com.galvolia.api.GalvoliaProfile;
import com.galvolia.api.GalvoliaUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystem;

import stubs.galvolia.ShadowJNIAPI;

/** End-to-end encryption, images, paths, files, database and keys, calls, helpers. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UtilitiesTest {

  static class Events implements Galvolia.EndToEndEncryptionListener, Galvolia.CallListener, Galvolia.ConfListener {
    /**
     * Engine-thread callbacks and test-thread reads share this list, hence the copy-on-write list.
     */
    final List<String> seen = new CopyOnWriteArrayList<>();

    @Override public void Galvolia_onEndToEndEncryption(GalvoliaProfile user, int status) {
      seen.add("e2ee " + user.getAddress() + " " + status);
    }
    @Override public boolean Galvolia_onCall(long peerid, long callid, GalvoliaProfile profile, int flags) {
      seen.add("call " + callid + " from " + profile.getAddress());
      return true;
    }
    @Override public boolean Galvolia_onCallStatus(long peerid, long callid, int status, long flags, long info,
        long resolution, String sdp) {
      seen.add("call " + callid + " status " + status + " " + sdp);
      return true;
    }
    @Override public void Galvolia_onCallServer(int type, String url, String username, String password) {
    }
    @Override public void Galvolia_onConfParitcipant(long uid, long sid, String address, String name, long role, long flags) {
      seen.add("participant " + sid + " " + address);
    }
    @Override public void Galvolia_onConfCall(long uid, long sid, int op, long source, long resolution, int fps, long bw,
        long mflags, String sdp, String mid, int mline) {
      seen.add("conf " + sid + " op " + op);
    }
  }

  private final Events events = new Events();

  @Before
  public void setUp() {
    Sdk.ready();
    Galvolia.addListener(events);
  }

  /**
   * Writes the file into the parent of Sdk.PATH, outside the directory that Sdk.ready deletes, and
   * returns its path.
   */
  private static String image(String name, int width, int height) throws Exception {
    Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    b.eraseColor(Color.YELLOW);
    File f = new File(Sdk.PATH.getParentFile(), name);
    try (FileOutputStream out = new FileOutputStream(f)) {
      b.compress(Bitmap.CompressFormat.JPEG, 90, out);
    }
    return f.getPath();
  }

  private static int[] size(String path) {
    BitmapFactory.Options o = new BitmapFactory.Options();
    // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight and returns no
    // bitmap.
    o.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(path, o);
    return new int[] {o.outWidth, o.outHeight};
  }

  @Test
  public void endToEndEncryptionCallsAndStatus() throws Exception {
    GalvoliaEndToEndEncryption e2ee = Galvolia.e2ee();
    e2ee.enable(true);
    assertTrue(e2ee.isEnabled());
    e2ee.setLevel(2);
    // A password is set for one peer and then reset for the same peer; both calls must succeed.
    assertTrue(e2ee.setPassword("+5750001", "secreto"));
    assertTrue(e2ee.reset("+5750001"));
    // STATUS_ACTIVE from the engine must reach the listener together with the peer's address.
    Sdk.fromEngine(() -> Galvolia.on_e2e_status("+5750001", GalvoliaEndToEndEncryption.STATUS_ACTIVE));
    Sdk.await(() -> events.seen.contains("e2ee +5750001 " + GalvoliaEndToEndEncryption.STATUS_ACTIVE));
    e2ee.enable(false);
    assertFalse(e2ee.isEnabled());
  }

  @Test
  public void imagesAreResizedThumbnailedAndDecoded() throws Exception {
    // The 400 by 200 source has a 2:1 aspect ratio, which the expected sizes below follow.
    String photo = image("grande.jpg", 400, 200);
    String fit = new File(Sdk.PATH.getParentFile(), "fit.jpg").getPath();
    String crop = new File(Sdk.PATH.getParentFile(), "crop.jpg").getPath();
    // Fitting without crop scales by 100/400 = 0.25, so 400x200 becomes 100x50.
    assertTrue(Galvolia.resizeImage(photo, 100, 100, false, fit));
    assertArrayEquals(new int[] {100, 50}, size(fit));
    // With crop the output fills the whole box, 100x100.
    assertTrue(Galvolia.resizeImage(photo, 100, 100, true, crop));
    assertArrayEquals(new int[] {100, 100}, size(crop));
    String small = new File(Sdk.PATH.getParentFile(), "igual.jpg").getPath();
    // fit.jpg is already 100x50, within the box, so the output must be byte for byte the same as
    // its input.
    assertTrue("an image that fits is copied as it is", Galvolia.resizeImage(fit, 100, 100, false, small));
    assertArrayEquals(Files.readAllBytes(new File(fit).toPath()), Files.readAllBytes(new File(small).toPath()));
    // Source and destination are the same file here, and its bytes must still match fit.jpg.
    assertTrue("in place", Galvolia.resizeImage(small, 100, 100, false, small));
    assertArrayEquals(Files.readAllBytes(new File(fit).toPath()), Files.readAllBytes(new File(small).toPath()));
    File banner = new File(Sdk.PATH.getParentFile(), "banner.png");
    // The .png target name alone is expected to yield a PNG; bytes 1 to 3 of the PNG signature
    // spell "PNG".
    assertTrue(Galvolia.resizeImage(photo, 100, 100, false, banner.getPath()));
    assertEquals("PNG", new String(Files.readAllBytes(banner.toPath()), 1, 3, StandardCharsets.US_ASCII));

    // A 64x64 box on the 400x200 photo keeps the ratio: 64 wide and 32 high.
    byte[] thumb = Galvolia.getThumbnail(photo, 64, 64, 70, 0);
    Bitmap fromBuffer = Galvolia.getBitmapFromBuffer(thumb);
    assertEquals(64, fromBuffer.getWidth());
    assertEquals(32, fromBuffer.getHeight());
    // A thumbnail of the 64x32 bitmap in a 32 box is expected to be 32 wide.
    assertEquals(32, Galvolia.getBitmapFromBuffer(Galvolia.getThumbnail(fromBuffer, 32, 32, 70, 4)).getWidth());
    assertNull(Galvolia.getBitmapFromBuffer(null));

    // A 200 by 200 bound on the 400x200 photo scales it to 200 wide.
    assertEquals(200, GalvoliaUtils.loadBitmapFromFile(photo, 200, 200, false).getWidth());
    assertEquals(50, GalvoliaUtils.loadBitmapFromFile(photo, 50, true).getHeight());
    Bitmap same = GalvoliaUtils.loadBitmapFromFile(photo, 500, false);
    // The 500 bound is already met by the 400-wide bitmap, so scaleBitmap is expected to return
    // the same instance.
    assertSame("nothing to scale", same, GalvoliaUtils.scaleBitmap(same, 500, false));
    assertEquals(100, GalvoliaUtils.scaleBitmap(same, 100, false).getWidth());
    Drawable round = GalvoliaUtils.getRoundImageDrawable(same);
    // The round drawable keeps the bitmap's 400-pixel width.
    assertEquals(400, round.getIntrinsicWidth());

    assertEquals(Galvolia.FileInfo.TYPE_IMAGE, GalvoliaUtils.getFileType(photo));
    // File types follow the extension, upper case included; informe.pdf is never created and still
    // counts as other.
    assertEquals(Galvolia.FileInfo.TYPE_VIDEO, Galvolia.getFileType("clip.MP4"));
    assertEquals(Galvolia.FileInfo.TYPE_AUDIO, Galvolia.getFileType("nota.m4a"));
    assertEquals(Galvolia.FileInfo.TYPE_OTHER, Galvolia.getFileType(new File(Sdk.PATH.getParentFile(), "informe.pdf").getPath()));
  }

  @Test
  public void pathsFilesDatabaseAndKeys() throws Exception {
    String base = Galvolia.getBasePath();
    // These directories are expected under the base path once the SDK is set up.
    for (String dir : new String[] {"Images", "Videos", "Files", "Sent", "Temp", "Profiles/tn", "Databases", "logs"})
      assertTrue(dir, new File(base, dir).isDirectory());
    // .nomedia is expected in Files only, not in Images.
    assertTrue(new File(base, "Files/.nomedia").exists());
    assertFalse(new File(base, "Images/.nomedia").exists());

    String dir = base + "Files/notas/";
    assertTrue(Galvolia.createPath(dir));
    assertTrue(Galvolia.createFile(dir, "a.txt", "uno".getBytes(), false));
    // Without overwrite, a second create of the same file still answers true but keeps the first
    // content.
    assertTrue(Galvolia.createFile(dir, "a.txt", "dos".getBytes(), false));
    assertEquals("kept without overwrite", "uno", new String(Files.readAllBytes(new File(dir, "a.txt").toPath())));
    assertTrue(Galvolia.copyFile(dir + "a.txt", dir + "b.txt"));
    // b.txt already exists from the copy, so a rename onto it without overwrite must fail, while a
    // rename to the free name c.txt works.
    assertFalse("no overwrite", Galvolia.renameFile(dir + "a.txt", dir + "b.txt", false));
    assertTrue(Galvolia.renameFile(dir + "a.txt", dir + "c.txt", false));
    assertFalse(Galvolia.fileExists(dir + "a.txt"));
    Galvolia.deleteFile(dir + "c.txt");
    assertFalse(Galvolia.fileExists(dir + "c.txt"));
    // The source is gone, so even a rename with overwrite fails.
    assertFalse("nothing to rename", Galvolia.renameFile(dir + "c.txt", dir + "b.txt", true));
    assertTrue(Galvolia.fileExists(dir + "b.txt"));
    // The expected URI is the provider root followed by the file's absolute path.
    assertEquals("content://com.tallatro.estusolucionGrupoO.galvolia.fileprovider/root" + dir + "b.txt",
        Galvolia.uriFromFile(RuntimeEnvironment.getApplication(), dir + "b.txt").toString());

    Thread.sleep(1100);
    assertNull("a database younger than a day is not backed up", Galvolia.backupDatabase("copia.db", 1));
    assertTrue(Galvolia.setKey("ruta", "7"));
    // With 0 as the age argument the backup is made at once, and its path is the one
    // getDatabaseBackupPath gives.
    assertEquals(Galvolia.getDatabaseBackupPath("copia.db"), Galvolia.backupDatabase("copia.db", 0));
    assertTrue(Galvolia.backupAge() >= 0);
    assertTrue(Galvolia.setKey("ruta", "8"));
    // The key was 7 at backup time and 8 afterwards; restoring must bring 7 back.
    assertEquals(0, Galvolia.restoreDatabase("copia.db"));
    assertEquals("7", Galvolia.readKey("ruta"));
    assertTrue("no backup there", Galvolia.restoreDatabase("ninguna.db") < 0);

    assertEquals("7", Galvolia.readKey("ruta"));
    assertTrue(Galvolia.deleteKey("ruta"));
    assertNull(Galvolia.readKey("ruta"));
    // The key is already deleted, so a second delete answers false.
    assertFalse(Galvolia.deleteKey("ruta"));
  }

  @Test
  public void callsAndTheirEvents() throws Exception {
    // Each call and group call method is expected to answer 0 here.
    assertEquals(0, Galvolia.call("+5750002", false));
    assertEquals(0, Galvolia.answer(true));
    assertEquals(0, Galvolia.hold(true));
    assertEquals(0, Galvolia.mute(true, false, true));
    assertEquals(0, Galvolia.hangup(0));
    assertEquals(0, Galvolia.groupcall_start(77));
    assertEquals(0, Galvolia.groupcall_call(5, 9, 0, 0, false));
    assertEquals(0, Galvolia.groupcall_hangup(5, 9));
    assertEquals(0, Galvolia.groupcall_stop(77));

    // The incoming call 901 reaches onCall with the caller's profile; the next status 0x40
    // surfaces as 64 together with its sdp "v=0".
    Sdk.fromEngine(() -> Galvolia.on_call(3, 901, Galvolia.CALLSTATUS_INCOMING, "+5750003", 0, 0, 0));
    Sdk.fromEngine(() -> Galvolia.on_call(3, 901, 0x40, "v=0", 0, 0, 0));
    // Participant and conference events for sid 9 follow, and one await checks that all four
    // strings arrived.
    Sdk.fromEngine(() -> Galvolia.on_conf_participant(3, 9, "+5750003", "Dora", 0, 0));
    Sdk.fromEngine(() -> Galvolia.on_conf_call(3, 9, 1, 0, 0, 30, 0, 0, "v=0", "0", 0));
    Sdk.await(() -> events.seen.containsAll(List.of("call 901 from +5750003", "call 901 status 64 v=0",
        "participant 9 +5750003", "conf 9 op 1")));
  }

  @Test
  public void helpers() {
    assertEquals("Ana", Galvolia.getFirstName("Ana María Rojas"));
    long now = ShadowSystem.currentTimeMillis(); // the SDK's clock under Robolectric
    assertEquals(0, Galvolia.daysElapsed(now));
    // 86,400,000 ms is 24 hours, so this time counts as one day ago.
    assertEquals(1, Galvolia.daysElapsed(now - 86400000L));
    // 0xFF + 1 × 256 = 511, which is 0x1FF.
    assertEquals("unsigned, whole bytes, little-endian", 0x1FF, GalvoliaUtils.bytesToInt(new byte[] {(byte) 0xFF, 1}));
    // 0 + 1 × 256 gives 256.
    assertEquals(256, GalvoliaUtils.bytesToInt(new byte[] {0, 1}));
    assertEquals(0, GalvoliaUtils.bytesToInt(null));

    assertEquals(57, Galvolia.getCountryCodeFromPhone("+57 300 123 4567"));
    assertEquals(34, Galvolia.getCountryCodeFromPhone("+34 612 34 56 78"));
    assertEquals("no calling code", 0, Galvolia.getCountryCodeFromPhone("3001234567"));
    // A national number with code 57 is expected to gain the +57 prefix and lose its spaces.
    assertEquals("+573001234567", Galvolia.getFQN("300 123 4567", 57, 732));
    // Text that is not a number gives null.
    assertNull(Galvolia.getFQN("ruta", 57, 732));

    // A file message built by ShadowJNIAPI.fileMessage is decoded back into FileInfo, and its
    // title, type, size and URL must come back unchanged.
    Galvolia.FileInfo file = Galvolia.decodeFileMessage(ShadowJNIAPI.fileMessage("Ruta 7", null, null, null,
        Galvolia.FileInfo.TYPE_IMAGE, 70000, "http://127.0.0.1/ruta7.jpg"));
    assertEquals("Ruta 7", file.title);
    assertEquals(Galvolia.FileInfo.TYPE_IMAGE, file.type);
    assertEquals(70000, file.size);
    assertEquals("http://127.0.0.1/ruta7.jpg", file.getUrl());
    assertNull(file.message);
    // Plain text still decodes to a FileInfo object, but its title is null.
    assertNull("not a file message", Galvolia.decodeFileMessage("hola".getBytes()).title);
  }
}

/*
 * Checks the SDK's profile store and group flow. Engine records are injected on another thread
 * through Galvolia.on_native_callback, with codes 10 for contacts, 11 for group creation, 12 for
 * settings and 13 for errors, and an Events listener turns profile and group callbacks into
 * strings that Sdk.await polls for. Group tests read the request id from ShadowJNIAPI.lastId after
 * each SDK call and echo it back in the engine record. The image test points the upload URL at a
 * LocalServer, so uploads and downloads stay on the loopback interface.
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
import android.graphics.Color;

import com.galvolia.api.Galvolia;
import com.galvolia.api.GalvoliaGroupProfile;
import com.galvolia.api.GalvoliaProfile;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubs.galvolia.ShadowJNIAPI;

/** Profiles and contacts, groups. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfilesAndGroupsTest {

  static class Events implements Galvolia.ProfileListener, Galvolia.GroupListener {
    /**
     * Callbacks and the test thread touch this list concurrently, hence the copy-on-write list.
     */
    final List<String> seen = new CopyOnWriteArrayList<>();

    @Override public void Galvolia_onProfileUpdated(GalvoliaProfile p) {
      seen.add("updated " + p.getName());
    }
    @Override public boolean Galvolia_onGetProfile(GalvoliaProfile p) {
      return false;
    }
    @Override public void Galvolia_onGroupCreated(GalvoliaProfile p) {
      seen.add("created " + p.getGroupId() + " " + p.getName());
    }
    @Override public void Galvolia_onGroupJoined(GalvoliaProfile p) {
      seen.add("joined " + p.getGroupId());
    }
    @Override public void Galvolia_onGroupLeft(GalvoliaProfile p) {
    }
    @Override public void Galvolia_onGroupSettings(GalvoliaProfile p, GalvoliaGroupProfile.GroupSettings s,
        GalvoliaGroupProfile.MemberPermissions m, GalvoliaGroupProfile.GroupPin[] pins) {
      // Keeps flags, call flags and resolution apart so the settings test can check how the SDK
      // split the engine's numbers.
      seen.add("settings " + p.getGroupId() + " flags " + s.flags + " call " + s.callFlags + " res " + s.videoResolution);
    }
    @Override public void Galvolia_onGroupMembers(GalvoliaProfile p, GalvoliaGroupProfile.Member[] m) {
    }
    @Override public void Galvolia_onGroupMembersJoined(GalvoliaProfile p, GalvoliaGroupProfile.Member[] m) {
    }
    @Override public void Galvolia_onGroupMembersRemoved(GalvoliaProfile p, GalvoliaGroupProfile.Member[] m) {
    }
    @Override public void Galvolia_onGroupError(GalvoliaProfile p, long error) {
      seen.add("error " + p.getGroupId() + " " + error);
    }
  }

  private final Events events = new Events();

  @Before
  public void setUp() {
    Sdk.ready();
    Galvolia.addListener(events);
  }

  /**
   * Converts each string to its bytes and keeps null entries as null, so a record can carry absent
   * slots; bytes("a", null) gives {bytes of "a", null}.
   */
  private static byte[][] bytes(String... values) {
    byte[][] b = new byte[values.length][];
    for (int i = 0; i < values.length; i++)
      b[i] = (null == values[i]) ? null : values[i].getBytes();
    return b;
  }

  /** A contact record as the engine reports it: gid; address, imageUrl, name, status, info, custom, admin; uid, flag, syncFlags. */
  private static void contact(long gid, String address, String imageUrl, String name, long flag, long syncFlags)
      throws InterruptedException {
    // Every record here uses uid 7 and two trailing zeros, with status, info and custom empty and
    // admin null.
    Sdk.fromEngine(() -> Galvolia.on_native_callback(10, null, bytes(address, imageUrl, name, "", "", "", null),
        new long[] {gid, 7, flag, syncFlags, 0, 0}));
  }

  @Test
  public void contactRecordsAreStoredMergedListedAndDeactivated() throws Exception {
    GalvoliaProfile bea = Galvolia.getProfile("+5730001");
    // getProfile returns the same object each time for an address, creating it on the first call.
    assertSame("get-or-create", bea, Galvolia.getProfile("+5730001"));
    assertSame(bea, Galvolia.getProfileIfExists("+5730001"));
    // Unlike getProfile, this lookup creates nothing, so an address never seen gives null.
    assertNull(Galvolia.getProfileIfExists("+5739999"));

    // A contact record for an address already held is expected to update that same object, so bea
    // shows the new name without a second lookup.
    contact(0, "+5730001", "", "Beatriz", 0, 1);
    contact(0, "+5730002", "", "Andrés", 0, 1);
    assertEquals("merged into the profile already held", "Beatriz", bea.getName());
    assertEquals("Andrés", Galvolia.getUserProfiles().get("+5730002").getName());
    Sdk.await(() -> events.seen.contains("updated Beatriz"));

    List<String> names = new ArrayList<>();
    for (GalvoliaProfile p : Galvolia.getSortedUserProfiles())
      names.add(p.getNameOrAddress(""));
    // Sorting is by name, so "Andrés" must come before "Beatriz".
    assertTrue(names.indexOf("Andrés") < names.indexOf("Beatriz"));

    // The test expects a record with an empty address and flag 0x10 to fill the self profile.
    contact(0, "", "", "Yo Mismo", 0x10, 1);
    assertEquals("Yo Mismo", Galvolia.getSelfProfile().getName());
    assertTrue(Galvolia.getSelfProfile().isSelfProfile());

    // The same contact sent again with sync flags 0x4000 is expected to mark it deleted and drop
    // it from the sorted list.
    contact(0, "+5730002", "", "Andrés", 0, 0x4000);
    assertTrue(Galvolia.getProfile("+5730002").isDeleted());
    assertFalse(Galvolia.getSortedUserProfiles().contains(Galvolia.getProfile("+5730002")));

    // A local rename must be saved and then reported to profile listeners like an engine update.
    bea.setName("Bea");
    assertTrue(bea.save());
    Sdk.await(() -> events.seen.contains("updated Bea"));

    bea.removeSyncedProfile();
    Sdk.await(() -> events.seen.contains("updated ")); // the blank profile is written
  }

  @Test
  public void profileImagesUploadAndDownload() throws Exception {
    // Try-with-resources stops the server when the test ends, even when an assertion fails.
    try (LocalServer server = new LocalServer()) {
      Galvolia.setUploadUrl(server.url("/upload"), "auth");
      Bitmap red = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
      red.eraseColor(Color.RED);

      GalvoliaProfile self = Galvolia.getSelfProfile();
      self.setImage(red);
      assertTrue(self.save());
      // LocalServer hands out /files/up URLs only in answers to /upload, so this waits until the
      // save has uploaded the image and stored the returned URL.
      Sdk.await(() -> null != self.getImageUrl() && self.getImageUrl().startsWith(server.url("/files/up")));
      // The first upload's body must hold a multipart field named photo.
      assertTrue(server.uploads.get(0).contains("name=\"photo\""));

      ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
      red.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
      // The JPEG is stored under carla.jpg so the imageUrl in the contact record below can be
      // fetched from the server.
      server.files.put("carla.jpg", jpeg.toByteArray());
      contact(0, "+5730003", server.url("/files/carla.jpg"), "Carla", 0, 1);
      GalvoliaProfile carla = Galvolia.getProfile("+5730003");
      // The download starts only after the record arrives, so the image is still missing right
      // after it.
      assertNull("not downloaded yet", carla.getImage());
      Sdk.await(() -> null != carla.getImage());
      // JPEG compression shifts colours slightly, so the red channel is tested against a margin
      // rather than 255.
      assertTrue("the red picture", Color.red(carla.getImage().getPixel(10, 10)) > 240);

      // A refused upload ends its save, so the next save tries again; once the three tries are
      // used up, the profile is written without the image.
      server.reject = true;
      self.setName("Conductora");
      self.setImage(red);
      assertTrue(self.save());
      // save is called again on every poll; the 4 expected uploads are the earlier successful one
      // plus the three refused tries.
      Sdk.await(() -> self.save() && 4 == server.uploads.size());
      Sdk.await(() -> events.seen.contains("updated Conductora"));
    }
  }

  @Test
  public void groupsAreCreatedAndReportSettingsAndErrors() throws Exception {
    // The group request is sent with events as its listener, and its id is captured next so the
    // engine records can answer it.
    assertTrue(Galvolia.createGroup("Ruta 7", 0, events));
    long request = ShadowJNIAPI.lastId();
    // Two records for group 77 carry the request id: one with 1 in the second slot and a member
    // address, one with 0 and no address; together they must produce both "created 77 Ruta 7" and
    // "joined 77".
    Sdk.fromEngine(() -> Galvolia.on_native_callback(11, null, bytes("Ruta 7", null, "+5730004"),
        new long[] {77, 1, 3, request, 0}));
    Sdk.fromEngine(() -> Galvolia.on_native_callback(11, null, bytes("Ruta 7", null, null),
        new long[] {77, 0, 3, request, 0}));
    Sdk.await(() -> events.seen.contains("created 77 Ruta 7") && events.seen.contains("joined 77"));
    // getProfile with a number looks the group up by its id, 77.
    GalvoliaGroupProfile group = Galvolia.getProfile(77).getGroupProfile();
    assertNotNull(group);

    assertEquals(0, group.getSettings(events));
    long settings = ShadowJNIAPI.lastId();
    Sdk.fromEngine(() -> Galvolia.on_native_callback(12, null, null,
        new long[] {77, settings, 1, 0x20, 0, 0, 0x03000010, 60}));
    Sdk.fromEngine(() -> Galvolia.on_native_callback(12, null, null, new long[] {77, settings, 0, 0, 0, 0, 0, 0}));
    Sdk.await(() -> events.seen.contains("settings 77 flags 32 call 16 res 3"));

    // An error record for group 77 with error 1 must reach the listener and leave the group
    // inactive.
    Sdk.fromEngine(() -> Galvolia.on_native_callback(13, null, null, new long[] {77, settings, 1}));
    Sdk.await(() -> events.seen.contains("error 77 1"));
    assertFalse("not a member any more", group.isActive());
    // After this call the inactive group is expected to be hidden and left out of the sorted
    // profiles.
    Galvolia.hideInactiveGroupProfiles(false);
    assertTrue(group.isHidden());
    assertFalse(Galvolia.getSortedUserProfiles().contains(group));
  }
}

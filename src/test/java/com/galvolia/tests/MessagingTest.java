/*
 * Tests the SDK's messaging path through its static API. Each test first makes sure the SDK is
 * started with Sdk.ready and registers a Recorder that turns listener callbacks into strings.
 * Engine callbacks such as on_message are called on a separate thread through Sdk.fromEngine.
 * Sdk.await then runs the main looper until the expected string appears, so a check passes only
 * once the listener has actually been called.
 */
package com.galvolia.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.galvolia.api.Galvolia;
import com.galvolia.api.JNIAPI;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubs.galvolia.ShadowJNIAPI;

/** Start, send, receive, read stored messages. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MessagingTest {

  /** Records what the SDK hands its listeners. */
  static class Recorder implements Galvolia.MessageListener, Galvolia.ConnectionListener, Galvolia.SyncListener {
    /**
     * Callbacks may arrive on the engine thread or the main looper while the test thread reads,
     * hence a copy-on-write list.
     */
    final List<String> events = new CopyOnWriteArrayList<>();

    @Override public boolean Galvolia_onMessage(Galvolia.MessageParams p, byte[] data) {
      events.add("message " + p.peer + " " + p.mid + " " + new String(data));
      return true;
    }
    @Override public void Galvolia_onMessageStatus(Galvolia.MessageParams p) {
      events.add("status " + p.mid + " " + p.getStatus());
    }
    @Override public void Galvolia_onLocation(Galvolia.MessageParams p, Galvolia.Location l) {
    }
    @Override public void Galvolia_onFile(Galvolia.MessageParams p, Galvolia.FileInfo f) {
    }
    @Override public void Galvolia_onActivity(Galvolia.MessageParams p, int activity) {
      events.add("activity " + p.peer + " " + activity);
    }
    @Override public void Galvolia_onConnectionStatus(int status) {
      events.add("connection " + status);
    }
    @Override public void Galvolia_onSync(int count) {
      events.add("sync " + count);
    }
  }

  private final Recorder recorder = new Recorder();

  @Before
  public void setUp() {
    Sdk.ready();
    // Listeners are registered through static methods, so the same recorder must be removed after
    // each test or it would keep collecting events from later tests in the sandbox.
    Galvolia.addListener(recorder);
  }

  @After
  public void tearDown() {
    Galvolia.removeListener(recorder);
  }

  /**
   * Builds a message the way the engine reports a newly received one; rs is passed as a read
   * session's id in aReadSessionGetsOnlyItsOwnStoredMessages and 0 elsewhere.
   */
  private static JNIAPI.JniMessageParams incoming(long mid, int origin, long rs) {
    JNIAPI.JniMessageParams p = new JNIAPI.JniMessageParams();
    p.mid = mid;
    p.origin = origin;
    p.rs = rs;
    p.status = Galvolia.MSGSTATUS_RECEIVEDNEW;
    return p;
  }

  @Test
  public void initStartAndStop() throws Exception {
    assertTrue(Galvolia.isReady());
    // Sdk.ready has already initialised the SDK, so this call is the second init.
    assertFalse("a second init is refused", Galvolia.initEx(org.robolectric.RuntimeEnvironment.getApplication()));
    // The base path is the directory given to setPath with /Galvolia/ appended.
    assertEquals(Sdk.PATH.getPath() + "/Galvolia/", Galvolia.getBasePath());
    assertFalse("one database", Galvolia.setDatabase("otra.db", 0));
    assertFalse("the path stays once a database is set", Galvolia.setPath("/tmp"));
    assertEquals(-1, Galvolia.setAccessToken("another-token"));
    assertFalse("the engine's stand-in answers unpaid", Galvolia.isAccountPaid());
    // Sdk.ready has already started the SDK, so starting again answers -1 while the status stays
    // online.
    assertEquals(-1, Galvolia.start());
    assertEquals(Galvolia.STATUS_ONLINE, Galvolia.getConnectionStatus());

    Galvolia.stop(true);
    // stop(true) is expected to report STATUS_SHUTDOWN to connection listeners; the test waits for
    // it before checking for offline, after which a fresh start answers 0.
    Sdk.await(() -> recorder.events.contains("connection " + Galvolia.STATUS_SHUTDOWN));
    assertEquals(Galvolia.STATUS_OFFLINE, Galvolia.getConnectionStatus());
    assertEquals(0, Galvolia.start());
    assertEquals(Galvolia.STATUS_ONLINE, Galvolia.getConnectionStatus());
  }

  /** Another peer becomes the most recent, then the send must bring params' peer back to the front. */
  private static boolean sendMakesRecent(Galvolia.MessageParams params, Runnable send) {
    // Only the constructor call matters here; the object itself is discarded.
    new Galvolia.MessageParams("+570000", 0);
    send.run();
    // Compares identities: the profile held for params' peer must be the very object at the head
    // of the recent list.
    return Galvolia.getProfile(params.peer) == Galvolia.getRecentUserProfiles().get(0);
  }

  @Test
  public void sendingMakesThePeerRecentAndStatusReachesTheListener() throws Exception {
    Galvolia.MessageParams params = new Galvolia.MessageParams("+571111", 0);
    // Each kind of send uses its own mid, 11 to 15; the forward at 14 refers back to mid 11.
    assertTrue(sendMakesRecent(params, () -> assertEquals(0, Galvolia.sendMessage(params, 11, "hola"))));
    assertTrue(sendMakesRecent(params, () -> Galvolia.sendMessage(params, 12, new byte[] {1, 2})));
    assertTrue(sendMakesRecent(params, () -> Galvolia.sendLocation(params, 13, new Galvolia.Location())));
    assertTrue(sendMakesRecent(params, () -> Galvolia.forwardMessage(params, 14, 11)));
    assertTrue(sendMakesRecent(params, () -> Galvolia.sendActivity(params, 15, 1, 0)));
    // Mid 17 is skipped here because it is used for the vetoed send below.
    assertFalse("saving a custom message is no activity",
        sendMakesRecent(params, () -> Galvolia.saveCustomMessage(params, 16, "nota")));
    assertFalse("an added custom message is saved, not sent",
        sendMakesRecent(params, () -> Galvolia.addCustomMessage(params, 18, "nota")));
    Galvolia.sendReadReceipt(0, "+571111", 0, 16);

    List<Long> flags = new CopyOnWriteArrayList<>();
    // Records the flag of each outgoing params and returns false, which vetoes every send while it
    // is registered.
    Galvolia.MessageFilter veto = (p, flag, data) -> {
      flags.add(p.flag);
      return false;
    };
    Galvolia.addListener(veto);
    try {
      // sendMessage still answers 0 for a vetoed message; only the recency check shows that it was
      // not sent.
      assertFalse("a vetoed message is not sent",
          sendMakesRecent(params, () -> assertEquals(0, Galvolia.sendMessage(params, 17, "no"))));
    } finally {
      Galvolia.removeListener(veto);
    }
    // Exactly one entry is expected, because the filter is registered only for the vetoed send,
    // and its 0 is the flag the params got at construction.
    assertEquals("receipts off, as the params were made", List.of(0L), flags);

    JNIAPI.JniMessageParams status = new JNIAPI.JniMessageParams();
    status.mid = 11;
    status.status = Galvolia.MSGSTATUS_DELIVERED;
    // A DELIVERED status for mid 11 arrives on the engine thread and must reach the recorder as
    // "status 11" followed by that status.
    Sdk.fromEngine(() -> Galvolia.on_messagestatus(status, "+571111", 1));
    Sdk.await(() -> recorder.events.contains("status 11 " + Galvolia.MSGSTATUS_DELIVERED));
  }

  @Test
  public void incomingEventsReachListenersUnlessFiltered() throws Exception {
    // Three engine events are fired in turn (a message, a typing activity and an online status),
    // and one await below checks for all three.
    Sdk.fromEngine(() -> Galvolia.on_message(incoming(21, Galvolia.ORIGIN_REALTIME, 0), "+578888", "buenas".getBytes()));
    Sdk.fromEngine(() -> Galvolia.on_activity(0, 0, "+578888", Galvolia.ACTIVITY_TYPING, 0));
    Sdk.fromEngine(() -> Galvolia.on_status(Galvolia.STATUS_ONLINE, 0, 0, null));
    Sdk.await(() -> recorder.events.contains("message +578888 21 buenas")
        && recorder.events.contains("activity +578888 " + Galvolia.ACTIVITY_TYPING)
        && recorder.events.contains("connection " + Galvolia.STATUS_ONLINE));

    // Passes every incoming message whose text lacks "spam".
    Galvolia.MessageFilter veto = (p, flag, data) -> !new String(data).contains("spam");
    Galvolia.addListener(veto);
    try {
      // Called on the test thread so the return value can be checked: 0 for the filtered message,
      // 1 for the accepted one.
      assertEquals(0, Galvolia.on_message(incoming(22, Galvolia.ORIGIN_REALTIME, 0), "+578888", "spam".getBytes()));
      assertEquals(1, Galvolia.on_message(incoming(23, Galvolia.ORIGIN_REALTIME, 0), "+578888", "ok".getBytes()));
    } finally {
      Galvolia.removeListener(veto);
    }
    Sdk.await(() -> recorder.events.contains("message +578888 23 ok"));
    assertFalse(recorder.events.contains("message +578888 22 spam"));

    Galvolia.removeListener(recorder);
    Sdk.fromEngine(() -> Galvolia.on_message(incoming(24, Galvolia.ORIGIN_REALTIME, 0), "+578888", "late".getBytes()));
    Sdk.await(() -> true);
    assertFalse("a removed listener hears nothing", recorder.events.contains("message +578888 24 late"));
  }

  @Test
  public void aReadSessionGetsOnlyItsOwnStoredMessages() throws Exception {
    Recorder sessionListener = new Recorder();
    // The session is bound to +579999 and has its own listener, separate from the global recorder.
    Galvolia.ReadDbSession session = new Galvolia.ReadDbSession("+579999", sessionListener);
    assertEquals(0, session.start());
    // The id recorded by the session's start is used as rs, which is how the engine rows below are
    // tied to this session.
    long rs = ShadowJNIAPI.lastId();
    session.read(10);

    Sdk.fromEngine(() -> Galvolia.on_message(incoming(31, Galvolia.ORIGIN_DBMESSAGE, rs), "+579999", "guardado".getBytes()));
    Sdk.await(() -> sessionListener.events.contains("message +579999 31 guardado"));
    assertFalse(recorder.events.contains("message +579999 31 guardado"));

    session.sync(5, sessionListener);
    // The sync count 3 arrives for the same rs and must surface as "sync 3" on the session
    // listener passed to sync.
    Sdk.fromEngine(() -> Galvolia.on_sync(rs, 3, 0));
    Sdk.await(() -> sessionListener.events.contains("sync 3"));

    session.stop();
    assertEquals("a stopped session's rows are refused", -1,
        Galvolia.on_message(incoming(32, Galvolia.ORIGIN_DBMESSAGE, rs), "+579999", "x".getBytes()));

    long dropped = startSessionAndDropIt();
    // The test tries up to 100 rounds of GC plus a 10 ms sleep, about a second, for the
    // unreferenced session to disappear from getInstance.
    for (int i = 0; i < 100 && null != Galvolia.ReadDbSession.getInstance(dropped); i++) {
      System.gc();
      Thread.sleep(10);
    }
    assertNull("a session that the app dropped is let go", Galvolia.ReadDbSession.getInstance(dropped));
  }

  /**
   * A separate method keeps any local reference to the session out of the test's frame, so only
   * the SDK could still keep it reachable.
   */
  private static long startSessionAndDropIt() {
    new Galvolia.ReadDbSession("+579998", new Recorder()).start();
    return ShadowJNIAPI.lastId();
  }
}

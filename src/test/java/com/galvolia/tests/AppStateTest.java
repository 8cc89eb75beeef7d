/*
 * Robolectric tests of the Galvolia engine's process-level features: crash logging and upload,
 * network monitoring, running in the background as a bound service, and foreground/background
 * state. Each test starts from Sdk.ready() and registers one Watcher, which records crash and
 * foreground callbacks as strings so a test can wait for or compare them. Crash tests throw on a
 * separate thread and use a LocalServer to receive the upload. State tests drive NetworkMonitor,
 * GenericReceiver and the process lifecycle directly, then read the result through Galvolia
 * getters and ShadowJNIAPI.
 */
package com.galvolia.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.NetworkCapabilities;
import android.os.PowerManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.galvolia.api.Galvolia;
import com.galvolia.api.GalvoliaService;
import com.galvolia.api.GenericReceiver;
import com.galvolia.api.NetworkMonitor;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetwork;

import stubs.galvolia.ShadowJNIAPI;

/** Crash logs, network state, background and app state. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStateTest {

  /**
   * Implements both listener interfaces, so the single addListener call in setUp covers crash and
   * foreground events.
   */
  static class Watcher implements Galvolia.CrashListener, Galvolia.AppStateListener {
    /**
     * A thread-safe list, because the crash is raised on a separate thread while the test thread
     * reads the list.
     */
    final List<String> seen = new CopyOnWriteArrayList<>();

    @Override public void Galvolia_onCrash(String data) {
      // trim() drops surrounding whitespace from the crash data, so tests can match on the exact
      // message.
      seen.add("crash " + data.trim());
    }
    @Override public void Galvolia_onForeground(boolean foreground) {
      seen.add("foreground " + foreground);
    }
  }

  private final Watcher watcher = new Watcher();

  @Before
  public void setUp() {
    Sdk.ready();
    Galvolia.addListener(watcher);
  }

  /**
   * Throws uncaught on a fresh thread and joins it, so the installed crash handler sees the
   * exception while the test thread keeps running.
   */
  private static void crash() throws InterruptedException {
    Thread t = new Thread(() -> {
      throw new IllegalStateException("ruta sin conductor");
    });
    t.start();
    t.join();
  }

  @Test
  public void aCrashIsLoggedOnceAndUploaded() throws Exception {
    try (LocalServer server = new LocalServer()) {
      Galvolia.setCrashLogUrl(server.url("/upload"));
      Galvolia.initCrashHandler(watcher);
      // Location where the crash log is expected, under the engine's base path.
      File log = new File(Galvolia.getBasePath() + "logs/crashlog.txt");

      crash();
      Sdk.await(() -> watcher.seen.contains("crash ruta sin conductor"));
      String written = new String(Files.readAllBytes(log.toPath()));
      assertTrue(written.contains("IllegalStateException: ruta sin conductor"));

      crash();
      // The second crash has the same message and the same throwing lambda, so the file must keep
      // the length read after the first.
      assertEquals("a signature already seen is not logged again", written.length(), log.length());

      Galvolia.uploadCrashLogs();
      // The log file's removal marks the upload as done; only then are the server's records
      // checked.
      Sdk.await(() -> !log.exists());
      // The upload is multipart, with the log in a part named CrashLogs.
      assertTrue(server.uploads.get(0).contains("name=\"CrashLogs\"; filename=\"crashlog.txt\""));
      assertTrue(server.uploads.get(0).contains("ruta sin conductor"));
    }
  }

  @Test
  public void connectivityChangesReachTheEngine() {
    NetworkMonitor monitor = new NetworkMonitor();
    // The same Network object is used for loss and return, so the monitor tracks a single link
    // throughout.
    android.net.Network network = ShadowNetwork.newInstance(1);
    // Wi-Fi with INTERNET and VALIDATED, which the assertions below expect to count as online.
    NetworkCapabilities wifi = new NetworkCapabilities.Builder()
        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        .addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build();

    monitor.onAvailable(network);
    monitor.onCapabilitiesChanged(network, wifi);
    assertEquals(Galvolia.CONNECTIVITY_WIFI, Galvolia.getNetworkConnectivity());
    assertEquals(Galvolia.STATUS_ONLINE, Galvolia.getConnectionStatus());

    monitor.onLost(network);
    assertEquals(Galvolia.CONNECTIVITY_DISCONNECTED, Galvolia.getNetworkConnectivity());
    assertEquals("the engine went offline", Galvolia.STATUS_OFFLINE, Galvolia.getConnectionStatus());

    // Replays the same two callbacks to show the engine comes back online after a loss.
    monitor.onAvailable(network);
    monitor.onCapabilitiesChanged(network, wifi);
    assertEquals(Galvolia.STATUS_ONLINE, Galvolia.getConnectionStatus());
  }

  @Test
  public void runningInBackgroundBindsTheServiceWhichSchedulesItsRestart() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    ServiceController<GalvoliaService> controller = Robolectric.buildService(GalvoliaService.class).create();
    ComponentName service = new ComponentName(app, GalvoliaService.class);
    // Routes bindService for GalvoliaService to the binder of the service created here, so the
    // bind made by runInBackground reaches a real instance.
    shadowOf(app).setComponentNameAndServiceForBindService(service, controller.get().onBind(null));
    // Action expected on the restart alarm checked at the end of the test.
    Intent restart = new Intent("com.tallatro.estusolucionGrupoO.RESTART");

    // Expected to enable GenericReceiver and start the service, as the next two assertions check.
    Galvolia.runInBackground(app, null, restart);
    assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
        app.getPackageManager().getComponentEnabledSetting(new ComponentName(app, GenericReceiver.class)));
    assertEquals(service, shadowOf(app).getNextStartedService().getComponent());
    // Waits until the service holds the same engine instance Galvolia returns.
    Sdk.await(() -> GalvoliaService.getApi() == Galvolia.getInstance());

    Galvolia.stopRunningInBackground();
    assertEquals(service, shadowOf(app).getNextStoppedService().getComponent());
    // Stopping must also unbind exactly one connection.
    assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());

    // Destroying the service is expected to schedule the restart; the alarm's pending intent is
    // read back through its saved intent.
    controller.destroy();
    AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
    Intent scheduled = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
    assertEquals(restart.getAction(), scheduled.getAction());
  }

  @Test
  public void processLifecycleAndScreenStateReachListenersAndEngine() {
    // The cast lets the test push lifecycle events to the process owner directly.
    LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
    process.handleLifecycleEvent(Lifecycle.Event.ON_START);
    assertTrue(Galvolia.isAppInForeground());
    // ShadowJNIAPI's state follows isAppInForeground here: 1 after ON_START, 0 after ON_STOP.
    assertEquals(1, ShadowJNIAPI.appState());

    Context context = RuntimeEnvironment.getApplication();
    PowerManager power = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
    shadowOf(power).setIsDeviceIdleMode(true);
    // The shadow's idle flag is set before the broadcast is delivered, so the receiver handles the
    // change with the device idle.
    new GenericReceiver().onReceive(context, new Intent(PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED));
    assertEquals("an idle device counts as background", 0, ShadowJNIAPI.appState());
    shadowOf(power).setIsDeviceIdleMode(false);
    // With idle cleared, a screen-on broadcast brings the engine back to state 1.
    new GenericReceiver().onReceive(context, new Intent(Intent.ACTION_SCREEN_ON));
    assertEquals(1, ShadowJNIAPI.appState());

    process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    assertFalse(Galvolia.isAppInForeground());
    assertEquals(0, ShadowJNIAPI.appState());
    // Runs the main looper's pending tasks before comparing, so listener calls queued there are
    // counted.
    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    // Only the two lifecycle events appear; the idle and screen changes reached the engine but
    // produced no listener calls.
    assertEquals(List.of("foreground true", "foreground false"), watcher.seen);
  }
}

package com.galvolia.tests;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galvolia.api.Galvolia;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/**
 * The SDK as an app starts it, once per Robolectric sandbox (its state is static): the SDK's tests
 * share one sandbox by sharing one configuration (native graphics).
 */
final class Sdk {
  static final File PATH = new File("target/galvolia-tests").getAbsoluteFile();

  private Sdk() {
  }

  static void ready() {
    if (!Galvolia.isReady()) {
      delete(PATH);
      assertTrue(Galvolia.initEx(RuntimeEnvironment.getApplication()));
      assertTrue(Galvolia.setPath(PATH.getPath()));
      Galvolia.setAccessToken("test-token");
      assertTrue(Galvolia.setDatabase("escolar.db", 0));
    }
    Galvolia.start();
  }

  private static void delete(File f) {
    File[] children = f.listFiles();
    if (null != children)
      for (File c : children)
        delete(c);
    f.delete();
  }

  /** Runs r on another thread, as the engine calls back, and waits for it. */
  static void fromEngine(Runnable r) throws InterruptedException {
    Thread t = new Thread(r, "engine");
    t.start();
    t.join();
  }

  /** Runs the main looper until the condition holds. */
  static void await(BooleanSupplier condition) throws InterruptedException {
    for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      if (!condition.getAsBoolean())
        Thread.sleep(10);
    }
    assertTrue("timed out", condition.getAsBoolean());
  }
}

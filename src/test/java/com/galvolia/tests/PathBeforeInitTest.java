package com.galvolia.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galvolia.api.Galvolia;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** A path set before init, as init allows. Legacy graphics give it a sandbox where the SDK is new. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class PathBeforeInitTest {

  @Test
  public void aPathSetBeforeInitIsKept() {
    File dir = new File("target/galvolia-antes").getAbsoluteFile();
    assertTrue(Galvolia.setPath(dir.getPath()));
    assertTrue(Galvolia.initEx(RuntimeEnvironment.getApplication()));
    assertEquals(dir.getPath() + "/Galvolia/", Galvolia.getBasePath());
    assertTrue(new File(Galvolia.getBasePath(), "Images").isDirectory());
  }
}

package com.sydedex.bc;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.sydedex.bc.activity.BCSydedexActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubs.host.Launch;

/** The start: the map page from the manifest's launcher, waiting for the first location fix. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void startsOnTheMapPage() throws Exception {
        Activity activity = Launch.run(new File("target/start.png"), 3000);
        assertTrue(activity instanceof BCSydedexActivity);
    }
}

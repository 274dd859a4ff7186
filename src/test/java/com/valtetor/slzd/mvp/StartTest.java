package com.valtetor.slzd.mvp;

import static org.junit.Assert.assertEquals;

import com.valtetor.slzd.AppLauncher;
import com.valtetor.slzd.mvp.login.Login;
import com.valtetor.slzd.utils.StringToFile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: SplashActivity, the launch ad, then Login or MainActivity as the stored driver id says. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void backend() throws Exception {
        AppLauncher.startBackend();
    }

    @Test
    public void reachesLoginWhenNobodyIsLoggedIn() throws Exception {
        assertEquals(Login.class, AppLauncher.run().getClass());
    }

    @Test
    public void reachesMainWithAStoredDriverId() throws Exception {
        StringToFile.saveFile("1", "user_id");
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals(MainActivity.class, AppLauncher.run().getClass());
    }
}

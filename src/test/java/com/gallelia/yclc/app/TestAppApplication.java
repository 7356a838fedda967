package com.gallelia.yclc.app;

import com.facebook.soloader.SoLoader;

import java.io.IOException;

import server.StandInServer;

/**
 * Robolectric's stand-in for AppApplication: Fresco's SoLoader needs its test mode here. It is made before
 * any test class, so it starts the stand-in server (once per test JVM) and sets yclc.host before BuildConfig loads.
 */
public class TestAppApplication extends AppApplication {

    static {
        if (System.getProperty("yclc.host") == null) {
            try {
                System.setProperty("yclc.host", "127.0.0.1:" + StandInServer.start(0));
            } catch (IOException e) {
                throw new ExceptionInInitializerError(e);
            }
        }
    }

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}

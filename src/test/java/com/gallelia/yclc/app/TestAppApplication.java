package com.gallelia.yclc.app;

import com.facebook.soloader.SoLoader;

/** Robolectric's stand-in for AppApplication: Fresco's SoLoader needs its test mode here. */
public class TestAppApplication extends AppApplication {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}

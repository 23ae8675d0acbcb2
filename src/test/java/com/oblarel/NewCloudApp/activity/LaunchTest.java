package com.oblarel.NewCloudApp.activity;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launchShowsFirstTabPage() throws Exception {
        ZitianNewsActivity activity = AppHost.launch();
        assertEquals("http://m.appmaker.example/index.html", AboutActivity.webView.getUrl());
        assertEquals("首页0", activity.getLocalActivityManager().getCurrentId());
    }
}

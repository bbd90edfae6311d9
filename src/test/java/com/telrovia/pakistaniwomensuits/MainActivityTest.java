package com.telrovia.pakistaniwomensuits;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.support.v7.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsStartScreenWithBannerAndNoShare() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        assertNotNull(activity.findViewById(R.id.main_icon));
        assertNotNull(activity.findViewById(R.id.ad_container2).findViewById(R.id.adView));
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        assertNull(toolbar.getMenu().findItem(R.id.action_share));
    }
}

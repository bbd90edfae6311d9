/*
 * Drives MainActivity under Robolectric through its start screen, gallery, page buttons, swipe,
 * share action and back handling, and checks what each step shows. Each test begins with a freshly
 * set-up activity built in the field initialisers and torn down after the test. Helpers open the
 * gallery by tapping the start image, drain the main looper so posted work runs, and compare
 * designs by their centre pixel.
 */
package com.telrovia.pakistaniwomensuits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * setup() takes the activity through create, start and resume, so each test begins on the
     * start screen. JUnit builds a new test instance for every test, so tests never share an
     * activity.
     */
    private final ActivityController<MainActivity> controller =
            Robolectric.buildActivity(MainActivity.class).setup();
    private final MainActivity activity = controller.get();

    @After
    public void closeActivity() {
        // MainActivity.isHome is static: destroying the activity, as Android does, sets it back.
        controller.pause().stop().destroy();
    }

    @Test
    public void startShowsStartScreenWithBannerAndNoShare() {
        assertNotNull(activity.findViewById(R.id.main_icon));
        assertNotNull(activity.findViewById(R.id.ad_container2).findViewById(R.id.adView));
        // The share item is absent until the gallery opens, so findItem returns null here.
        assertNull(shareItem());
    }

    @Test
    public void tappingTheImageOpensTheGalleryWithShare() {
        ViewPager pager = openGallery();

        assertNull(activity.findViewById(R.id.main_icon));
        // Opening the gallery adds one back-stack entry, which the back-press test later pops.
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertTrue(pager.getAdapter() instanceof ViewpageAdapter);
        assertEquals(40, pager.getAdapter().getCount());
        assertNotNull(shareItem());
        // The transformer leaves the centred design whole and shrinks and fades the next one.
        assertEquals(2, pager.getChildCount());
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // The page whose left edge equals the scroll offset is the centred one, at position 0.
            // The neighbour sits at position 1, where the transformer gives scale 1 - 0.15 × 1 =
            // 0.85 and alpha 1 - 0.5 × 1 = 0.5.
            float expected = page.getLeft() == pager.getScrollX() ? 1f : 0.85f;
            assertEquals(expected, page.getScaleX(), 0.001f);
            assertEquals(expected == 1f ? 1f : 0.5f, page.getAlpha(), 0.001f);
        }
        ImageView first = (ImageView) pager.getChildAt(0);
        assertTrue(sameColour(design(R.drawable.suit1), ((BitmapDrawable) first.getDrawable()).getBitmap()));
    }

    @Test
    public void buttonsAndSwipeMoveOnePageAndStopAtTheEnds() {
        ViewPager pager = openGallery();
        View forward = activity.findViewById(R.id.forward_btn);
        View backward = activity.findViewById(R.id.backward_btn);

        // Backward on page 0 stays at 0. The taps that follow go 0 → 1 → 2 → 1.
        backward.performClick();
        assertEquals(0, pager.getCurrentItem());
        forward.performClick();
        forward.performClick();
        backward.performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, ActivityHome.getPosition());

        // Forty-five taps from page 1 would pass index 45, so ending at 39 shows that forward
        // stops at the last of the 40 pages.
        for (int i = 0; i < 45; i++) {
            forward.performClick();
        }
        assertEquals(39, pager.getCurrentItem());
        assertEquals(39, ActivityHome.getPosition());

        // Jumping without animation and then idling lets the pager settle before the drag starts.
        pager.setCurrentItem(5, false);
        idle();
        pager.beginFakeDrag();
        // Dragging the content left by 70% of a page width moves toward the next page. The pager
        // is expected to settle on 6, and ActivityHome is expected to report the same.
        pager.fakeDragBy(-pager.getWidth() * 0.7f);
        pager.endFakeDrag();
        idle();
        assertEquals(6, pager.getCurrentItem());
        assertEquals(6, ActivityHome.getPosition());
    }

    @Test
    public void shareWritesTheSelectedDesignAndStartsTheChooser() {
        openGallery();
        // Two forward taps select index 2. The written image must match suit3 and not the
        // neighbouring suit2.
        activity.findViewById(R.id.forward_btn).performClick();
        activity.findViewById(R.id.forward_btn).performClick();
        idle();

        File file = share();
        Bitmap written = BitmapFactory.decodeFile(file.getPath());
        assertTrue(sameColour(design(R.drawable.suit3), written));
        assertFalse(sameColour(design(R.drawable.suit2), written));

        // This returns the intent passed to startActivity, here the chooser that wraps the send
        // intent.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Image", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/jpeg", share.getType());
        assertEquals(Uri.fromFile(file), share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("Image", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backLeavesTheGalleryWithTheInterstitialThenClosesTheApp() {
        openGallery();

        // The first press pops the gallery entry. InterstitialAd writes a log line starting with
        // "shown" only from show(), so that line proves the interstitial was displayed.
        activity.onBackPressed();
        idle();
        assertNotNull(activity.findViewById(R.id.main_icon));
        assertNull(shareItem());
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").stream().anyMatch(l -> l.msg.startsWith("shown")));

        // With the back stack now empty, the second press finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void reopenedGalleryReportsAndSharesItsFirstPage() {
        openGallery();
        activity.findViewById(R.id.forward_btn).performClick();
        activity.findViewById(R.id.forward_btn).performClick();
        activity.onBackPressed();
        idle();

        // Reopening builds a new pager at item 0. Both the reported position and the shared design
        // must follow it, not page 2 from before.
        ViewPager pager = openGallery();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(0, ActivityHome.getPosition());
        assertTrue(sameColour(design(R.drawable.suit1), BitmapFactory.decodeFile(share().getPath())));
    }

    private ViewPager openGallery() {
        activity.findViewById(R.id.main_icon).performClick();
        // The tap commits the gallery fragment through the looper, so the view pager exists only
        // after idling.
        idle();
        return (ViewPager) activity.findViewById(R.id.viewPager);
    }

    /** Taps Share and returns the file that it writes. */
    private File share() {
        toolbar().getMenu().performIdentifierAction(R.id.action_share, 0);
        // Every share in these tests reads this one path, so a decode sees whatever the latest
        // share wrote.
        return new File(Environment.getExternalStorageDirectory(), "Designs/buraq.jpeg");
    }

    private static void idle() {
        // Runs every task queued on the main looper, such as fragment commits and pager scrolls,
        // so that assertions see the settled state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Bitmap design(int id) {
        return BitmapFactory.decodeResource(activity.getResources(), id);
    }

    private Toolbar toolbar() {
        return (Toolbar) activity.findViewById(R.id.toolbar);
    }

    private MenuItem shareItem() {
        return toolbar().getMenu().findItem(R.id.action_share);
    }

    /** Compares the centre pixels, allowing for JPEG's small colour error. */
    private static boolean sameColour(Bitmap a, Bitmap b) {
        // Each bitmap is sampled at its own centre, so the two images need not be the same size.
        int p = a.getPixel(a.getWidth() / 2, a.getHeight() / 2);
        int q = b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
        // Shifts 0, 8 and 16 pick blue, green and red, and alpha is ignored. Each channel may
        // differ by at most 8: for example, red 200 against 207 passes but 200 against 209 fails.
        for (int shift = 0; shift < 24; shift += 8) {
            if (Math.abs((p >> shift & 0xff) - (q >> shift & 0xff)) > 8) {
                return false;
            }
        }
        return true;
    }
}

/*
 * Drives GbGameActivity under Robolectric through its views. Every test gets a new activity and
 * the notice it shows at setup. The tests seed the activity's private Random fields by reflection
 * so the draws are known, tap Start, then advance the main looper by fixed spans to check reels,
 * coins, the score label, sounds and the web page.
 */
package com.symeren.tesadkcln;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.symeren.tesadkcln.util.FancyMusicUtil;
import com.symeren.tesadkcln.view.ShouKaiDialog;
import com.symeren.tesadkcln.view.SlotMachineView;
import com.symeren.tesadkcln.view.TimeChooseItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class GbGameActivityTest {
    private final GbGameActivity activity = Robolectric.setupActivity(GbGameActivity.class);
    /**
     * This is the dialog the activity showed during setup; the cast fails if another kind was
     * shown last.
     */
    private final ShouKaiDialog notice = (ShouKaiDialog) ShadowDialog.getLatestDialog();

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int reel(int i) {
        return ((TimeChooseItemView) ((SlotMachineView) activity.findViewById(R.id.main_shaizi)).getChildAt(i)).getData();
    }

    // Seeds the activity's three Random fields, then taps Start.
    private void spin(long... seeds) {
        // seeds needs at least three values, one per reel in order.
        for (int i = 0; i < 3; i++) {
            ((Random) ReflectionHelpers.getField(activity, "randomReel" + (i + 1))).setSeed(seeds[i]);
        }
        activity.findViewById(R.id.main_start).performClick();
    }

    private static void idle(long ms) {
        // Advances the main looper's clock, running every task that falls due on the way.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void screenOpensWithNotice() {
        assertEquals("LuckyCoin: 888", text(R.id.luckcoins));
        assertEquals(3, ((SlotMachineView) activity.findViewById(R.id.main_shaizi)).getChildCount());
        assertEquals(View.GONE, activity.findViewById(R.id.dansuan).getVisibility());
        assertEquals("Start", text(R.id.main_start));
        assertTrue(notice.isShowing());
    }

    @Test
    public void roundStopsOnDrawnSymbolsAndLosesOnMixedOnes() {
        ShadowSoundPool sounds = shadowOf((SoundPool) ReflectionHelpers.getField(FancyMusicUtil.getInstance(activity), "soundPool"));
        // Plays made during setup are dropped, so the counts start at zero.
        sounds.clearPlayed();
        spin(1, 2, 3);
        assertEquals(1, sounds.getResourcePlaybacks(R.raw.ring2).size());
        idle(500);
        int spinning = reel(0);
        idle(300);
        // Different values 300 ms apart show the reels are still spinning at 800 ms.
        assertNotEquals(spinning, reel(0));
        idle(1200);
        for (int i = 0; i < 3; i++) {
            // Each reel stops on the first nextInt(7) of a Random seeded like its field: 1, 2 and
            // 3.
            assertEquals(new Random(i + 1).nextInt(7), reel(i));
        }
        assertNotEquals(reel(0), reel(1));
        idle(7000);
        // 888 - 22 = 866, so a round with unequal symbols costs 22.
        assertEquals("LuckyCoin: 866", text(R.id.luckcoins));
        assertEquals("-22", text(R.id.dansuan));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.dansuan).getVisibility());
        // Five more ring2 plays come after the one at the tap.
        assertEquals(6, sounds.getResourcePlaybacks(R.raw.ring2).size());
        idle(3500);
        // The score label hides again between 9000 and 12500 ms after the tap.
        assertEquals(View.GONE, activity.findViewById(R.id.dansuan).getVisibility());
    }

    @Test
    public void threeEqualSymbolsWinAndRoundsAddUp() {
        // Equal seeds give equal draws, so all three reels stop on one symbol.
        spin(7, 7, 7);
        idle(3000);
        assertEquals(reel(0), reel(1));
        assertEquals(reel(0), reel(2));
        spin(1, 2, 3);
        idle(6000);
        // The first round's win shows by 9000 ms: 888 + 88 = 976.
        assertEquals("LuckyCoin: 976", text(R.id.luckcoins));
        assertEquals("+88", text(R.id.dansuan));
        idle(3000);
        // The second round, tapped at 3000 ms, settles by 12000 ms as a loss: 976 - 22 = 954.
        assertEquals("LuckyCoin: 954", text(R.id.luckcoins));
    }

    @Test
    public void noticeStaysUntilConfirmedAndOpensThePage() {
        // A back press leaves the notice open, as the check below shows.
        notice.onBackPressed();
        notice.findViewById(R.id.yinlian).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(GbLoadWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://promo.example/home", page.getStringExtra("gbfind"));
        assertTrue(notice.isShowing());
        boolean[] confirmed = {false};
        notice.setListener(() -> confirmed[0] = true);
        notice.findViewById(R.id.btsure).performClick();
        assertFalse(notice.isShowing());
        assertTrue(confirmed[0]);
    }

    @Test
    public void pageShowsAddressAndReportsEvents() {
        notice.findViewById(R.id.yinlian).performClick();
        GbLoadWebActivity web = Robolectric.buildActivity(GbLoadWebActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        WebView view = (WebView) ReflectionHelpers.getField(web, "webView");
        assertEquals("https://promo.example/home", shadowOf(view).getLastLoadedUrl());
        assertTrue(view.getSettings().getJavaScriptEnabled());
        GbLoadWebActivity bridge = (GbLoadWebActivity) shadowOf(view).getJavascriptInterface("jsBridge");
        // The apostrophe comes back escaped as \' inside the javascript: URL.
        bridge.postMessage("it's");
        idle(0);
        assertEquals("javascript:afMessage('event name : it\\'s')", shadowOf(view).getLastLoadedUrl());
        // An empty name takes the stub's onError path, and its message ends up in the URL.
        bridge.postMessage("");
        idle(0);
        assertEquals("javascript:afMessage('event name : , error msg:event name is empty')", shadowOf(view).getLastLoadedUrl());
    }
}

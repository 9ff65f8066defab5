/*
 * A Robolectric test used as a runnable program. It confirms the opening notice. Then, for each
 * round, it taps Start, lets 9000 ms of looper time pass so the reels stop and the result shows,
 * and prints the result. It then lets 3500 ms more pass so the score label is hidden before the
 * next tap.
 */
package com.symeren.tesadkcln;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.symeren.tesadkcln.view.SlotMachineView;
import com.symeren.tesadkcln.view.TimeChooseItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The start: plays -Dspins rounds as a player would and prints what the screen shows. */
@RunWith(RobolectricTestRunner.class)
public class Play {
    @Test
    public void play() {
        GbGameActivity activity = Robolectric.setupActivity(GbGameActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.btsure).performClick();
        SlotMachineView reels = activity.findViewById(R.id.main_shaizi);
        // Integer.getInteger falls back to 3 when the spins property is unset or not a number.
        for (int round = 1; round <= Integer.getInteger("spins", 3); round++) {
            activity.findViewById(R.id.main_start).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9000));
            String line = "round " + round + ":";
            for (int i = 0; i < 3; i++) {
                // Symbols 0 to 6 print as wenzi_1 to wenzi_7.
                line += " wenzi_" + (((TimeChooseItemView) reels.getChildAt(i)).getData() + 1);
            }
            System.out.println(line + " | " + activity.<TextView>findViewById(R.id.luckcoins).getText() + " | "
                    + activity.<TextView>findViewById(R.id.dansuan).getText());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        }
    }
}

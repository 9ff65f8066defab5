/*
 * Builds three equal-width reels, 96dp tall, that start on symbols 0, 1 and 2. start() posts a
 * Runnable that moves every reel on one symbol each 100 ms, wrapping 6 to 0, and reposts itself
 * until stop() cancels it and sets each reel from one digit of its argument.
 */
package com.symeren.tesadkcln.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Three reels side by side; start() spins them, stop("305") stops them on symbols 3, 0 and 5.
 */
public class SlotMachineView extends LinearLayout {
    private final TimeChooseItemView[] reels = new TimeChooseItemView[3];

    // Steps every reel to its next symbol until stop() removes it.
    private final Runnable spin = new Runnable() {
        @Override
        public void run() {
            for (TimeChooseItemView reel : reels) {
                reel.setData((reel.getData() + 1) % 7);
            }
            postDelayed(this, 100);
        }
    };

    public SlotMachineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int height = (int) (96 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < reels.length; i++) {
            reels[i] = new TimeChooseItemView(context);
            reels[i].setItemHeight(height);
            reels[i].setData(i);
            addView(reels[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void start() {
        // Cancelling first keeps a second start() from running two loops at double speed.
        removeCallbacks(spin);
        post(spin);
    }

    public void stop(String result) {
        removeCallbacks(spin);
        for (int i = 0; i < reels.length; i++) {
            // result needs at least three characters, or charAt throws.
            reels[i].setData(result.charAt(i) - '0');
        }
    }
}

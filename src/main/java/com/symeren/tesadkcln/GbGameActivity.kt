/*
 * Runs a three-reel slot game: each press of the start button spins the SlotMachineView, stops it
 * two seconds later on random symbols, and adds the win or loss to a coin balance seven seconds
 * after that. Every step is a Runnable posted to one Handler on the main looper, so a round's stop
 * runs before its tally. The results deque carries each outcome between the two. The tally shows
 * the change and posts a hide, and destroying the activity clears all pending posts.
 */
package com.symeren.tesadkcln

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.symeren.tesadkcln.util.FancyMusicUtil
import com.symeren.tesadkcln.view.ShouKaiDialog
import com.symeren.tesadkcln.view.SlotMachineView
import java.util.Random

class GbGameActivity : Activity() {

    private val mhandler = Handler(Looper.myLooper()!!)
    private val randomReel1 = Random()
    private val randomReel2 = Random()
    private val randomReel3 = Random()

    private var dancoin = 0
    // Stopped rounds' results awaiting their tally, oldest first.
    private val results = java.util.ArrayDeque<Int>()
    private var totalcoin = 888

    // Stops the reels on random symbols; three equal symbols win 88, anything else costs 22.
    private val stoprun = Runnable {
        // Each reel gets a value from 0 to 6; with reels 3, 0 and 5 the view is told to stop on
        // "305".
        val reel1 = randomReel1.nextInt(7)
        val reel2 = randomReel2.nextInt(7)
        val reel3 = randomReel3.nextInt(7)
        findViewById<SlotMachineView>(R.id.main_shaizi).stop("$reel1$reel2$reel3")
        // All three reels match with a chance of 7 in 343, or 1 in 49.
        if (reel1 == reel2 && reel1 == reel3) {
            dancoin = 88
        } else {
            dancoin = -22
        }
        results.add(dancoin)
    }

    // Applies the round's result to the total and shows the change for a while.
    private val jisuan = Runnable {
        dancoin = results.removeFirst()
        totalcoin = totalcoin + dancoin
        findViewById<TextView>(R.id.luckcoins).text = "LuckyCoin: $totalcoin"
        findViewById<TextView>(R.id.dansuan).visibility = View.VISIBLE
        // A result is only ever 88 or -22, so the plus sign is added only for wins.
        if (dancoin > 0) {
            findViewById<TextView>(R.id.dansuan).text = "+$dancoin"
        }else{
            findViewById<TextView>(R.id.dansuan).text = "$dancoin"
        }
        mhandler.postDelayed(yintext, 3500)
    }

    private val yintext = Runnable {
        findViewById<TextView>(R.id.dansuan).visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        FancyMusicUtil.getInstance(this)
        val notice = ShouKaiDialog(this)
        notice.setListener {}
        notice.show()
        // Each tap schedules its own stop and tally, so overlapping rounds queue their results and
        // are tallied in tap order.
        this.findViewById<Button>(R.id.main_start).setOnClickListener {
            findViewById<SlotMachineView>(R.id.main_shaizi).start()
            mhandler.postDelayed(stoprun, 2000)
            // Runs 7 s after stoprun on the same handler, so this round's result is already
            // queued; a loss, for example, takes 888 to 866.
            mhandler.postDelayed(jisuan, 9000)
            // Six chimes sound 1.2 seconds apart, from the tap up to 6 seconds after it.
            FancyMusicUtil.getInstance(this).play(1, R.raw.ring2)

            FancyMusicUtil.getInstance(this).playDelayed(1, R.raw.ring2,1200)

            FancyMusicUtil.getInstance(this).playDelayed(1, R.raw.ring2,2400)

            FancyMusicUtil.getInstance(this).playDelayed(1, R.raw.ring2,3600)

            FancyMusicUtil.getInstance(this).playDelayed(1, R.raw.ring2,4800)

            FancyMusicUtil.getInstance(this).playDelayed(1, R.raw.ring2,6000)
        }
    }

    override fun onDestroy() {
        // Drops every pending stop, tally and hide so that none of them runs against a destroyed
        // activity's views.
        mhandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}

package tr.gov.elbedor.diyanetdergilik.futures.splash.ui.activities

import android.content.Intent
import android.os.Bundle

import b.f_2

import java.util.Objects
import java.util.concurrent.TimeUnit

import tr.gov.elbedor.diyanetdergilik.futures.main.ui.activities.MainActivity

import u5.c_2
import u5.g_2
import u5.h_2

class SplashActivity : f_2() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // three second timer, then the main screen is opened on the main thread
        val unit = TimeUnit.SECONDS
        val timerScheduler = z5.a_2.a
        Objects.requireNonNull(unit, "unit is null")
        Objects.requireNonNull(timerScheduler, "scheduler is null")
        // Math.max keeps the delay from going negative. With the constant used here it is always 3
        // seconds.
        val timer = h_2(Math.max(3L, 0L), unit, timerScheduler)
        val subscribeScheduler = z5.a_2.b
        Objects.requireNonNull(subscribeScheduler, "scheduler is null")
        val subscribedTimer = g_2(timer, subscribeScheduler)
        // startActivity is called from the callback, so results are observed on the main
        // scheduler. A null scheduler fails here, before any subscription.
        val mainScheduler = l5.b_2.a ?: throw NullPointerException("scheduler == null")
        val observedTimer = subscribedTimer.a(mainScheduler)
        // The tick value is ignored; only its arrival matters.
        c_2(observedTimer) { aLong: Long? ->
            startActivity(
                Intent(
                    this@SplashActivity,
                    MainActivity::class.java
                )
            )
        }.b(s5.c_2(q5.a_2.c, q5.a_2.d))
    }
}

/*
 * Waits three seconds and then opens the main screen. The timer is built from RxJava Single
 * operators: it ticks on the computation scheduler, it is subscribed on the io scheduler, and its
 * result moves to the Android main thread, where MainActivity is started. The observer field is
 * subscribed in onCreate and disposed in onDestroy, so leaving the splash before the delay ends
 * cancels the pending launch.
 */
package tr.gov.elbedor.diyanetdergilik.futures.splash.ui.activities

import android.content.Intent
import android.os.Bundle

import base.BaseActivity

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.Objects
import java.util.concurrent.TimeUnit

import tr.gov.elbedor.diyanetdergilik.futures.main.ui.activities.MainActivity

import io.reactivex.rxjava3.internal.operators.single.SingleMap
import io.reactivex.rxjava3.internal.operators.single.SingleSubscribeOn
import io.reactivex.rxjava3.internal.operators.single.SingleTimer

class SplashActivity : BaseActivity() {
    /**
     * Successes are ignored, and errors go to RxJava's handler for a missing error callback.
     */
    private val timerObserver = ConsumerSingleObserver<Unit>(Functions.emptyConsumer(), Functions.ON_ERROR_MISSING)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // three second timer, then the main screen is opened on the main thread
        val unit = TimeUnit.SECONDS
        val timerScheduler = Schedulers.computation()
        Objects.requireNonNull(unit, "unit is null")
        Objects.requireNonNull(timerScheduler, "scheduler is null")
        // Math.max keeps the delay at zero or more; with 3 the delay stays at 3 seconds.
        val timer = SingleTimer(Math.max(3L, 0L), unit, timerScheduler)
        val subscribeScheduler = Schedulers.io()
        Objects.requireNonNull(subscribeScheduler, "scheduler is null")
        val subscribedTimer = SingleSubscribeOn(timer, subscribeScheduler)
        val mainScheduler = AndroidSchedulers.mainThread() ?: throw NullPointerException("scheduler == null")
        val observedTimer = subscribedTimer.observeOn(mainScheduler)
        SingleMap(observedTimer) { aLong: Long? ->
            startActivity(
                Intent(
                    this@SplashActivity,
                    MainActivity::class.java
                )
            )
        }.subscribe(timerObserver)
    }

    override fun onDestroy() {
        timerObserver.dispose()
        super.onDestroy()
    }
}

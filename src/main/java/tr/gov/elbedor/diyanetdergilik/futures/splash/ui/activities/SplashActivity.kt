package tr.gov.elbedor.diyanetdergilik.futures.splash.ui.activities

import android.content.Intent
import android.os.Bundle

import base.BaseActivity as f_2

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.Objects
import java.util.concurrent.TimeUnit

import tr.gov.elbedor.diyanetdergilik.futures.main.ui.activities.MainActivity

import io.reactivex.rxjava3.internal.operators.single.SingleMap as c_2
import io.reactivex.rxjava3.internal.operators.single.SingleSubscribeOn as g_2
import io.reactivex.rxjava3.internal.operators.single.SingleTimer as h_2

class SplashActivity : f_2() {
    private val timerObserver = ConsumerSingleObserver<Unit>(Functions.emptyConsumer(), Functions.ON_ERROR_MISSING)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // three second timer, then the main screen is opened on the main thread
        val unit = TimeUnit.SECONDS
        val timerScheduler = Schedulers.computation()
        Objects.requireNonNull(unit, "unit is null")
        Objects.requireNonNull(timerScheduler, "scheduler is null")
        // Math.max keeps the delay from going negative. With the constant used here it is always 3
        // seconds.
        val timer = h_2(Math.max(3L, 0L), unit, timerScheduler)
        val subscribeScheduler = Schedulers.io()
        Objects.requireNonNull(subscribeScheduler, "scheduler is null")
        val subscribedTimer = g_2(timer, subscribeScheduler)
        // startActivity is called from the callback, so results are observed on the main
        // scheduler. A null scheduler fails here, before any subscription.
        val mainScheduler = AndroidSchedulers.mainThread() ?: throw NullPointerException("scheduler == null")
        val observedTimer = subscribedTimer.observeOn(mainScheduler)
        // The tick value is ignored; only its arrival matters.
        c_2(observedTimer) { aLong: Long? ->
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

package tr.gov.elbedor.diyanetdergilik

import android.content.ComponentName
import android.os.Looper
import androidx.appcompat.app.AppCompatDelegate
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tr.gov.elbedor.diyanetdergilik.futures.main.ui.activities.MainActivity
import tr.gov.elbedor.diyanetdergilik.futures.splash.ui.activities.SplashActivity
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    @After
    fun resetSchedulers() = RxJavaPlugins.reset()

    @Test
    fun appStartsAndSplashOpensMainAfterThreeSeconds() {
        val app = RuntimeEnvironment.getApplication()
        assertSame(app, DDApp.instance)
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        assertNotNull((app as DDApp).analytics)

        val time = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { time }
        RxJavaPlugins.setIoSchedulerHandler { time }
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        time.advanceTimeBy(2900, TimeUnit.MILLISECONDS)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(splash).nextStartedActivity)

        time.advanceTimeBy(100, TimeUnit.MILLISECONDS)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ComponentName(app, MainActivity::class.java), shadowOf(splash).nextStartedActivity.component)

        // a splash left before its three seconds opens nothing
        val left = Robolectric.buildActivity(SplashActivity::class.java).setup()
        time.advanceTimeBy(2, TimeUnit.SECONDS)
        left.pause().stop().destroy()
        time.advanceTimeBy(1, TimeUnit.SECONDS)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(left.get()).nextStartedActivity)
    }
}

/*
 * Robolectric tests that drive the real screens end to end: the main buttons, the years list, and
 * the journals list with its download, open and delete flows. A MockWebServer serves the journal
 * JSON, covers and PDFs. Each test fills routes before it starts a screen, and any unrouted path
 * answers 404, which the failure tests rely on. Background work runs on RxJava's trampoline unless
 * a test restores the real io scheduler. settle and waitFor poll for results and give up after
 * five seconds.
 */
package tr.gov.elbedor.diyanetdergilik

import android.app.Activity
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.artifex.mupdf.viewer.DocumentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.resource.bitmap.Downsampler
import com.bumptech.glide.load.resource.gif.GifOptions
import com.google.gson.Gson
import imaging.GlideRequests
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import response.JournalsResponse
import tr.gov.elbedor.diyanetdergilik.futures.journals.ui.activities.JournalsActivity
import tr.gov.elbedor.diyanetdergilik.futures.main.ui.activities.MainActivity
import tr.gov.elbedor.diyanetdergilik.futures.years.ui.activities.YearsActivity
import tr.gov.elbedor.diyanetdergilik.utils.JournalFiles
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

/** Jobs 2-9: the screens as the manifest and the code join them, against a MockWebServer. */
@RunWith(RobolectricTestRunner::class)
class AppJobsTest {
    private val server = MockWebServer()
    /**
     * Maps each request path to its canned response; filled by each test and read by the
     * dispatcher.
     */
    private val routes = HashMap<String, MockResponse>()
    /**
     * Thread-safe because server threads append to it while the test thread reads; keeps arrival
     * order so tests can check which URLs the app built.
     */
    private val requested = CopyOnWriteArrayList<String>()
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Served as the PDF body and written as the issues already on disk, then compared byte for
     * byte after a download.
     */
    private val pdf = "%PDF-1.4 issue".toByteArray()
    /**
     * Kept so that a test can pause, stop and destroy the journals screen in the middle of a
     * download.
     */
    private lateinit var journalsScreen: ActivityController<JournalsActivity>

    @Before
    fun start() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // Records each path, then answers from routes or with 404.
                requested += request.path
                return routes[request.path] ?: MockResponse().setResponseCode(404)
            }
        }
        server.start()
        // The base URLs that the app's requests are expected to fall under; set before any screen
        // starts.
        System.setProperty("journals.api", server.url("/mobile/dergiler/").toString())
        System.setProperty("journals.files", server.url("/journals/").toString())
        // Trampoline runs io work on the calling thread, so requests finish inside activity setup
        // or a click.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // FileProvider keeps its paths per authority for the process; each test has its own files dir
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    @After
    fun stop() {
        // Resets the scheduler handler so that it does not leak into the next test.
        RxJavaPlugins.reset()
        server.shutdown()
    }

    /** Runs the main looper until [done] holds, letting background work (AsyncTask, Glide) finish. */
    private fun settle(done: () -> Boolean = { true }) = waitFor {
        // Each poll advances Robolectric's main looper by 50 ms, running posted tasks and delayed
        // callbacks.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        done()
    }

    /** Checks [done] until it holds or five seconds pass; runs no looper itself. */
    private fun waitFor(done: () -> Boolean) {
        // Gives up after five seconds without failing, so callers assert afterwards.
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) Thread.sleep(20)
    }

    private fun Activity.list() = findViewById<RecyclerView>(
        if (this is YearsActivity) R.id.yearsRvList else R.id.journalsRvList
    )

    private fun Activity.row(position: Int): View {
        // Settles first so that the list has laid out and bound its holders; the !! fails if that
        // position is not on screen.
        settle()
        return list().findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun Activity.status(position: Int) =
        row(position).findViewById<TextView>(R.id.itemJournalTvDeleteDownloadStatus).text.toString()

    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /**
     * Four Aile issues across three years. 2020 has ids 4 and 2, listed March first, so row 0 is
     * 03.2020 and row 1 is 02.2020. The first cover name contains a space.
     */
    private val journalsJson = """{"dergiler":[
        {"dergiid":4,"ay":3,"yil":2020,"dergiadi":"Aile","dergikapakfoto":"03 Aile.png","dergiyolu":"03-Aile.pdf","dergiboyutu":"1 MB"},
        {"dergiid":3,"ay":12,"yil":2019,"dergiadi":"Aile","dergikapakfoto":"12.png","dergiyolu":"12-Aile.pdf","dergiboyutu":"2 MB"},
        {"dergiid":2,"ay":2,"yil":2020,"dergiadi":"Aile","dergikapakfoto":"02.png","dergiyolu":"02-Aile.pdf","dergiboyutu":"3 MB"},
        {"dergiid":1,"ay":5,"yil":2018,"dergiadi":"Aile","dergikapakfoto":"05.png","dergiyolu":"05-Aile.pdf","dergiboyutu":"4 MB"}]}"""

    private fun loadedYears(): YearsActivity {
        // With type 1, the years screen requests this file.
        routes["/mobile/dergiler/ailedergijson.php"] = MockResponse().setBody(journalsJson)
        val intent = Intent(app, YearsActivity::class.java).putExtra("journal_type", 1)
        // Waits until the loading dialog is gone, which means the list has arrived.
        return Robolectric.buildActivity(YearsActivity::class.java, intent).setup().get().also { settle { !it.loadingDialog.isShowing } }
    }

    /** The Aile journals screen for 2020, with the issues of [onDisk] (by id) already downloaded. */
    private fun journals(vararg onDisk: Int): JournalsActivity {
        // Builds the response that the years screen passes on, with each journal's label set to
        // the files base plus 18/.
        val response = Gson().fromJson(journalsJson, JournalsResponse::class.java)
        response.journals!!.forEach { it.label = server.url("/journals/18/").toString() }
        for (journal in response.journals!!.filter { it.journalId in onDisk }) {
            // Writes the issue where the app looks for it, for example PDFs/1 - Aile 03.2020.pdf
            // for id 4.
            File(JournalFiles.filePath(app, journal, 1)).apply { parentFile!!.mkdirs() }.writeBytes(pdf)
        }
        val intent = Intent(app, JournalsActivity::class.java).putExtra("journal_type", 1)
            .putExtra("journal_year", 2020).putExtra("journal_response", response)
        journalsScreen = Robolectric.buildActivity(JournalsActivity::class.java, intent).setup()
        return journalsScreen.get()
    }

    /**
     * The same path as JournalFiles.filePath with ordinal 1.
     */
    private fun issueFile(name: String) = File(app.filesDir, "PDFs/1 - $name.pdf")

    @Test
    fun mainButtonsOpenYearsWithTheirJournalType() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val buttons = listOf(R.id.mainLlytDibDergiBtn, R.id.mainLlytFamilyBtn, R.id.mainLlytIlmiBtn)
        // A button's index is the journal_type it passes on: 0, 1 and 2 in layout order.
        for ((type, button) in buttons.withIndex()) {
            assertTrue(main.findViewById<View>(button).performClick())
            val started = shadowOf(main).nextStartedActivity
            assertEquals(ComponentName(app, YearsActivity::class.java), started.component)
            assertEquals(type, started.getIntExtra("journal_type", -1))
        }
    }

    @Test
    fun yearsListsEachYearOnceInOrderAndBackFinishes() {
        val years = loadedYears()
        // Exactly one request, for the type-1 list.
        assertEquals(listOf("/mobile/dergiler/ailedergijson.php"), requested)
        assertFalse(years.loadingDialog.isShowing)
        // Each year appears once, newest first, even though 2020 has two issues.
        assertEquals(listOf(2020, 2019, 2018), (0..2).map { years.row(it).findViewById<TextView>(R.id.itemYear).text.toString().toInt() })
        assertEquals(3, years.list().adapter!!.itemCount)
        years.findViewById<View>(R.id.yearsRlytBackBtn).performClick()
        assertTrue(years.isFinishing)
    }

    @Test
    fun failedYearsRequestDismissesDialogAndShowsMessage() {
        // Type 2 has no route, so its request gets 404.
        val intent = Intent(app, YearsActivity::class.java).putExtra("journal_type", 2)
        val years = Robolectric.buildActivity(YearsActivity::class.java, intent).setup().get()
        settle { !years.loadingDialog.isShowing }
        assertEquals(listOf("/mobile/dergiler/ilmidergijson.php"), requested)
        assertFalse(years.loadingDialog.isShowing)
        assertEquals(app.getString(R.string.error_message), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun yearsWithoutAJournalListShowsNoYears() {
        // Without an extra, the screen uses its default type, whose list is an empty object with
        // no dergiler key, so it shows zero rows.
        routes["/mobile/dergiler/aylikdergijson.php"] = MockResponse().setBody("{}")
        val years = Robolectric.buildActivity(YearsActivity::class.java).setup().get()
        settle { !years.loadingDialog.isShowing }
        assertFalse(years.loadingDialog.isShowing)
        assertEquals(0, years.list().adapter!!.itemCount)
    }

    @Test
    fun yearTappedOpensJournalsWithTypeYearAndLabelledResponse() {
        val years = loadedYears()
        // Row 1 is 2019.
        years.row(1).performClick()
        val started = shadowOf(years).nextStartedActivity
        assertEquals(ComponentName(app, JournalsActivity::class.java), started.component)
        assertEquals(1, started.getIntExtra("journal_type", -1))
        assertEquals(2019, started.getIntExtra("journal_year", -1))
        val response = started.getSerializableExtra("journal_response") as JournalsResponse
        // All four journals are passed on, not just those from 2019, with labels already filled.
        assertEquals(4, response.journals!!.size)
        assertEquals(server.url("/journals/18/").toString(), response.journals!![0].label)
    }

    @Test
    fun journalsListsThatYearWithDiskStateAndCovers() {
        val journals = journals(4)
        // Only issue 4 is on disk, and only the two 2020 issues are shown.
        assertEquals(2, journals.list().adapter!!.itemCount)
        assertEquals("Aile 03.2020", journals.row(0).findViewById<TextView>(R.id.itemJournalTvTitle).text)
        assertEquals(app.getString(R.string.journal_delete), journals.status(0))
        assertEquals(app.getString(R.string.journal_download), journals.status(1))
        // A cover URL is the label, then the year, then the cover name; the label's trailing slash
        // gives the double slash, and the space becomes %20.
        settle { "/journals/18//2020/03%20Aile.png" in requested }
        assertTrue(requested.toString(), "/journals/18//2020/03%20Aile.png" in requested)
        journals.findViewById<View>(R.id.journalsRlytBackBtn).performClick()
        assertTrue(journals.isFinishing)
    }

    @Test
    fun downloadWritesTheFileMarksItAndOpensIt() {
        routes["/journals/18//2020/02-Aile.pdf"] = MockResponse().setBody(Buffer().write(pdf))
        // Restores the real io scheduler so that the file is written on another thread; under
        // trampoline it would be written inside the click.
        RxJavaPlugins.setIoSchedulerHandler { it }
        val journals = journals()
        // Row 1 is 02.2020, which is not yet on disk.
        journals.row(1).findViewById<View>(R.id.itemJournalLlytDeleteDownloadBtn).performClick()
        // the file is written off the main thread, before the main looper runs again
        waitFor { issueFile("Aile 02.2020").exists() }
        assertTrue(issueFile("Aile 02.2020").exists())
        // The main looper then finishes the job: the file is complete, the row offers delete, and
        // the issue is opened.
        settle { !journals.loadingDialog.isShowing }
        assertArrayEquals(pdf, issueFile("Aile 02.2020").readBytes())
        assertEquals(app.getString(R.string.journal_delete), journals.status(1))
        assertFalse(journals.loadingDialog.isShowing)
        assertEquals(Intent.ACTION_VIEW, shadowOf(journals).nextStartedActivity.action)
    }

    @Test
    fun leavingDuringADownloadCancelsItAndKeepsNoPart() {
        // At 4 bytes a second, the 14-byte body takes about four seconds, so the screen is
        // destroyed while the file is only partly written.
        routes["/journals/18//2020/03-Aile.pdf"] = MockResponse().setBody(Buffer().write(pdf)).throttleBody(4, 1, TimeUnit.SECONDS)
        RxJavaPlugins.setIoSchedulerHandler { it }
        val journals = journals()
        journals.row(0).findViewById<View>(R.id.itemJournalLlytDeleteDownloadBtn).performClick()
        waitFor { issueFile("Aile 03.2020").exists() }
        // Leaving the screen must cancel the download and remove the partial file.
        journalsScreen.pause().stop().destroy()
        waitFor { !issueFile("Aile 03.2020").exists() }
        settle()
        assertFalse(issueFile("Aile 03.2020").exists())
        // Nothing was opened, and the row still offers the download.
        assertEquals(null, shadowOf(journals).nextStartedActivity)
        assertEquals(app.getString(R.string.journal_download), journals.status(0))
    }

    @Test
    fun failedDownloadDismissesDialogAndShowsMessage() {
        val journals = journals()
        // There is no route for 03-Aile.pdf, so the download gets 404.
        journals.row(0).findViewById<View>(R.id.itemJournalLlytDeleteDownloadBtn).performClick()
        settle { !journals.loadingDialog.isShowing }
        assertFalse(issueFile("Aile 03.2020").exists())
        assertFalse(journals.loadingDialog.isShowing)
        assertEquals(app.getString(R.string.error_message), ShadowToast.getTextOfLatestToast())
        assertEquals(app.getString(R.string.journal_download), journals.status(0))
    }

    @Test
    fun failedCopyShowsTheSpaceMessageAndOpensNothing() {
        routes["/journals/18//2020/03-Aile.pdf"] = MockResponse().setBody(Buffer().write(pdf))
        val journals = journals()
        // A plain file named PDFs stands where the folder belongs, so saving the issue fails even
        // though the download succeeds.
        File(app.filesDir, "PDFs").writeText("a file where the folder should be")
        journals.row(0).findViewById<View>(R.id.itemJournalLlytDeleteDownloadBtn).performClick()
        settle { !journals.loadingDialog.isShowing }
        // This message differs from the generic error text; only its start is compared.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("\u0130ndirmeyi yapabilmek"))
        assertEquals(null, shadowOf(journals).nextStartedActivity)
        assertEquals(app.getString(R.string.journal_download), journals.status(0))
    }

    @Test
    fun openSendsViewIntentWithContentUriAndLogsIt() {
        val journals = journals(4)
        // Tapping a row whose issue is on disk opens it at once, without a dialog.
        journals.row(0).performClick()
        val view = shadowOf(journals).nextStartedActivity
        // The view intent names one viewer package, carries the PDF type and a content URI from
        // the app's FileProvider authority, and grants read access.
        assertEquals("com.google.android.apps.docs", view.`package`)
        assertEquals("application/pdf", view.type)
        assertEquals("content", view.data!!.scheme)
        assertEquals("tr.gov.elbedor.diyanetdergilik.utils.GenericFileProvider", view.data!!.authority)
        assertTrue(view.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        // The open is also recorded as a select_item analytics event.
        assertEquals("select_item", (app as DDApp).analytics!!.events.last().first)
    }

    @Test
    fun openFallsBackToDocumentActivityWithoutViewerApp() {
        // Makes starting an activity that no installed app handles throw. The viewer intent
        // therefore fails, and the app falls back to DocumentActivity with a plain file URI.
        shadowOf(app).checkActivities(true)
        val journals = journals(4)
        journals.row(0).performClick()
        val fallback = shadowOf(journals).nextStartedActivity
        assertEquals(ComponentName(app, DocumentActivity::class.java), fallback.component)
        assertEquals(Uri.fromFile(issueFile("Aile 03.2020")), fallback.data)
    }

    @Test
    fun openOffersTheDownloadOfAnIssueNotOnDisk() {
        routes["/journals/18//2020/03-Aile.pdf"] = MockResponse().setBody(Buffer().write(pdf))
        val journals = journals()
        // An issue that is not on disk opens nothing; a dialog offers the download instead.
        journals.row(0).performClick()
        assertEquals(null, shadowOf(journals).nextStartedActivity)
        // The positive button starts the download, which runs inside settle under trampoline.
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle { issueFile("Aile 03.2020").exists() }
        assertTrue(issueFile("Aile 03.2020").exists())
    }

    @Test
    fun deleteAsksThenRemovesTheFile() {
        val journals = journals(4, 2)
        journals.row(0).findViewById<View>(R.id.itemJournalLlytDeleteDownloadBtn).performClick()
        // The negative button keeps the file.
        latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        settle()
        assertTrue(issueFile("Aile 03.2020").exists())

        journals.row(0).findViewById<View>(R.id.itemJournalLlytDeleteDownloadBtn).performClick()
        // The positive button deletes only this issue; issue 2 stays on disk.
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Waits until the row's label switches back to download.
        settle { journals.status(0) == app.getString(R.string.journal_download) }
        assertFalse(issueFile("Aile 03.2020").exists())
        assertTrue(issueFile("Aile 02.2020").exists())
        assertEquals(app.getString(R.string.journal_download), journals.status(0))
    }

    @Test
    fun glideHandsOutGlideRequestsWithTheAppOptions() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val requests = Glide.with(main)
        // Glide.with returns a GlideRequests only because GeneratedAppGlideModuleImpl supplies
        // that factory.
        assertTrue(requests is GlideRequests)
        // These ARGB_8888 decode formats are the options that the app's Glide module applies to
        // every request.
        val expected = Options().set(Downsampler.DECODE_FORMAT, DecodeFormat.PREFER_ARGB_8888)
            .set(GifOptions.DECODE_FORMAT, DecodeFormat.PREFER_ARGB_8888)
        assertEquals(expected, requests.load("x").options)
    }
}

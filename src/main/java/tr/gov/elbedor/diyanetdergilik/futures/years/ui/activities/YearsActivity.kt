/*
 * Loads and shows the list of years for one journal. onCreate reads the index sent by MainActivity
 * and shifts it to a journal type from 1 to 3. It shows a loading dialog that cannot be cancelled
 * and picks the feed path, file base URL and logo for that type. It then fetches the feed through
 * ApiService on the io scheduler and delivers the result or error on the main thread to
 * JournalsResultConsumer or JournalsErrorConsumer. The subscription is kept in a
 * CompositeDisposable that onDestroy disposes.
 */
package tr.gov.elbedor.diyanetdergilik.futures.years.ui.activities

import android.os.Bundle
import android.view.View

import images.ImageLoader

import androidx.appcompat.app.AlertDialog

import api.ApiService

import base.BaseActivity

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import io.reactivex.rxjava3.disposables.CompositeDisposable

import java.util.Objects

import app.journals.JournalsResultConsumer

import kotlinx.android.synthetic.main.activity_years.*

import response.JournalsResponse
import retrofit.ServiceFactory

import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers

import tr.gov.elbedor.diyanetdergilik.R

import io.reactivex.rxjava3.internal.operators.single.SingleSubscribeOn

import yearadapter.YearsAdapter
import yearpicker.JournalsErrorConsumer

/**
 * Zero stands for no journal selected; the real journal types start at 1.
 */
private const val DEFAULT_JOURNAL_TYPE: Int = 0

class YearsActivity : BaseActivity() {
    var journalType: Int = DEFAULT_JOURNAL_TYPE
    private lateinit var loadingBuilder: AlertDialog.Builder
    lateinit var loadingDialog: AlertDialog
    lateinit var journalsResponse: JournalsResponse

    val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Created on first access, which here is the fetch at the end of onCreate.
     */
    private val apiService: ApiService by lazy { ServiceFactory.create(ApiService::class.java) }


    lateinit var adapter: YearsAdapter
    @JvmField
    val years: ArrayList<Int> = ArrayList<Int>()

    private var journalJsonPath: String? = null
    @JvmField
    var journalBaseUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_years)

        // intent indicating our chosen journal
        // A missing extra gives 0, which opens the first journal, the same as an explicit 0.
        val opennedJournal: Int = intent.getIntExtra("journal_type", DEFAULT_JOURNAL_TYPE)


        // Shifts the received index up by one: 0 becomes 1, 1 becomes 2 and 2 becomes 3.
        when (opennedJournal) {
            0 ->
                journalType = 1

            1 ->
                journalType = 2

            2 ->
                journalType = 3
        }

        // show loading dialog
        loadingBuilder = AlertDialog.Builder(this, R.style.AlertDialogStyle)
        // dialog params: not cancelable, loading layout as its view
        loadingBuilder.setCancelable(false)
        loadingBuilder.setView(R.layout.layout_loading_dialog)
        loadingDialog = loadingBuilder.create()
        // Nothing in this method dismisses the dialog.
        loadingDialog.show()

        // set variables according to our journal
        // the file host is the journals.files setting
        val filesBaseUrl = System.getProperty("journals.files", "https://mobile-files.example/journals/")
        // A journal type is looked up in JournalIndexMap at journalType - 1, while the default 0
        // maps to -1, which matches no branch; for example, type 2 reads indices[1], which is 2,
        // and takes the second branch.
        when (if (journalType != DEFAULT_JOURNAL_TYPE) JournalIndexMap.indices[journalType - 1] else -1) {
            1 -> {
                journalJsonPath = "aylikdergijson.php"
                journalBaseUrl = filesBaseUrl + "Aylik/"

                //set journal logo
                ImageLoader.with(this).load(R.drawable.elbedor_aylik).into(yearsImgLogo)
            }
            2 -> {
                journalJsonPath = "ailedergijson.php"
                journalBaseUrl = filesBaseUrl + "18/"

                //set journal logo
                ImageLoader.with(this).load(R.drawable.aile).into(yearsImgLogo)
            }
            3 -> {
                journalJsonPath = "ilmidergijson.php"
                journalBaseUrl = filesBaseUrl + "Ilmi/"

                //set journal logo
                ImageLoader.with(this).load(R.drawable.ilmi_dergi).into(yearsImgLogo)
            }
        }

        // make a network call for data fetch
        val journalsRequest = apiService.getJournals(journalJsonPath!!)
        val subscribeScheduler = Schedulers.io()
        Objects.requireNonNull(subscribeScheduler, "scheduler is null")
        // The request runs on an io thread once it is subscribed, and its result is handed to the
        // main thread, so both consumers run on the main thread.
        val subscribedRequest = SingleSubscribeOn(journalsRequest, subscribeScheduler)
        val mainScheduler = AndroidSchedulers.mainThread() ?: throw NullPointerException("scheduler == null")
        val observedRequest = subscribedRequest.observeOn(mainScheduler)
        val observer = ConsumerSingleObserver(
            JournalsResultConsumer(this, 1),
            JournalsErrorConsumer(this)
        )
        observedRequest.subscribe(observer)

        // Kept so that onDestroy can cancel the request; after disposal neither consumer is
        // called.
        disposables.add(observer)
    }

    // maps a journal type (1..3, 0 meaning none) to its branch above
    object JournalIndexMap {
        /**
         * Each slot holds its index plus one, so the lookup returns the same journal type it was
         * given.
         */
        val indices: IntArray = IntArray(3)

        init {
            indices[0] = 1
            indices[1] = 2
            indices[2] = 3
        }
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    fun onYearsClick(view: View) {
        when (view.id) {
            R.id.yearsRlytBackBtn ->
                finish()
        }
    }
}

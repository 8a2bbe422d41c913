/*
 * Lists the journals of one type and year given in the launching intent, and marks each one whose
 * PDF already exists on disk. onCreate turns the type extra into a stored type code and picks the
 * logo. It then filters the serialized response by year and gives the list to the adapter, with an
 * item listener built on this activity. openJournal sends an existing file to an external viewer,
 * falling back to the bundled one, or offers a download dialog. Downloads run through RxJava and
 * are held in a CompositeDisposable that onDestroy disposes; DeleteJournalTask deletes a file off
 * the main thread and updates the adapter's selected flag.
 */
package tr.gov.elbedor.diyanetdergilik.futures.journals.ui.activities

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView

import journal.adapter.JournalsAdapter

import api.JournalService

import base.BaseActivity

import com.artifex.mupdf.viewer.DocumentActivity

import images.ImageLoader

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

import app.journals.DownloadResultConsumer
import app.journals.EmptyClickListener
import app.journals.JournalDownloadClickListener
import app.journals.JournalItemClickListener
import app.journals.JournalsResultConsumer
import app.journals.PdfDownloadFunction

import logging.Logger

import model.Journal

import retrofit.ServiceFactory

import response.JournalsResponse

import tr.gov.elbedor.diyanetdergilik.DDApp
import tr.gov.elbedor.diyanetdergilik.R
import tr.gov.elbedor.diyanetdergilik.utils.JournalFiles

import util.TypeOrdinals

import java.io.File

class JournalsActivity : BaseActivity() {

    /**
     * Stored type code 1..3, or NO_TYPE, set in onCreate from the journal_type extra.
     */
    @JvmField
    var journalType = 0
    /**
     * Set from the journal_year extra with a default of 0; only journals with this year are
     * listed.
     */
    @JvmField
    var journalYear: Int? = 0
    /**
     * Non-cancelable; lateinit, so it must not be used before onCreate builds it.
     */
    lateinit var loadingDialog: AlertDialog
    lateinit var delDownDialogBuilder: AlertDialog.Builder
    private lateinit var downDialogBuilder: AlertDialog.Builder
    private lateinit var loadingDialogBuilder: AlertDialog.Builder
    @JvmField
    var journalResponse: JournalsResponse? = null
    lateinit var journalsAdapter: JournalsAdapter
    /**
     * After onCreate this holds the path of the last journal that matched; openJournal computes
     * its own local path instead.
     */
    @JvmField
    var filePath: String? = null
    /**
     * Holds download subscriptions so that onDestroy can cancel them together.
     */
    private val disposables = CompositeDisposable()
    /**
     * The service is not created until the first download.
     */
    private val journalService: JournalService by lazy { ServiceFactory.create(JournalService::class.java) }
    /**
     * Year-filtered list that is handed to the adapter.
     */
    private val journals = ArrayList<Journal>()
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_journals)
        delDownDialogBuilder = AlertDialog.Builder(this, R.style.AlertDialogStyle)
        downDialogBuilder = AlertDialog.Builder(this, R.style.AlertDialogStyle)
        // The extra holds 0..2; stored type codes are 1..3, NO_TYPE for anything else
        journalType = when (intent.getIntExtra("journal_type", 0)) {
            0 -> 1
            1 -> 2
            2 -> 3
            else -> NO_TYPE
        }
        // The ordinal from TypeOrdinals.ordinalOf indexes JournalTypeIndex.indexes, which holds
        // 1..3 at positions 0..2. NO_TYPE gives -1, which matches no branch, so no logo is loaded.
        val typeIndex = if (journalType == NO_TYPE) -1 else JournalTypeIndex.indexes[TypeOrdinals.ordinalOf(journalType)]
        when (typeIndex) {
            1 -> ImageLoader.with(this).load(R.drawable.elbedor_aylik).into(findCachedView(R.id.journalsImgLogo) as AppCompatImageView?)
            2 -> ImageLoader.with(this).load(R.drawable.aile).into(findCachedView(R.id.journalsImgLogo) as AppCompatImageView?)
            3 -> ImageLoader.with(this).load(R.drawable.ilmi_dergi).into(findCachedView(R.id.journalsImgLogo) as AppCompatImageView?)
        }
        journalYear = intent.getIntExtra("journal_year", 0)
        journalResponse = intent.getSerializableExtra("journal_response") as JournalsResponse?
        loadingDialogBuilder = AlertDialog.Builder(this, R.style.AlertDialogStyle)
        loadingDialogBuilder.setCancelable(false)
        loadingDialogBuilder.setView(R.layout.layout_loading_dialog)
        loadingDialog = loadingDialogBuilder.create()
        // The !! throws if the response extra or its journals list is missing; an empty list
        // leaves the screen empty.
        for (journal in journalResponse?.journals!!) {
            if (journal.year == journalYear) {
                val typeOrdinal = if (journalType != NO_TYPE) TypeOrdinals.ordinalOf(journalType) else null
                filePath = JournalFiles.filePath(applicationContext, journal, typeOrdinal!!)
                // selected records whether the PDF is already at its computed path;
                // DeleteJournalTask clears it after a successful delete.
                journal.selected = File(filePath!!).exists()
                journals.add(journal)
            }
        }
        journalsAdapter = JournalsAdapter(this, journals)
        journalsAdapter.itemClickListener = JournalItemClickListener(this)
        (findCachedView(R.id.journalsRvList) as RecyclerView).setAdapter(journalsAdapter)
    }

    override fun onDestroy() {
        // Disposing cancels any pending download so that its consumers are not called after the
        // activity is destroyed.
        disposables.dispose()
        super.onDestroy()
    }

    fun onJournalsClick(view: View) {
        when (view.id) {
            // Only the back button is handled; any other view id is ignored.
            R.id.journalsRlytBackBtn -> finish()
        }
    }

    fun downloadJournal(journal: Journal) {
        // The dialog is shown before the request starts; nothing in this method dismisses it.
        loadingDialog.show()
        // For example, label "x", year 2020 and path "a.pdf" give "x/2020/a.pdf", which is
        // requested relative to the service's base URL.
        val url = journal.label + File.separator + journal.year + File.separator + journal.path
        Logger.tree.debug("Download URL: %s", url)
        // map comes before observeOn, so PdfDownloadFunction reads the body and writes the file on
        // io; only the two consumers run on the main thread.
        val disposable = journalService.downloadFile(url)
            .subscribeOn(Schedulers.io())
            .map(PdfDownloadFunction(this, journal))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                DownloadResultConsumer(this, journal),
                JournalsResultConsumer(this, 0)
            )
        // Tracked so that onDestroy can cancel the download mid-flight.
        disposables.add(disposable)
    }

    fun openJournal(journal: Journal) {
        // Derives the ordinal the same way onCreate does, so the path matches the one used for the
        // selected flag.
        val typeOrdinal = if (journalType != NO_TYPE) TypeOrdinals.ordinalOf(journalType) else null
        val filePath = JournalFiles.filePath(this, journal, typeOrdinal!!)
        val pdfFile = File(filePath!!)
        if (pdfFile.exists()) {
            // The authority is the package name plus ".utils.GenericFileProvider" and must match a
            // declared FileProvider, or getUriForFile throws.
            val uri = FileProvider.getUriForFile(applicationContext, applicationContext.packageName + ".utils.GenericFileProvider", pdfFile)
            val intent = Intent(Intent.ACTION_VIEW)
            // setPackage limits the intent to that one app; if it is absent, startActivity throws
            // ActivityNotFoundException and the fallback below runs.
            intent.setPackage("com.google.android.apps.docs")
            intent.setDataAndType(uri, "application/pdf")
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            try {
                startActivity(intent)
            } catch (ex: ActivityNotFoundException) {
                // Fall back to the bundled PDF viewer
                val displayIntent = Intent(this, DocumentActivity::class.java)
                displayIntent.setAction(Intent.ACTION_VIEW)
                displayIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                displayIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // The bundled viewer runs inside this app, so a plain file Uri is used rather than
                // the content Uri.
                displayIntent.setData(Uri.fromFile(pdfFile))
                startActivity(displayIntent)
            }
            val analyticsBundle = Bundle()
            analyticsBundle.putString("journal", journal.title)
            // The event is logged after either viewer launches; the cast throws if DDApp.instance
            // is null, and a null analytics skips logging.
            val analytics = (DDApp.instance as DDApp).analytics
            analytics?.logEvent("select_item", analyticsBundle)
        } else {
            // One builder is shared across calls, so each setter overwrites the values left by the
            // previous dialog.
            downDialogBuilder.setTitle(R.string.dialog_title_no_file)
            downDialogBuilder.setMessage(String.format("%s\n%s", JournalFiles.displayName(journal), resources.getString(R.string.dialog_message_download)))
            downDialogBuilder.setPositiveButton(R.string.dialog_DOWNLOAD, JournalDownloadClickListener(this, journal))
            downDialogBuilder.setNegativeButton(R.string.dialog_NEGATIVE, EmptyClickListener())
            downDialogBuilder.create().show()
        }
    }

    /**
     * Maps a type ordinal to logo index 1..3; init writes positions 0..2, so valuesOf(3) must
     * return at least three values.
     */
    class JournalTypeIndex {
        companion object {
            @JvmField
            val indexes = IntArray(TypeOrdinals.valuesOf(3).size)

            init {
                indexes[0] = 1
                indexes[1] = 2
                indexes[2] = 3
            }
        }
    }

    /**
     * journalType is passed as filePath's third argument, the slot that receives a type ordinal
     * elsewhere in this class.
     */
    class DeleteJournalTask(
        private val adapter: JournalsAdapter,
        private val journal: Journal,
        private val journalType: Int,
        private val progressDialog: AlertDialog
    ) : AsyncTask<Void?, Void?, Boolean>() {
        /**
         * Runs off the main thread; returns false if the file is absent or cannot be deleted.
         */
        override fun doInBackground(vararg params: Void?): Boolean {
            val file = File(JournalFiles.filePath(DDApp.instance as DDApp, journal, journalType)!!)
            return file.delete()
        }

        override fun onPostExecute(success: Boolean) {
            super.onPostExecute(success)
            progressDialog.dismiss()
            // A successful delete sets selected to false; a failed one leaves it true.
            val fileExists = !success
            // Linear search by journalId; only the first match is updated before the loop breaks.
            for (j in 0 until adapter.journalsList.size) {
                if (adapter.journalsList[j].journalId == journal.journalId) {
                    adapter.journalsList[j].selected = fileExists
                    adapter.notifyDataSetChanged()
                    break
                }
            }
        }

        /**
         * Shows the dialog on the main thread before the background work; onPostExecute dismisses
         * it.
         */
        override fun onPreExecute() {
            super.onPreExecute()
            progressDialog.show()
        }
    }

    companion object {
        const val NO_TYPE = 0
    }
}

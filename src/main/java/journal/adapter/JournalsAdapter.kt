/*
 * Binds a list of journals to RecyclerView rows, each with a Glide-loaded cover, a display name, a
 * size text and a delete-or-download control. The adapter reads journalsList directly, so changes
 * to the list show only after the adapter is notified. Holders attach click listeners once when
 * created, while onBindViewHolder refreshes row content on every reuse.
 */
package journal.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import imaging.GlideRequests
import model.Journal
import tr.gov.elbedor.diyanetdergilik.R
import tr.gov.elbedor.diyanetdergilik.utils.JournalFiles
import java.util.Locale

class JournalsAdapter(
    val context: Context,
    val journalsList: ArrayList<Journal>,
) : RecyclerView.Adapter<JournalsAdapter.JournalViewHolder>() {
    /**
     * Stays null until assigned from outside; its (Journal, View) signature matches
     * JournalItemClickListener.
     */
    var itemClickListener: ((Journal, View) -> Unit)? = null

    override fun getItemCount(): Int {
        return journalsList.size
    }

    override fun onBindViewHolder(holder: JournalViewHolder, position: Int) {
        val journal = journalsList[position]

        // The cover URL is built as label/year/cover path, so label "a", year 2020 and cover "x
        // y.jpg" give "a/2020/x%20y.jpg". coverUrl must be non-null. A tenth-size thumbnail shows
        // first, and the image is sized to 200 by 280.
        holder.coverImage?.apply {
            (Glide.with(this@JournalsAdapter.context) as GlideRequests).load(
                String.format(
                    Locale.getDefault(),
                    "%s/%d/%s",
                    journal.label,
                    journal.year,
                    // spaces in the cover path are escaped for the URL
                    journal.coverUrl!!.replace(" ", "%20")
                )
            )
                .thumbnail(0.1f)
                .override(200, 280)
                .into(this)
        }

        holder.titleView?.apply {
            text = JournalFiles.displayName(journal)
        }

        holder.sizeView?.apply {
            text =  journal.size
        }

        holder.deleteDownloadIcon?.apply {
            // A null flag throws here. True shows the recycle icon and delete text, and false
            // shows the download icon and download text, matching the action
            // JournalItemClickListener picks from the same flag.
            val selected = journal.selected!!
            val deleteDownloadStatus: AppCompatTextView? = holder.deleteDownloadStatus

            if (selected) {
                (Glide.with(this@JournalsAdapter.context) as GlideRequests).load(R.drawable.item_journal_ic_recycle).into(this)
                deleteDownloadStatus?.text = this@JournalsAdapter.context.resources.getString(R.string.journal_delete)
            } else {
                (Glide.with(this@JournalsAdapter.context) as GlideRequests).load(R.drawable.item_journal_ic_download).into(this)
                deleteDownloadStatus?.text = this@JournalsAdapter.context.resources.getString(R.string.journal_download)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): JournalViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return JournalViewHolder(inflater, parent)
    }

    /**
     * Each row is inflated without attaching it to the parent, because the RecyclerView attaches
     * rows itself.
     */
    inner class JournalViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
        RecyclerView.ViewHolder(inflater.inflate(R.layout.item_journal, parent, false)) {

        /**
         * Each lookup may yield null, which is why binding uses safe calls.
         */
        val coverImage: AppCompatImageView? = itemView.findViewById(R.id.itemJournalImgCover)
        val titleView: AppCompatTextView? = itemView.findViewById(R.id.itemJournalTvTitle)
        val sizeView: AppCompatTextView? = itemView.findViewById(R.id.itemJournalTvSize)

        val deleteDownloadIcon: AppCompatImageView? = itemView.findViewById(R.id.itemJournalImgDeleteDownload)
        val deleteDownloadStatus: AppCompatTextView? = itemView.findViewById(R.id.itemJournalTvDeleteDownloadStatus)

        /**
         * Listeners are attached once per holder, not on each bind, and they receive the adapter
         * and this holder rather than a particular journal.
         */
        init {
            val cardView = itemView.findViewById<MaterialCardView?>(R.id.itemJournalCvMain)
            val deleteDownloadButton = itemView.findViewById<LinearLayoutCompat?>(R.id.itemJournalLlytDeleteDownloadBtn)

            cardView?.setOnClickListener(JournalCardClickListener(this@JournalsAdapter, this))
            deleteDownloadButton?.setOnClickListener(DeleteDownloadClickListener(this@JournalsAdapter, this, 0))
        }
    }
}

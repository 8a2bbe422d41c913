/*
 * Click handlers for a journal row and for its delete/download button. Each one looks up the row's
 * journal by the holder's adapter position at click time, not at bind time, and passes it on
 * together with the clicked view.
 */
package journal.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A journal row's click: hands the row's journal and the clicked view to the adapter's
 * itemClickListener, which branches on the view's id.
 */
open class JournalCardClickListener(
    private val adapter: JournalsAdapter,
    private val holder: RecyclerView.ViewHolder
) : View.OnClickListener {
    override fun onClick(view: View) {
        // If the adapter has no itemClickListener, the click is dropped.
        adapter.itemClickListener?.invoke(adapter.journalsList[holder.bindingAdapterPosition], view)
    }
}

/**
 * The same for the row's delete/download button.
 */
class DeleteDownloadClickListener(
    adapter: JournalsAdapter,
    holder: RecyclerView.ViewHolder,
    @Suppress("UNUSED_PARAMETER") type: Int
) : JournalCardClickListener(adapter, holder)

/*
 * The click handler for a year row; when the row is clicked, it reads the year at the holder's
 * current adapter position.
 */
package listeners

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import yearadapter.YearsAdapter

/**
 * A year row's click: hands the row's year to the adapter's onYearClick.
 */
class YearClickListener(
    private val adapter: YearsAdapter,
    private val holder: RecyclerView.ViewHolder,
    @Suppress("UNUSED_PARAMETER") type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // If no onYearClick is set, the click is dropped.
        adapter.onYearClick?.invoke(adapter.yearsList[holder.bindingAdapterPosition])
    }
}

/*
 * Shows each year from yearsList as a text row in a RecyclerView. Every row is a YearViewHolder,
 * and a click on its layout goes to a YearClickListener that is given this adapter and the holder.
 * onYearClick is a nullable callback for the owner to set.
 */
package yearadapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import functions.Function1
import listeners.YearClickListener
import tr.gov.elbedor.diyanetdergilik.R
import java.util.ArrayList

class YearsAdapter(
    val yearsList: ArrayList<Int>

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var onYearClick: Function1<Int, Unit>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Only one holder type is created, which is what makes the cast in onBindViewHolder hold.
        return YearViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val yearHolder: YearViewHolder = holder as YearViewHolder
        val year = yearsList[position]
        yearHolder.yearText?.text = year.toString()

    }

    override fun getItemCount(): Int {
        return yearsList.size
    }

    inner class YearViewHolder(inflater: LayoutInflater, parent: ViewGroup)
        : RecyclerView.ViewHolder(inflater.inflate(R.layout.item_year, parent, false)) {

        val yearText: AppCompatTextView?

        init {

            val yearLayout: ConstraintLayout? = itemView.findViewById(R.id.itemYearClytMain)
            // Both lookups return null if the layout lacks the id, so later uses are null-safe.
            yearText = itemView.findViewById(R.id.itemYear)

            yearLayout?.setOnClickListener(YearClickListener(
                this@YearsAdapter,
            this@YearViewHolder, 1))
        }
    }


}

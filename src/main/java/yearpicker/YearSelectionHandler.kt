package yearpicker

import android.content.Intent
import android.os.Bundle
import functions.Function1
import lambdas.Lambda
import tr.gov.elbedor.diyanetdergilik.futures.journals.ui.activities.JournalsActivity
import tr.gov.elbedor.diyanetdergilik.futures.years.ui.activities.YearsActivity

class YearSelectionHandler(
    private val activity: YearsActivity

) : Lambda<Unit>(), Function1<Int, Unit> {

    /**
     * The year arrives boxed as Any; a non-Number throws ClassCastException.
     */
    override fun invoke(p1: Any?) {
        val year = (p1 as Number).toInt()
        val intent = Intent(
            activity,
            JournalsActivity::class.java
        )
        val bundle = Bundle()

        // Throws NullPointerException if journalType is still null when a year is clicked.
        bundle.putInt("journal_type", activity.journalType!!.value)
        bundle.putInt("journal_year", year)
        bundle.putSerializable("journal_response", activity.repository)
        intent.putExtras(bundle)
        activity.startActivity(intent)
    }
}

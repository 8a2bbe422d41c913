/*
 * Opens JournalsActivity for a chosen year and passes the YearsActivity's journal type, the year
 * and its cached journals response in one bundle.
 */
package yearpicker

import android.content.Intent
import android.os.Bundle
import functions.Function1
import lambdas.Lambda
import util.TypeOrdinals
import tr.gov.elbedor.diyanetdergilik.futures.journals.ui.activities.JournalsActivity
import tr.gov.elbedor.diyanetdergilik.futures.years.ui.activities.YearsActivity

class YearSelectionHandler(
    private val activity: YearsActivity

) : Lambda<Unit>(), Function1<Int, Unit> {

    override fun invoke(p1: Any?) {
        // The argument must be a Number, or the cast throws ClassCastException.
        val year = (p1 as Number).toInt()
        val intent = Intent(
            activity,
            JournalsActivity::class.java
        )
        val bundle = Bundle()

        // YearsActivity holds type codes 1..3; JournalsActivity reads journal_type as their ordinal 0..2.
        bundle.putInt("journal_type", TypeOrdinals.ordinalOf(activity.journalType))
        bundle.putInt("journal_year", year)
        // The response travels by Java serialization, so Journal and JournalsResponse must stay
        // Serializable.
        bundle.putSerializable("journal_response", activity.journalsResponse)
        intent.putExtras(bundle)
        activity.startActivity(intent)
    }
}

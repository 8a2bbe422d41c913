// Stand-in for what the Kotlin Android Extensions plugin generates for layout activity_years (Maven
// has no such plugin): the view that YearsActivity uses, found by id.
package kotlinx.android.synthetic.main.activity_years

import android.app.Activity
import androidx.appcompat.widget.AppCompatImageView
import tr.gov.elbedor.diyanetdergilik.R

val Activity.yearsImgLogo: AppCompatImageView get() = findViewById(R.id.yearsImgLogo)

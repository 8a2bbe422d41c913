// Stand-in for what the Kotlin Android Extensions plugin generates for layout activity_main (Maven
// has no such plugin): the views that MainActivity uses, found by id.
package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import androidx.appcompat.widget.AppCompatImageView
import tr.gov.elbedor.diyanetdergilik.R

val Activity.mainImgElbedorDergi: AppCompatImageView get() = findViewById(R.id.mainImgElbedorDergi)
val Activity.mainImgFamilyJournal: AppCompatImageView get() = findViewById(R.id.mainImgFamilyJournal)
val Activity.mainImgIlmi: AppCompatImageView get() = findViewById(R.id.mainImgIlmi)

/*
 * Shows the three journal logos and turns a tap on one of three buttons into a YearsActivity
 * launch that carries the journal's index. The index 0, 1 or 2 goes in the "journal_type" extra,
 * and YearsActivity reads it to choose the feed path, file folder and logo.
 */
package tr.gov.elbedor.diyanetdergilik.futures.main.ui.activities

import android.content.Intent
import android.os.Bundle
import android.view.View

import images.ImageLoader

import base.BaseActivity

import kotlinx.android.synthetic.main.activity_main.*

import tr.gov.elbedor.diyanetdergilik.R
import tr.gov.elbedor.diyanetdergilik.futures.years.ui.activities.YearsActivity

class MainActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before the synthetic view references below are used, or those
        // references resolve to null.
        setContentView(R.layout.activity_main)

        // load the journal logos into their image views
        ImageLoader.with(this).load(R.drawable.elbedor_aylik).into(mainImgElbedorDergi)
        ImageLoader.with(this).load(R.drawable.aile).into(mainImgFamilyJournal)
        ImageLoader.with(this).load(R.drawable.ilmi_dergi).into(mainImgIlmi)

    }

    fun onMainClick(view: View) {
        // A view whose id matches none of the three buttons falls through and starts nothing.
        when (view.id) { // intent to years activity and send opened journal parameter
            R.id.mainLlytDibDergiBtn -> startActivity(
                Intent(
                    this,
                    YearsActivity::class.java
                ).putExtras(Bundle().apply { putInt("journal_type", 0) })
            )

            R.id.mainLlytFamilyBtn -> startActivity(
                Intent(
                    this,
                    YearsActivity::class.java
                ).putExtras(Bundle().apply { putInt("journal_type", 1) })
            )

            R.id.mainLlytIlmiBtn -> startActivity(
                Intent(
                    this,
                    YearsActivity::class.java
                ).putExtras(Bundle().apply { putInt("journal_type", 2) })
            )
        }
    }
}

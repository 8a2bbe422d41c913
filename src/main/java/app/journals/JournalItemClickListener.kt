/*
 * Routes clicks on a journal list item to the activity. A tap on the card opens the journal. A tap
 * on the delete/download button either asks for delete confirmation or starts a download,
 * depending on the journal's selected flag.
 */
package app.journals

import android.view.View
import model.Journal
import tr.gov.elbedor.diyanetdergilik.R
import tr.gov.elbedor.diyanetdergilik.futures.journals.ui.activities.JournalsActivity
import tr.gov.elbedor.diyanetdergilik.utils.JournalFiles

class JournalItemClickListener(val activity: JournalsActivity) : (Journal, View) -> Unit {
    override fun invoke(journal: Journal, view: View) {
        when (view.id) {
            R.id.itemJournalCvMain -> {
                activity.openJournal(journal)
            }

            R.id.itemJournalLlytDeleteDownloadBtn -> {
                // selected must be non-null or this throws; true means the item currently offers
                // deletion.
                if (journal.selected!!) {
                    with(activity) {
                        delDownDialogBuilder.setTitle(R.string.dialog_title_will_delete)
                        delDownDialogBuilder.setMessage(
                            String.format(
                                "%s\n%s %s",
                                activity.resources.getString(R.string.dialog_message_delete),
                                JournalFiles.displayName(journal),
                                resources.getString(R.string.dialog_message_cont)
                            )
                        )
                        // Deletion runs only from this positive button, after the user has read
                        // the journal's name in the message.
                        delDownDialogBuilder.setPositiveButton(R.string.dialog_DELETE, JournalDeleteClickListener(activity, journal))
                        delDownDialogBuilder.setNegativeButton(R.string.dialog_NEGATIVE, NoOpClickListener(0))
                        delDownDialogBuilder.create().show()
                    }
                } else {
                    activity.downloadJournal(journal)
                }
            }
        }
    }
}

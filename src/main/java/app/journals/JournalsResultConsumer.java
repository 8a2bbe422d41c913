/*
 * Callback for two kinds of result, chosen by type. Type 0 takes a Throwable for a
 * JournalsActivity: it logs the error, dismisses the loading dialog and shows a message. Any other
 * type takes a JournalsResponse for a YearsActivity. There it stores the response, gives each
 * journal the activity's base URL as its label, and collects each journal's year without
 * duplicates. It then installs a new YearsAdapter with a year-click handler on the years list and
 * dismisses the dialog.
 */
package app.journals;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Objects;

import base.BaseActivity;

import common.Utils;

import functions.ValueConsumer;

import logging.Logger;

import model.Journal;

import response.JournalsResponse;

import tr.gov.elbedor.diyanetdergilik.R;
import tr.gov.elbedor.diyanetdergilik.futures.journals.ui.activities.JournalsActivity;
import tr.gov.elbedor.diyanetdergilik.futures.years.ui.activities.YearsActivity;

import yearadapter.YearsAdapter;

import yearpicker.YearSelectionHandler;

public final class JournalsResultConsumer implements ValueConsumer {
    public final int type;
    public final BaseActivity target;

    public JournalsResultConsumer(BaseActivity target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0: {
                JournalsActivity activity = (JournalsActivity) this.target;
                Throwable error = (Throwable) obj;
                Logger.instance.error(error);
                activity.loadingDialog.dismiss();
                Utils.showMessage(activity, null);
                return;
            }
            default: {
                YearsActivity activity = (YearsActivity) this.target;
                JournalsResponse response = (JournalsResponse) obj;
                activity.journalsResponse = response;
                ArrayList<Journal> journals;
                Integer count;
                if (response != null && (journals = response.getJournals()) != null) {
                    count = journals.size();
                } else {
                    count = null;
                }
                // A null response or a null journal list gives size 0, so the loop is skipped and
                // the adapter shows whatever the year list already holds.
                int size = count != null ? count : 0;
                // The activity's existing list is appended to, not cleared, so years from earlier
                // calls remain.
                ArrayList<Integer> years = activity.years;
                // For example, journals from 2020, 2021 and 2020 leave the list as [2020, 2021].
                for (int i = 0; i < size; i++) {
                    // Each pass rereads the journals from the response stored on the activity,
                    // which is the same object assigned above.
                    JournalsResponse current = activity.journalsResponse;
                    ArrayList<Journal> list;
                    Journal journal;
                    if (current != null && (list = current.getJournals()) != null) {
                        journal = list.get(i);
                    } else {
                        journal = null;
                    }
                    if (journal != null) {
                        // Each journal takes the journal's file base as its label before its year is read.
                        journal.setLabel(activity.journalBaseUrl);
                    }
                    Integer year = journal != null ? journal.getYear() : null;
                    // Each year is listed only once.
                    if (!years.contains(year)) {
                        // A null year, from a null journal or one without a year, makes
                        // requireNonNull throw.
                        years.add(Objects.requireNonNull(year));
                    }
                }
                activity.adapter = new YearsAdapter(years);
                activity.adapter.setOnYearClick(new YearSelectionHandler(activity));
                ((RecyclerView) activity.findCachedView(R.id.yearsRvList)).setAdapter(activity.adapter);
                activity.loadingDialog.dismiss();
                return;
            }
        }
    }
}

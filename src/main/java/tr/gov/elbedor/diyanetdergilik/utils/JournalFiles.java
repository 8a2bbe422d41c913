package com.google.android.gms.internal.measurement;

import android.content.Context;

import java.io.File;
import java.util.Locale;

import model.Journal;

import tr.gov.elbedor.diyanetdergilik.R;

/**
 * The app's own helper for journal names and files.
 */
public final class p2_2 {
    /**
     * The attributes ThemedCheckBox reads: index 0 buttonTint, index 1 useMaterialThemeColors.
     */
    public static final int[] y = {R.attr.buttonTint, R.attr.useMaterialThemeColors};

    /**
     * The path of the journal's PDF: filesDir/PDFs/"typeOrdinal - name.pdf".
     */
    public static String a(Context context, Journal journal, int typeOrdinal) {
        File directory = new File(context.getFilesDir().getAbsolutePath(), "PDFs");
        return new File(directory, typeOrdinal + " - " + b(journal) + ".pdf").getAbsolutePath();
    }

    /**
     * The journal's display name: title, month and year, as in "Aile 03.2020".
     */
    public static String b(Journal journal) {
        return String.format(Locale.ROOT, "%s %02d.%d", journal.getTitle(), journal.getMonth(), journal.getYear());
    }
}

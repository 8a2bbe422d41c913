/*
 * Builds a journal's display name and, from it, the path of its PDF. Because the file name embeds
 * displayName, the path changes whenever the title, month or year changes.
 */
package tr.gov.elbedor.diyanetdergilik.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

import model.Journal;

/**
 * The app's own helper for journal names and files.
 */
public final class JournalFiles {
    /**
     * The path of the journal's PDF: filesDir/PDFs/"typeOrdinal - name.pdf".
     */
    public static String filePath(Context context, Journal journal, int typeOrdinal) {
        // Only builds the path; nothing here creates the folder.
        File directory = new File(context.getFilesDir().getAbsolutePath(), "PDFs");
        // For type ordinal 1 and the March 2020 Aile issue, the path is filesDir/PDFs/1 - Aile
        // 03.2020.pdf.
        return new File(directory, typeOrdinal + " - " + displayName(journal) + ".pdf").getAbsolutePath();
    }

    /**
     * The journal's display name: title, month and year, as in "Aile 03.2020".
     */
    public static String displayName(Journal journal) {
        // %02d pads the month to two digits, so 3 becomes 03; Locale.ROOT keeps the digits ASCII
        // whatever the device locale is.
        return String.format(Locale.ROOT, "%s %02d.%d", journal.getTitle(), journal.getMonth(), journal.getYear());
    }
}

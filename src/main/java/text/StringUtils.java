/*
 * Appends a number's decimal digits to text, so concat("Aile ", 3) gives "Aile 3".
 */
package text;

public final class StringUtils {
    public static String concat(String text, int value) {
        return text + value;
    }
}

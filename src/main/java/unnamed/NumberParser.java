/*
 * parseNumber scans one number and records where it stopped in endPosition. Callers read that
 * through getEndPosition to continue scanning the same string.
 */
package unnamed;

/**
 * Reads an SVG number (sign, digits, fraction, exponent) from a string range.
 */
public class NumberParser {
    public int endPosition;

    public int getEndPosition() {
        return endPosition;
    }

    /**
     * Returns NaN, leaving endPosition at start, when no number starts at start.
     */
    public float parseNumber(String text, int start, int end) {
        int pos = start;
        endPosition = start;
        if (pos < end && (text.charAt(pos) == '+' || text.charAt(pos) == '-')) pos++;
        int digits = 0;
        while (pos < end && Character.isDigit(text.charAt(pos))) { pos++; digits++; }
        if (pos < end && text.charAt(pos) == '.') {
            pos++;
            while (pos < end && Character.isDigit(text.charAt(pos))) { pos++; digits++; }
        }
        // A sign or a point with no digit is not a number, as in "-" or ".".
        if (digits == 0) return Float.NaN;
        // The exponent counts only when a digit follows the e and its optional sign; for "1e" the
        // scan stops after "1".
        if (pos < end && (text.charAt(pos) == 'e' || text.charAt(pos) == 'E')) {
            int exp = pos + 1;
            if (exp < end && (text.charAt(exp) == '+' || text.charAt(exp) == '-')) exp++;
            if (exp < end && Character.isDigit(text.charAt(exp))) {
                while (exp < end && Character.isDigit(text.charAt(exp))) exp++;
                pos = exp;
            }
        }
        endPosition = pos;
        // For "-1.5e3x" scanned from 0, the scan stops at 6 and the text "-1.5e3" parses to -1500.
        return Float.parseFloat(text.substring(start, pos));
    }
}

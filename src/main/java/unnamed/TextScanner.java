/*
 * A cursor over a trimmed string that parses tokens: numbers, lengths with units, quoted strings,
 * names, function names and 0/1 flags. Every method shares the position and length fields. Most
 * readers return null or NaN on failure and leave position where it was, so callers can try
 * alternatives in turn. skipCommaWsp handles separators, consuming whitespace and at most one
 * comma. parseBoolean, parseNumberAfter and parseNumberOrNaN each take the previous read's result,
 * so a chain of reads stops at the first failure.
 */
package unnamed;

import java.util.Locale;

public class TextScanner {
    /**
     * A single parser is reused for every number read. Its end position is read straight after
     * each parse to advance this scanner.
     */
    public final NumberParser numberParser = new NumberParser();
    public int length;
    public int mark;
    /**
     * Index of the next unread character; a value equal to length means the end of input.
     */
    public int position;
    public String text;

    public TextScanner(String str) {
        // Because of the trim, leading and trailing whitespace never reach the parsers, and length
        // is fixed to the trimmed text.
        this.text = str.trim();
        this.length = this.text.length();
        this.position = 0;
        this.mark = 0;
    }

    public void skipWhitespace() {
        while (this.position < this.length && isWhitespace(this.text.charAt(this.position))) {
            this.position++;
        }
    }

    /**
     * Steps past the current character and returns the new current one, or -1 when that step
     * reaches, or already sits at, the end. Callers use it to scan forward while testing each
     * character.
     */
    public int nextChar() {
        if (this.position == this.length) {
            return -1;
        }
        this.position++;
        if (this.position < this.length) {
            return this.text.charAt(this.position);
        }
        return -1;
    }

    /**
     * Returns the run of non-whitespace characters starting at position without consuming it. At
     * the end, or on whitespace, it returns an empty string.
     */
    public String peekToken() {
        int i = this.position;
        while (!isEnd() && !isWhitespace(this.text.charAt(this.position))) {
            this.position++;
        }
        String substring = this.text.substring(i, this.position);
        this.position = i;
        return substring;
    }

    /**
     * A null argument short-circuits to null, so a chain stops after its first failed read.
     * Otherwise a separator is skipped and a single 0 or 1 flag is read.
     */
    public Boolean parseBoolean(Object obj) {
        if (obj == null) {
            return null;
        }
        skipCommaWsp();
        return parseBit();
    }

    /**
     * NaN propagates the same way for numbers: once a read fails, later reads in the chain return
     * NaN without touching position.
     */
    public float parseNumberAfter(float f) {
        if (Float.isNaN(f)) {
            return Float.NaN;
        }
        skipCommaWsp();
        return parseNumber();
    }

    /**
     * Here the previous step was a flag, and a null from parseBoolean becomes NaN.
     */
    public float parseNumberOrNaN(Boolean bool) {
        if (bool == null) {
            return Float.NaN;
        }
        skipCommaWsp();
        return parseNumber();
    }

    /**
     * Advances only on a match, and returns false at the end.
     */
    public boolean consumeChar(char c) {
        boolean z = this.position < this.length && this.text.charAt(this.position) == c;
        if (z) {
            this.position++;
        }
        return z;
    }

    public boolean consumeString(String str) {
        int length = str.length();
        // The bounds check runs first so that substring cannot run past the text. For example,
        // with length 5 and position 3, a two-character string may match (3 <= 3), but a
        // three-character one is rejected (3 > 2).
        boolean z = this.position <= this.length - length && this.text.substring(this.position, this.position + length).equals(str);
        if (z) {
            this.position += length;
        }
        return z;
    }

    public boolean isEnd() {
        return this.position == this.length;
    }

    public boolean isLetter() {
        if (this.position == this.length) {
            return false;
        }
        char charAt = this.text.charAt(this.position);
        return (charAt >= 'a' && charAt <= 'z') || (charAt >= 'A' && charAt <= 'Z');
    }

    /**
     * Consumes one character and returns its code, or null at the end, so callers can tell the end
     * of input apart from any character.
     */
    public Integer readChar() {
        if (this.position == this.length) {
            return null;
        }
        String str = this.text;
        int i = this.position;
        this.position = i + 1;
        return Integer.valueOf(str.charAt(i));
    }

    /**
     * Only the characters 0 and 1 are accepted; anything else returns null without moving.
     */
    public Boolean parseBit() {
        if (this.position == this.length) {
            return null;
        }
        char charAt = this.text.charAt(this.position);
        if (charAt != '0' && charAt != '1') {
            return null;
        }
        this.position++;
        return charAt == '1';
    }

    /**
     * Delegates to NumberParser over the remaining range and moves to its end position only on
     * success, so a NaN result leaves position untouched.
     */
    public float parseNumber() {
        float b = this.numberParser.parseNumber(this.text, this.position, this.length);
        if (!Float.isNaN(b)) {
            this.position = this.numberParser.getEndPosition();
        }
        return b;
    }

    /**
     * Reads letters, skips any whitespace after them, and succeeds only if an opening parenthesis
     * follows, which it also consumes. For example, "rotate (45)" yields "rotate" with position at
     * index 8, just past the parenthesis. Otherwise position goes back to the start. If position
     * is already on the parenthesis, the result is an empty name.
     */
    public String parseFunctionName() {
        if (isEnd()) {
            return null;
        }
        int i = this.position;
        int charAt = this.text.charAt(i);
        while (true) {
            if ((charAt < 97 || charAt > 122) && (charAt < 65 || charAt > 90)) {
                break;
            }
            charAt = nextChar();
        }
        // The end of the name is recorded before whitespace is skipped, so trailing spaces stay
        // out of the result.
        int i2 = this.position;
        while (isWhitespace(charAt)) {
            charAt = nextChar();
        }
        if (charAt == 40) {
            this.position++;
            return this.text.substring(i, i2);
        }
        this.position = i;
        return null;
    }

    /**
     * A number with no recognised unit is taken as pixels: "12" gives 12 px, while "12em" gives 12
     * em.
     */
    public FontSize parseLength() {
        float parseNumber = parseNumber();
        if (Float.isNaN(parseNumber)) {
            return null;
        }
        String parseUnit = parseUnit();
        if (parseUnit == null) {
            return new FontSize(parseNumber, "px");
        }
        return new FontSize(parseNumber, parseUnit);
    }

    /**
     * Accepts either quote character and ends at the next matching one, so the other kind may
     * appear inside; escapes are not handled. An unterminated string restores position and returns
     * null. The result excludes both quotes: 'abc' gives abc, with position just past the closing
     * quote.
     */
    public String parseQuotedString() {
        if (isEnd()) {
            return null;
        }
        int i = this.position;
        char charAt = this.text.charAt(i);
        if (charAt != '\'' && charAt != '\"') {
            return null;
        }
        int nextChar = nextChar();
        while (nextChar != -1 && nextChar != charAt) {
            nextChar = nextChar();
        }
        if (nextChar == -1) {
            this.position = i;
            return null;
        }
        this.position++;
        return this.text.substring(i + 1, this.position - 1);
    }

    public String readUntilSpace() {
        return readUntilDelimiter(' ', false);
    }

    public String readUntil(char c) {
        return readUntilDelimiter(c, false);
    }

    /**
     * Reads from position up to, but not including, the delimiter c or the end. Unless z is set,
     * whitespace also ends the token. If the first character already stops it, this returns null
     * without moving, so it never returns an empty token. The delimiter itself is left unconsumed.
     */
    public String readUntilDelimiter(char c, boolean z) {
        if (isEnd()) {
            return null;
        }
        char charAt = this.text.charAt(this.position);
        if ((!z && isWhitespace(charAt)) || charAt == c) {
            return null;
        }
        int i = this.position;
        int nextChar = nextChar();
        while (nextChar != -1 && nextChar != c && (z || !isWhitespace(nextChar))) {
            nextChar = nextChar();
        }
        return this.text.substring(i, this.position);
    }

    @Override
    public String toString() {
        // Shows only the consumed part of the text, which marks where parsing stopped.
        return "TextScanner : " + this.text.substring(0, this.position);
    }

    public String readRawUntil(char c) {
        return readUntilDelimiter(c, true);
    }

    // A known two-letter unit is consumed and returned in lower case; anything else is left unconsumed.
    public String parseUnit() {
        if (isEnd()) {
            return null;
        }
        // A percent sign is a one-character unit, reported as the word percent rather than the
        // symbol.
        if (this.text.charAt(this.position) == '%') {
            this.position++;
            return "percent";
        }
        int i = this.position;
        // Fewer than two characters left means no two-letter unit can follow. For text "5p",
        // position is 1 after the number, and 1 > 2 - 2, so this returns null.
        if (i > this.length - 2) {
            return null;
        }
        try {
            // Lower-casing with Locale.US keeps case folding independent of the device locale, so
            // "EM" is consumed and returned as "em".
            String lowerCase = this.text.substring(i, i + 2).toLowerCase(Locale.US);
            char c = 65535;
            switch (lowerCase.hashCode()) {
                case -678927291:
                    if (lowerCase.equals("percent")) {
                        c = 5;
                        break;
                    }
                    break;
                case 3178:
                    if (lowerCase.equals("cm")) {
                        c = 1;
                        break;
                    }
                    break;
                case 3240:
                    if (lowerCase.equals("em")) {
                        c = 0;
                        break;
                    }
                    break;
                case 3251:
                    if (lowerCase.equals("ex")) {
                        c = 2;
                        break;
                    }
                    break;
                case 3365:
                    if (lowerCase.equals("in")) {
                        c = 4;
                        break;
                    }
                    break;
                case 3488:
                    if (lowerCase.equals("mm")) {
                        c = 7;
                        break;
                    }
                    break;
                case 3571:
                    if (lowerCase.equals("pc")) {
                        c = '\b';
                        break;
                    }
                    break;
                case 3588:
                    if (lowerCase.equals("pt")) {
                        c = 3;
                        break;
                    }
                    break;
                case 3592:
                    if (lowerCase.equals("px")) {
                        c = 6;
                        break;
                    }
                    break;
            }
            switch (c) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case '\b':
                    // Position advances only after a match, so an unknown pair such as "xy" stays
                    // in the text for the caller.
                    this.position += 2;
                    return lowerCase;
                default:
                    return null;
            }
        } catch (IllegalArgumentException unused) {
            return null;
        }
    }

    /**
     * Reads a run of ASCII letters; digits, hyphens and other characters end it. A non-letter
     * first character returns null with position unchanged.
     */
    public String parseName() {
        if (isEnd()) {
            return null;
        }
        int i = this.position;
        char charAt = this.text.charAt(i);
        if (!((charAt >= 'A' && charAt <= 'Z') || (charAt >= 'a' && charAt <= 'z'))) {
            this.position = i;
            return null;
        }
        int nextChar = nextChar();
        while (true) {
            if (!((nextChar >= 65 && nextChar <= 90) || (nextChar >= 97 && nextChar <= 122))) {
                return this.text.substring(i, this.position);
            }
            nextChar = nextChar();
        }
    }

    /**
     * Same as parseNumber, but skips a separator first. The skipped separator stays consumed even
     * when no number follows.
     */
    public float parseCommaNumber() {
        skipCommaWsp();
        float b = this.numberParser.parseNumber(this.text, this.position, this.length);
        if (!Float.isNaN(b)) {
            this.position = this.numberParser.getEndPosition();
        }
        return b;
    }

    /**
     * Takes everything left and moves to the end. Returns null rather than an empty string when
     * nothing remains.
     */
    public String readRemaining() {
        if (isEnd()) {
            return null;
        }
        int i = this.position;
        this.position = this.length;
        return this.text.substring(i);
    }

    /**
     * Returns true only when a comma was found; whitespace alone is skipped but reports false. For
     * example, "  , 3" stops at the 3 and returns true, while "  3" stops at the 3 and returns
     * false.
     */
    public boolean skipCommaWsp() {
        skipWhitespace();
        if (this.position == this.length) {
            return false;
        }
        if (this.text.charAt(this.position) != ',') {
            return false;
        }
        this.position++;
        skipWhitespace();
        return true;
    }

    public boolean isNewline(int i) {
        return i == 10 || i == 13;
    }

    /**
     * Only space, line feed, carriage return and tab count as whitespace; other Unicode spaces do
     * not.
     */
    public boolean isWhitespace(int i) {
        return i == 32 || i == 10 || i == 13 || i == 9;
    }
}

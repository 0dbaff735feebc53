/*
 * Decides when a text value must be written inside quotes, and writes escaped string content for
 * JSON-like output. Two QuoteChecker rules do the deciding, IdentifierChecker for names and
 * NumberChecker for values, while AlwaysQuote forces quotes; both rules lean on the shared helpers
 * isJsonSpecialChar, isControlOrFormatChar and isJsonLiteral. The two Escaper implementations
 * write a string's characters to an Appendable, turning quotes, backslashes, common whitespace and
 * control or format characters into backslash sequences. They differ only in whether '/' is
 * escaped. Each strategy keeps no state and is reached through one static instance.
 */
package app.core;

import java.io.IOException;

public class JsonStrings {
    /**
     * The nested classes have private constructors, so code outside this class uses these
     * constants rather than new instances.
     */
    public static final IdentifierChecker IDENTIFIER_CHECKER = new IdentifierChecker();
    public static final AlwaysQuote ALWAYS_QUOTE = new AlwaysQuote();
    public static final NumberChecker NUMBER_CHECKER = new NumberChecker();
    public static final BasicEscaper BASIC_ESCAPER = new BasicEscaper();
    public static final SlashEscaper SLASH_ESCAPER = new SlashEscaper();

    /**
     * Returns true when a string cannot stand bare as a name: empty, padded with whitespace,
     * starting with a digit or '-', holding whitespace, a structural or quote character or a
     * control or format character, or spelling a literal. Example: "abc" gives false, while "2x"
     * and "a b" give true.
     */
    public static class IdentifierChecker implements QuoteChecker {
        private IdentifierChecker() {
        }

        @Override
        public boolean needsQuoting(String s) {
            // A null string answers false rather than throwing.
            if (s == null) {
                return false;
            }
            int length = s.length();
            if (length == 0) {
                return true;
            }
            // String.trim returns the same instance only when there is no leading or trailing
            // character at or below U+0020, so a different reference means such padding exists.
            if (s.trim() != s) {
                return true;
            }
            char charAt = s.charAt(0);
            if (charAt >= '0' && charAt <= '9') {
                return true;
            }
            // Only strings not starting with '-' reach the character scan; a leading '-' falls
            // through to the final true.
            if (charAt != '-') {
                for (int i = 0; i < length; i++) {
                    char charAt2 = s.charAt(i);
                    // Space is the one whitespace tested here that lies outside the control range;
                    // quote and structural characters come from isJsonSpecialChar.
                    if (charAt2 == '\r' || charAt2 == '\n' || charAt2 == '\t' || charAt2 == ' ' || JsonStrings.isJsonSpecialChar(charAt2) || charAt2 == '\b' || charAt2 == '\f' || charAt2 == '\n' || JsonStrings.isControlOrFormatChar(charAt2)) {
                        return true;
                    }
                }
                // Checked after the scan because "true", "false", "null" and "NaN" contain no
                // flagged character but would read back as literals.
                if (JsonStrings.isJsonLiteral(s)) {
                    return true;
                }
                return false;
            }
            return true;
        }
    }

    /**
     * Ignores its argument, so even null is reported as needing quotes, unlike the other two
     * checkers.
     */
    public static class AlwaysQuote implements QuoteChecker {
        private AlwaysQuote() {
        }

        @Override
        public boolean needsQuoting(String str) {
            return true;
        }
    }

    /**
     * Returns true when a bare value would be misread or would break the surrounding structure.
     * That covers a value that is empty or padded, starts with a structural, quote or control
     * character, holds a closing bracket, comma, colon or control character after the first
     * position, spells a literal, or is shaped like a number.
     */
    public static class NumberChecker implements QuoteChecker {
        private NumberChecker() {
        }

        @Override
        public boolean needsQuoting(String s) {
            boolean delimiter;
            if (s == null) {
                return false;
            }
            int length = s.length();
            if (length == 0) {
                return true;
            }
            if (s.trim() != s) {
                return true;
            }
            char charAt = s.charAt(0);
            if (JsonStrings.isJsonSpecialChar(charAt) || JsonStrings.isControlOrFormatChar(charAt)) {
                return true;
            }
            // From the second character on, only '}', ']', ',', ':' and control or format
            // characters count; an opening bracket or a quote inside the value is allowed.
            for (int i = 1; i < length; i++) {
                char charAt2 = s.charAt(i);
                if (charAt2 == '}' || charAt2 == ']' || charAt2 == ',' || charAt2 == ':') {
                    delimiter = true;
                } else {
                    delimiter = false;
                }
                if (delimiter || JsonStrings.isControlOrFormatChar(charAt2)) {
                    return true;
                }
            }
            if (JsonStrings.isJsonLiteral(s)) {
                return true;
            }
            // a value that reads as a number must be quoted to stay a string
            char charAt3 = s.charAt(0);
            int pos = 1;
            // A string starting with anything but a digit or '-' cannot be a number. Example:
            // "abc" returns false here.
            if ((charAt3 < '0' || charAt3 > '9') && charAt3 != '-') {
                return false;
            }
            // Integer part: digits from the second character on, since the first was the digit or
            // sign just checked. Example: "42" ends with pos 2, equal to its length, so it is
            // quoted; a lone "-" ends at pos 1 and is quoted too.
            while (true) {
                if (pos >= length) {
                    pos = length;
                    break;
                }
                char charAt4 = s.charAt(pos);
                if (charAt4 < '0' || charAt4 > '9') {
                    break;
                }
                pos++;
            }
            if (pos == length) {
                return true;
            }
            // An optional decimal point is consumed once; "1." then ends the fraction loop at its
            // length and counts as a number.
            if (s.charAt(pos) == '.') {
                pos++;
            }
            while (true) {
                if (pos >= length) {
                    break;
                }
                char charAt5 = s.charAt(pos);
                if (charAt5 < '0' || charAt5 > '9') {
                    break;
                }
                pos++;
            }
            // Example: for "1.5" the fraction loop stops at pos 3, the length, so the value is
            // quoted.
            if (pos == length) {
                return true;
            }
            char charAt6 = s.charAt(pos);
            // An exponent marker needs at least one more character, and a sign needs one after it,
            // so "1e" and "1e+" return false.
            if (charAt6 == 'E' || charAt6 == 'e') {
                int exponentPos = pos + 1;
                if (exponentPos == length) {
                    return false;
                }
                char charAt7 = s.charAt(exponentPos);
                if (charAt7 == '+' || charAt7 == '-') {
                    exponentPos++;
                    if (exponentPos == length) {
                        return false;
                    }
                }
                pos = exponentPos;
            }
            if (pos == length) {
                return false;
            }
            // Whatever remains must be all digits. "1e5" returns true, while "12ab" and "1x5" stop
            // at a non-digit that is not an exponent marker and return false.
            for (int i4 = pos; i4 < length; i4++) {
                char charAt8 = s.charAt(i4);
                if (charAt8 < '0' || charAt8 > '9') {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Covers U+0000 to U+001F, U+007F to U+009F and U+2000 to U+20FF (8192 to 8447). The last
     * range runs from general punctuation through currency symbols, so U+2028 and U+20AC both
     * count.
     */
    public static boolean isControlOrFormatChar(char c) {
        return (c >= 0 && c <= 31) || (c >= 127 && c <= 159) || (c >= 8192 && c <= 8447);
    }

    /**
     * Rejects strings shorter than three characters, picks the one candidate by its first
     * character ('N', 'f', 'n' or 't') and compares the whole string, so "nil" and "True" give
     * false.
     */
    public static boolean isJsonLiteral(String str) {
        if (str.length() < 3) {
            return false;
        }
        char charAt = str.charAt(0);
        if (charAt != 'N') {
            if (charAt != 'f') {
                if (charAt != 'n') {
                    if (charAt != 't') {
                        return false;
                    }
                    return str.equals("true");
                } else if (str.equals("null")) {
                    return true;
                } else {
                    return false;
                }
            } else if (str.equals("false")) {
                return true;
            } else {
                return false;
            }
        } else if (str.equals("NaN")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True for the braces, brackets, comma and colon, plus single and double quotes.
     */
    public static boolean isJsonSpecialChar(char c) {
        return c == '{' || c == '[' || c == ',' || c == '}' || c == ']' || c == ':' || c == '\'' || c == '\"';
    }

    public static class BasicEscaper implements Escaper {
        private BasicEscaper() {
        }

        @Override
        public void escape(String s, Appendable output) {
            try {
                int length = s.length();
                for (int i = 0; i < length; i++) {
                    char charAt = s.charAt(i);
                    if (charAt != '\f') {
                        if (charAt != '\r') {
                            if (charAt != '\"') {
                                if (charAt != '\\') {
                                    switch (charAt) {
                                        case '\b':
                                            output.append("\\b");
                                            continue;
                                        case '\t':
                                            output.append("\\t");
                                            continue;
                                        case '\n':
                                            output.append("\\n");
                                            continue;
                                        default:
                                            // control and format characters are written as \\uXXXX
                                            if ((charAt >= 0 && charAt <= 31) || ((charAt >= 127 && charAt <= 159) || (charAt >= 8192 && charAt <= 8447))) {
                                                output.append("\\u");
                                                // The four hex digits come from the char's 4-bit
                                                // groups, high to low; the shift by '\b' is a shift
                                                // by 8. Example: U+2028 gives 2, 0, 2, 8.
                                                output.append("0123456789ABCDEF".charAt((charAt >> 12) & 15));
                                                output.append("0123456789ABCDEF".charAt((charAt >> '\b') & 15));
                                                output.append("0123456789ABCDEF".charAt((charAt >> 4) & 15));
                                                output.append("0123456789ABCDEF".charAt((charAt >> 0) & 15));
                                                break;
                                            }
                                            output.append(charAt);
                                            continue;
                                    }
                                } else {
                                    output.append("\\\\");
                                }
                            } else {
                                output.append("\\\"");
                            }
                        } else {
                            output.append("\\r");
                        }
                    } else {
                        output.append("\\f");
                    }
                }
            } catch (IOException e) {
                // Appendable.append declares IOException; it is rethrown as an unchecked
                // RuntimeException, and the original exception is not attached.
                throw new RuntimeException("Impossible Exeption");
            }
        }
    }

    /**
     * Same escapes as BasicEscaper, plus '/' written as \/, so the output holds no bare slash.
     */
    public static class SlashEscaper implements Escaper {
        private SlashEscaper() {
        }

        @Override
        public void escape(String s, Appendable output) {
            try {
                int length = s.length();
                for (int i = 0; i < length; i++) {
                    char charAt = s.charAt(i);
                    if (charAt == '\f') {
                        output.append("\\f");
                    } else if (charAt == '\r') {
                        output.append("\\r");
                    } else if (charAt == '\"') {
                        output.append("\\\"");
                    } else if (charAt != '/') {
                        if (charAt == '\\') {
                            output.append("\\\\");
                        } else {
                            switch (charAt) {
                                case '\b':
                                    output.append("\\b");
                                    break;
                                case '\t':
                                    output.append("\\t");
                                    break;
                                case '\n':
                                    output.append("\\n");
                                    break;
                                default:
                                    // control and format characters are written as \\uXXXX
                                    if ((charAt >= 0 && charAt <= 31) || ((charAt >= 127 && charAt <= 159) || (charAt >= 8192 && charAt <= 8447))) {
                                        output.append("\\u");
                                        output.append("0123456789ABCDEF".charAt((charAt >> 12) & 15));
                                        output.append("0123456789ABCDEF".charAt((charAt >> '\b') & 15));
                                        output.append("0123456789ABCDEF".charAt((charAt >> 4) & 15));
                                        // Here the last hex digit replaces charAt so that the
                                        // shared append below writes it; characters outside the
                                        // ranges are appended unchanged.
                                        charAt = "0123456789ABCDEF".charAt((charAt >> 0) & 15);
                                    }
                                    output.append(charAt);
                                    break;
                            }
                        }
                    } else {
                        output.append("\\/");
                    }
                }
            } catch (IOException e) {
                throw new RuntimeException("Impossible Error");
            }
        }
    }

    /**
     * Strategy that writes an escaped form of s to output; the implementations here report output
     * failures unchecked.
     */
    public interface Escaper {
        void escape(String s, Appendable output);
    }

    /**
     * Strategy answering whether s must be written inside quotes.
     */
    public interface QuoteChecker {
        boolean needsQuoting(String s);
    }
}

package app.core;

import java.io.IOException;

public class StringEscaper {
  public JsonStrings.QuoteChecker valueStrategy;
  public JsonStrings.QuoteChecker quoteStrategy;
  public JsonStrings.Escaper nameStyle;
  public boolean htmlSafe;

  /** The settings profile for default JSON format. */
  public static final StringEscaper defaultInstance = new StringEscaper(0);

  /**
   * @param flags bit combination selecting the quoting and escaping strategies
   */
  public StringEscaper(int flags) {
    // invert this for easier conditional logic
    boolean quoteValues = ((flags & 1) == 0);
    boolean quoteAll = ((flags & 4) == 0);

    boolean slashEscape = ((flags & 2) == 0);
    boolean quoteNumeric = ((flags & 8) > 0);

    htmlSafe = ((flags & 0x10) > 0);

    JsonStrings.QuoteChecker defaultChecker = (quoteNumeric) ? JsonStrings.NUMBER_CHECKER : JsonStrings.IDENTIFIER_CHECKER;
    quoteStrategy = (quoteAll) ? JsonStrings.ALWAYS_QUOTE : defaultChecker;
    valueStrategy = (quoteValues) ? JsonStrings.ALWAYS_QUOTE : defaultChecker;
    nameStyle = (slashEscape) ? JsonStrings.SLASH_ESCAPER : JsonStrings.BASIC_ESCAPER;
  }

  public void writeString(Appendable out, String string) {
    try {
      if (!quoteStrategy.needsQuoting(string)) {
        out.append(string);
        return;
      }
      out.append('\"');
      nameStyle.escape(string, out);
      out.append('\"');
    } catch (IOException e) {
      throw sneakyThrow(e);
    }
  }

  // Rethrows the checked exception unchanged without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}

package app.core;

/** An IllegalArgumentException caused by an unpaired UTF-16 surrogate character (0xD800-0xDFFF). */
public final class UnpairedSurrogateException extends IllegalArgumentException {

  /**
   * The message reads, for example, "Unpaired surrogate at index 3 of 10".
   */
  public UnpairedSurrogateException(int index, int length) {
    super(
            "Unpaired surrogate at index "
                    + index
                    + " of "
                    + length);
  }
}

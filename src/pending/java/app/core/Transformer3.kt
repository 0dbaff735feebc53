package app.core

/**
 * Abstract single-value transform whose toString shows the class name and hexAddress.
 */
abstract class Transformer3 {
  abstract fun transform(`object`: Any?): Any?

  override fun toString(): String {
    return javaClass.simpleName + "@" + this.hexAddress
  }
}

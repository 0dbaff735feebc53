/*
 * A concrete BaseSheet that adds nothing to the base class.
 */
package app.core

class DefaultSheet: BaseSheet()

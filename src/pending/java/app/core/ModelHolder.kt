/*
 * Holds a CoroutineJob as its source and implements Disposable2 with no body of its own.
 */
package app.core

class ModelHolder(val source: CoroutineJob) : Disposable2

/*
 * Marker interface that adds no members to CoroutineJob.
 */
package app.core

interface ChangeListener : CoroutineJob

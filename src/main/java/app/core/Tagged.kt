/*
 * Empty marker interface that declares no members for implementers.
 */
package app.core

interface Tagged

/*
 * Combines the ApiClient and FormattedStringProvider contracts into one type that adds no members.
 */
package app.core

interface ComponentHandle : ApiClient, FormattedStringProvider

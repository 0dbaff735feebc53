package app.core

/**
 * Appends [path] to this URL with exactly one slash between them, as
 * "http://host/gateway".join("/accounts/") gives "http://host/gateway/accounts/".
 */
fun String.join(path: String): String = trimEnd('/') + "/" + path.trimStart('/')

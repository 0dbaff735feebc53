package app.core

/** How the creation of a document-service instance ended: the HTTP status and its message. */
data class ProcessingStatus(val responseCode: Int, val message: String?)

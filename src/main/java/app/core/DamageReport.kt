/*
 * Value holder for a damage report message made of recipient, subject and body text resources,
 * compared and hashed by all three fields.
 */
package app.core

class DamageReport(
    val recipient: TextResource,
    val subject: TextResource,
    val body: TextResource
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DamageReport) return false

        if (recipient != other.recipient) return false
        if (subject != other.subject) return false
        if (body != other.body) return false

        return true
    }

    /**
     * Combines the three hashes with the multiply-by-31 scheme, so reports that are equal under
     * equals hash alike.
     */
    override fun hashCode(): Int {
        var result = recipient.hashCode()
        result = 31 * result + subject.hashCode()
        result = 31 * result + body.hashCode()
        return result
    }

    override fun toString(): String =
        "DamageReport(recipient=$recipient, subject=$subject, body=$body)"
}

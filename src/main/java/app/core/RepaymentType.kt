/*
 * Three repayment types; ONE_TIME carries a null code, the others strings.
 */
package app.core

enum class RepaymentType(private val code: String?) {
    ONE_TIME(null), REGULAR("regular"), REVOLVING("revolving");
}

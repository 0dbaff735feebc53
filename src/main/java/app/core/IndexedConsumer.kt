package app.core

import com.we.weshare.account.data.UserUpdateStatus
import io.reactivex.functions.Consumer

/**
 * The decompiler's merged consumer lambdas; the id picks the body. In the build: id 12, the
 * personal-data screen's log of each new update status before it is kept.
 */
class IndexedConsumer(private val target: Any, private val id: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        when (id) {
            12 -> AppLogger2.log("Personal data: user update status %s", (value as UserUpdateStatus).payment)
            else -> throw IllegalArgumentException("IndexedConsumer($id) is not in the build")
        }
    }
}

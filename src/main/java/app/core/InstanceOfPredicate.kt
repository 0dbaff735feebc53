/*
 * Predicate that is true when a value is an instance of targetType; null gives false.
 */
package app.core

import kotlin.jvm.internal.Lambda

class InstanceOfPredicate(private val targetType: Class<Any>): Lambda<Boolean>(1), Function1<Any?, Boolean>  {
    override operator fun invoke(value: Any?) = targetType.isInstance(value)
}

/*
 * Groups reflected getter, setter and checker methods, any of which may be null.
 */
package app.core

import java.lang.reflect.Method

class MethodHandles(val getter: Method?, val setter: Method?, val checker: Method?)

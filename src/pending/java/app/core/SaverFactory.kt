/*
 * Creates a state saver that stores a value as a list of items, each checked as saveable.
 */
package app.core

fun <Original, Saveable> listSaver(
    save: TwoArgFunction<SaveScope, Original, List<Saveable>>,
    restore: Function1<List<Saveable>, Original>
): StateSaver<Original, Any> =
    @Suppress("UNCHECKED_CAST") createSaver(
        object : LambdaBase(2), TwoArgFunction<SaveScope, Original, Any?> {
            override fun invoke(scope: SaveScope, value: Original): Any? =
                with(save.invoke(scope, value)) {
                    for (index in indices) {
                        // Null elements skip the check; an element the scope cannot save fails
                        // require with IllegalArgumentException.
                        this[index]?.let { require(scope.canBeSaved(it)) }
                    }

                    // An empty list is saved as null; otherwise a new ArrayList copy is stored.
                    if (isNotEmpty()) ArrayList(this) else null
                }
        },
        restore as Function1<Any?, Original?>
    )

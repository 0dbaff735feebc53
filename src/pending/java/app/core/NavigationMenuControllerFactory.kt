/*
 * Koin factory lambda that resolves four menu dependencies from the scope and builds a
 * NavigationMenuController, ignoring the definition parameters.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object NavigationMenuControllerFactory : LambdaBase(2), TwoArgFunction<Scope, DefinitionParameters, Any> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): Any {
        // Resolved in this order before being passed to the controller
        val menuState = scope.get<MenuStateSource>()
        val itemProvider = scope.get<MenuItemProvider>()
        val actionHandler = scope.get<MenuActionHandler>()
        val settings = scope.get<MenuSettings>()
        // The constructor takes them in a different order from the one they were resolved in: the
        // action handler comes first, then state, items and settings.
        return NavigationMenuController(actionHandler, menuState, itemProvider, settings)
    }
}

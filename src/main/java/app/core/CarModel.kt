/*
 * Lists the supported car models, each with a display label.
 */
package app.core

enum class CarModel(val label: String) {
    E_GOLF("e-Golf"),
    ID_3("ID.3"),
    ID_4("ID.4"),
    EMULATOR("Emulator");
}

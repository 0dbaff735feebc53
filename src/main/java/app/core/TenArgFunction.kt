/*
 * Names a ten-parameter function shape over nullable types; it declares no invoke and only extends
 * Function of R.
 */
package app.core

interface TenArgFunction<P1: Any?, P2: Any?, P3: Any?, P4: Any?, P5: Any?, P6: Any?, P7: Any?, P8: Any?, P9: Any?, P10: Any?, R: Any?> :
    Function<R>

/*
 * Generic interface typed by five argument types and a result; it declares no methods.
 */
package app.core;

public interface FiveArgFunction2<T1, T2, T3, T4, T5, R> {
}

/*
 * Base class that rates an AnimatedValue with two float scores.
 */
package app.core

public abstract class ScoreCalculator {
    public abstract fun primaryScore(animatedValue: AnimatedValue): Float
    public abstract fun secondaryScore(animatedValue: AnimatedValue): Float
}

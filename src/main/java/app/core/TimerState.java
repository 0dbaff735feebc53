package app.core;

/** The state of a countdown (CountdownController.timerState): the running timer's holder. */
public interface TimerState {
}

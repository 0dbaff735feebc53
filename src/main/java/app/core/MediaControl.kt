package app.core

/** The damage reports' service as the cancel-reservation sheet's view model holds it; no caller calls a member. */
interface MediaControl

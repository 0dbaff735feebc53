/*
 * Pairs a SessionState with an Options2 value carrying a retry count and an enabled flag, passing
 * both to BaseSessionHolder.
 */
package app.core;

import de.valvidex.ai.websocket.SessionState;

public class SessionStateHolder extends BaseSessionHolder<SessionStateHolder.Options2> {

	public SessionStateHolder(SessionState state, int retries, boolean enabled) {
		super(state, new Options2(retries, enabled));
	}

	public static class Options2 implements OptionsContract {

		public final boolean enabled;
		public final int retries;

		public Options2(int retries, boolean enabled) {
			this.enabled = enabled;
			this.retries = retries;
		}

	}

}

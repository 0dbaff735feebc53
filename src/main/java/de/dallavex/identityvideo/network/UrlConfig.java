/*
 * Builds the base URLs of two backends, Mobile and Vos, and picks API keys, all from one shared
 * static mode that setMode changes. Each backend is a lazily created anonymous subclass whose
 * getEndpoint and getHostEndpoint read the mode on every call, so a mode change applies to the
 * next URL request. The instance helpers at the bottom turn a host and path into an Endpoint or
 * Host lambda. A server origin set through setServerOrigin replaces scheme and host for every mode
 * but keeps the path.
 */
package de.dallavex.identityvideo.network;

public abstract class UrlConfig {

	public static final String CUSTOMER_API_ENDPOINT = "https://customer.vidcheck.example/";

	public static final String MOBILE_API_ENDPOINT = "https://vidcheck.example/api/mobClient_ocr/";

	public enum Mode {
		PRODUCTION, TEST, STAGING
	}

	/**
	 * Read by every switch below; a null set through setMode makes those switches throw a
	 * NullPointerException.
	 */
	private static Mode _currentMode = Mode.PRODUCTION;

	/**
	 * Scheme, host and port that stand for the host of every mode when set (IdentityVideoSDK
	 * reads it from the string resource itm_vsdk_server_origin); each mode keeps its path.
	 */
	private static String _serverOrigin = null;

	/**
	 * Scheme (ws or wss), host and port of the real-time channel (Pusher) when set (IdentityVideoSDK
	 * reads it from the string resource itm_vsdk_channel_origin).
	 */
	private static String _channelOrigin = null;

	public abstract static class Mobile extends UrlConfig {

		private static Mobile _instance = null;

		private static final String HOST = "vidcheck.example";
		private static final String HOST_STAGING = "dev01.vidcheck.example";
		private static final String HOST_INTEGRATION = "dev01.vidcheck.example";

		private static final String PATH = "/api/mobClient_ocr/";
		private static final String PATH_STAGING = "/www/api/mobClient_ocr/";
		private static final String PATH_INTEGRATION = "/www/api/mobClient_ocr/";

		//<editor-fold desc="Methods">
		public static String getEndpointUrl() {
			return getInstance().getEndpoint().getUrl();
		}
		//</editor-fold>

		private static Mobile getInstance() {
			// Created on the first call and kept; the mode is read inside the overridden getters
			// and not at creation, so this one instance serves all modes.
			return _instance != null ? _instance : (_instance = new Mobile() {
				//<editor-fold desc="Getters">
				@Override
				public Endpoint getEndpoint() {
					switch (_currentMode) {
						case TEST:
							return super.getEndpoint(HOST_INTEGRATION, PATH_INTEGRATION);
						case STAGING:
							return super.getEndpoint(HOST_STAGING, PATH_STAGING);
						case PRODUCTION:
						default:
							return super.getEndpoint(HOST, PATH);
					}
				}

				@Override
				public Host getHostEndpoint() {
					switch (_currentMode) {
						case TEST:
							return super.getHostEndpoint(HOST_INTEGRATION);
						case STAGING:
							return super.getHostEndpoint(HOST_STAGING);
						case PRODUCTION:
						default:
							return super.getHostEndpoint(HOST);
					}
				}
				//</editor-fold>
			});
		}

		//<editor-fold desc="Getters">
		public static String getHostEndpointUrl() {
			return getInstance().getHostEndpoint().getUrl();
		}

		public abstract Endpoint getEndpoint ();

		public abstract Host getHostEndpoint ();
		//</editor-fold>

	}

	public abstract static class Vos extends UrlConfig {

		public static final String PATH_CHAT = "/api/v1/app/chat/client";
		public static final String PATH_UPLOAD = "/api/v1/app/agent_ng/upload_screenshot";
		private static Vos _instance = null;
		private static final String HOST = "verifyhub.example";
		private static final String HOST_STAGING = "staging.verifyhub.example";
		private static final String HOST_INTEGRATION = "integration.verifyhub.example";
		private static final String PATH_MOBILE = "/api/v1/mobile/";
		private static final String PATH_APP = "/api/v1/app/";

		//<editor-fold desc="Methods">
		public static String getEndpointUrl() {
			return getInstance().getEndpoint().getUrl();
		}
		//</editor-fold>

		private static Vos getInstance() {
			return _instance != null ? _instance : (_instance = new Vos() {
				//<editor-fold desc="Getters">
				@Override
				public Endpoint getEndpoint() {
					switch (_currentMode) {
						case TEST:
							return super.getEndpoint(HOST_INTEGRATION, PATH_MOBILE);
						case STAGING:
							return super.getEndpoint(HOST_STAGING, PATH_MOBILE);
						case PRODUCTION:
						default:
							return super.getEndpoint(HOST, PATH_MOBILE);
					}
				}

				@Override
				public Host getHostEndpoint() {
					switch (_currentMode) {
						case TEST:
							return super.getHostEndpoint(HOST_INTEGRATION);
						case STAGING:
							return super.getHostEndpoint(HOST_STAGING);
						case PRODUCTION:
						default:
							return super.getHostEndpoint(HOST);
					}
				}
				//</editor-fold>
			});
		}

		//<editor-fold desc="Getters">
		public static String getHostEndpointUrl() {
			return getInstance().getHostEndpoint().getUrl();
		}

		public abstract Endpoint getEndpoint ();

		public abstract Host getHostEndpoint ();
		//</editor-fold>

	}

	//<editor-fold desc="Methods">
	public static Mode getCurrentMode() {
		return _currentMode;
	}

	//</editor-fold>

	public static String getPublicApiKey() {
		// Reads the same mode as the URL getters, so setMode switches backend and key together.
		switch (_currentMode) {
			case TEST:
				return "YOUR_TEST_PUBLIC_API_KEY";
			case STAGING:
				return "YOUR_STAGING_PUBLIC_API_KEY";
			case PRODUCTION:
			default:
				return "YOUR_PRODUCTION_PUBLIC_API_KEY";
		}
	}

	public static String getTokBoxApiKey() {
		switch (_currentMode) {
			case TEST:
				return "YOUR_TEST_TOKBOX_API_KEY";
			case STAGING:
				return "YOUR_STAGING_TOKBOX_API_KEY";
			case PRODUCTION:
			default:
				return "YOUR_PRODUCTION_TOKBOX_API_KEY";
		}
	}

	public static void setMode(Mode mode) {
		_currentMode = mode;
	}

	/**
	 * Null or empty: the hosts named here.
	 */
	public static void setServerOrigin(String serverOrigin) {
		// Empty is stored as null, so the getters only need a null check to fall back to the fixed
		// hosts.
		_serverOrigin = serverOrigin == null || serverOrigin.isEmpty() ? null : serverOrigin;
	}

	/**
	 * Null or empty: Pusher's own host.
	 */
	public static void setChannelOrigin(String channelOrigin) {
		_channelOrigin = channelOrigin == null || channelOrigin.isEmpty() ? null : channelOrigin;
	}

	/**
	 * The real-time channel's origin setting; null without one.
	 */
	public static java.net.URI getChannelOrigin() {
		// Parsed on every call; URI.create throws IllegalArgumentException if the stored string is
		// not a valid URI.
		return _channelOrigin == null ? null : java.net.URI.create(_channelOrigin);
	}

	public interface Host {

		String getUrl();

	}

	public interface Endpoint {

		String getUrl();

	}

	private final String PROTOCOL = "https";

	/**
	 * Private, so only classes nested in this file can subclass UrlConfig, which is how Mobile and
	 * Vos create their anonymous instances.
	 */
	private UrlConfig() {
	}

	public Endpoint getEndpoint(final String host, final String path) {

		if (_serverOrigin != null && path != null) {
			// Copied to a local so the lambda keeps the origin seen now, even if setServerOrigin
			// changes it later.
			final String origin = _serverOrigin;
			return () -> origin + path;
		}
		return (host == null || path == null)
			? () -> PROTOCOL + "://"
			: () -> PROTOCOL + "://" + host + path;
	}

	public Host getHostEndpoint(final String host) {

		// There is no path here, so the origin alone is returned whenever one is set.
		if (_serverOrigin != null) {
			final String origin = _serverOrigin;
			return () -> origin;
		}
		return host == null
			? () -> PROTOCOL + "://"
			: () -> PROTOCOL + "://" + host;
	}

}

package app.core;

/** An error of the image preparation and its initialization: a code and its description. */
public class RouteInfo {
    public int errorCode;
    public String errorDescription;

    public RouteInfo(int errorCode) {
        this.errorCode = errorCode;
    }

    public RouteInfo(int errorCode, String errorDescription) {
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
    }
}

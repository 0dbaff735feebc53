/*
 * String helpers for status values: join appends a number to a prefix, and statusName maps codes 1
 * to 3 to names.
 */
package app.core;

public final class StatusCodes2 {
	
	public static String join(int initCap, String prefix, int state) {
		StringBuilder sb = new StringBuilder(initCap);
		return sb.append(prefix).append(state).toString();
	}
    
    public static String statusName(int statusCode) {
		String resp = null;
        if (statusCode == 1)
			resp = "OK";
        else if (statusCode == 2)
			resp = "BAD_CONFIG";
        else if (statusCode == 3)
			resp = "AUTH_ERROR";
        // String.valueOf on a null reference gives the text "null", so any other code, e.g. 0,
        // yields "null".
        return String.valueOf(resp);
    }
	
}

/*
 * Builds a privileged action whose run looks up the public getApplicationProtocol method of
 * SSLSocket by reflection.
 */
package app.core;

import java.security.PrivilegedExceptionAction;

import javax.net.ssl.SSLSocket;

public class ApplicationProtocolLookup implements PrivilegedExceptionAction {
   @Override
   public Object run() throws Exception {
      return SSLSocket.class.getMethod("getApplicationProtocol");
   }
}

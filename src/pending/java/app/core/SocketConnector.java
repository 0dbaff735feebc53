package app.core;

import java.io.IOException;
import java.net.SocketAddress;

public interface SocketConnector {

  /**
   * Returns a connection for the given address.
   *
   * @param address the address to connect to.
   * @throws IOException if the connection cannot be made.
   */
  SocketConnection connect(SocketAddress address) throws IOException;
}

// Stand-in for the application server (the real server can't be had here): listens on the
// loopback address, port -Djonas.port (1099 by default), until it is told to stop.
package org.objectweb.jonas.server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class Server {
  public static final String STOP = "stop";

  public static int port() {
    return Integer.getInteger("jonas.port", 1099);
  }

  public static void main(String[] args) throws Exception {
    try (ServerSocket serverSocket = new ServerSocket(port(), 50, InetAddress.getLoopbackAddress())) {
      System.out.println("Server running on port " + serverSocket.getLocalPort());
      while (true) {
        try (Socket socket = serverSocket.accept()) {
          String line = new BufferedReader(new InputStreamReader(socket.getInputStream())).readLine();
          if (STOP.equals(line)) {
            new PrintWriter(socket.getOutputStream(), true).println("stopping");
            System.out.println("Server stopped");
            return;
          }
        }
      }
    }
  }
}

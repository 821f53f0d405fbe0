// Stand-in for the application server's admin tool (the real server can't be had here): "-s" tells
// the running server to stop and exits 0, or exits 1 when no server answers.
package org.objectweb.jonas.adm;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.Socket;

import org.objectweb.jonas.server.Server;

public class JonasAdmin {
  public static void main(String[] args) {
    if (args.length != 1 || !args[0].equals("-s")) {
      System.err.println("usage: JonasAdmin -s");
      System.exit(2);
    }
    try (Socket socket = new Socket(InetAddress.getLoopbackAddress(), Server.port())) {
      new PrintWriter(socket.getOutputStream(), true).println(Server.STOP);
      System.out.println(new BufferedReader(new InputStreamReader(socket.getInputStream())).readLine());
    } catch (IOException e) {
      System.err.println("No server answers: " + e.getMessage());
      System.exit(1);
    }
  }
}

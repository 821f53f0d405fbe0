// Stand-in for JBuilder's CommandRunner (JBuilder, the host IDE, is not rebuilt): runs a command
// line split at white space.
package com.borland.primetime.util;

import java.io.IOException;

public class CommandRunner {
  public static Process exec(String command) throws IOException {
    return new ProcessBuilder(command.trim().split("\\s+")).start();
  }
}

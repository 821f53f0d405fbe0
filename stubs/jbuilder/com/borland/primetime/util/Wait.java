// Stand-in for JBuilder's Wait (JBuilder, the host IDE, is not rebuilt): done once the given
// milliseconds have passed.
package com.borland.primetime.util;

public class Wait {
  private final long end;

  public Wait(long milliseconds) {
    end = System.currentTimeMillis() + milliseconds;
  }

  public boolean done() {
    return System.currentTimeMillis() >= end;
  }
}

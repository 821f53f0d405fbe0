// Stand-in for the application server's Bootstrap (the real server can't be had here): runs the
// class named by the first argument with the arguments after it.
package org.objectweb.jonas.server;

import java.util.Arrays;

public class Bootstrap {
  public static void main(String[] args) throws Exception {
    Class.forName(args[0]).getMethod("main", String[].class)
        .invoke(null, (Object) Arrays.copyOfRange(args, 1, args.length));
  }
}

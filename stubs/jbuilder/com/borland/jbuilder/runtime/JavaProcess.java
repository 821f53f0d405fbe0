// Stand-in for JBuilder's JavaProcess (JBuilder, the host IDE, is not rebuilt).
package com.borland.jbuilder.runtime;

public class JavaProcess {
  public static String getJavaLauncher() {
    return "java";
  }
}

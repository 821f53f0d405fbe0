// Stand-in for JBuilder's GenericInstallModel (JBuilder, the host IDE, is not rebuilt): class
// entries relative to an install folder, made into bracketed "zip" Urls under it.
package com.borland.jbuilder.paths;

import com.borland.primetime.vfs.Url;

public class GenericInstallModel {
  private String[] classEntries = new String[0];

  public void setClassEntries(String[] classEntries) {
    this.classEntries = classEntries;
  }

  public String[] getClassEntries() {
    return classEntries;
  }

  public Url[] createPath(String[] entries, Url installDirectory) {
    String home = installDirectory.getFile();
    if (!home.endsWith("/")) {
      home += '/';
    }
    Url[] urls = new Url[entries.length];
    for (int i = 0; i < entries.length; i++) {
      urls[i] = new Url("zip", '[' + home + entries[i] + ']');
    }
    return urls;
  }

  public void attemptPathSet(PathSet pathSet, Url installDirectory) {
    pathSet.setClassPath(createPath(classEntries, installDirectory));
  }
}

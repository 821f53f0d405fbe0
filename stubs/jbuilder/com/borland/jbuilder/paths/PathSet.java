// Stand-in for JBuilder's PathSet (JBuilder, the host IDE, is not rebuilt): a named class path,
// kept by PathSetManager once saved.
package com.borland.jbuilder.paths;

import com.borland.primetime.vfs.Url;

public class PathSet {
  private final String name;
  private Url[] classPath = new Url[0];

  public PathSet(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  public Url[] getClassPath() {
    return classPath;
  }

  public void setClassPath(Url[] classPath) {
    this.classPath = classPath;
  }

  public void save() {
    PathSetManager.libraries.put(name, this);
  }

  public void delete() {
    PathSetManager.libraries.remove(name);
  }
}

// Stand-in for JBuilder's Server (JBuilder, the host IDE, is not rebuilt): name, configured home
// and class path, and the server's client library.
package com.borland.jbuilder.server;

import com.borland.jbuilder.paths.JDKPathSet;
import com.borland.jbuilder.paths.PathSet;
import com.borland.jbuilder.paths.PathSetManager;
import com.borland.primetime.vfs.Url;

public abstract class Server {
  private final String name;
  private Url homeDirectory;
  private Url[] classPath;

  public Server(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  public abstract String getDefaultVersion();

  public abstract Url getDefaultHomeDirectory();

  public abstract Url[] getDefaultClassPath();

  public abstract Url[] getClientLibraryClassPath(String installPath);

  public abstract boolean isSetup();

  public abstract ServerLauncher newLauncher();

  public Url getHomeDirectory() {
    return homeDirectory != null ? homeDirectory : getDefaultHomeDirectory();
  }

  public void setHomeDirectory(Url homeDirectory) {
    this.homeDirectory = homeDirectory;
  }

  public Url[] getClassPath() {
    return classPath != null ? classPath : getDefaultClassPath();
  }

  public void setClassPath(Url[] classPath) {
    this.classPath = classPath;
  }

  public String getShortNameWithVersion() {
    return name + " " + getDefaultVersion();
  }

  public String getClientLibraryName() {
    return getShortNameWithVersion() + " Client";
  }

  public void createClientLibrary(String installPath) {
    PathSet library = PathSetManager.getLibrary(getClientLibraryName());
    library.setClassPath(getClientLibraryClassPath(installPath));
    library.save();
  }

  public boolean libraryExists(String libraryName) {
    return PathSetManager.libraryExists(libraryName);
  }

  /** No JDK is chosen for the server here: the launcher falls back to the project's. */
  public JDKPathSet getAssociatedJdk() {
    return null;
  }
}

// Stand-in for JBuilder's ServerLauncher (JBuilder, the host IDE, is not rebuilt): holds the run
// configuration that configureLauncher is given.
package com.borland.jbuilder.server;

import com.borland.jbuilder.node.JBProject;
import com.borland.jbuilder.runtime.RunJavaProcessTracker;
import com.borland.primetime.util.VetoException;
import com.borland.primetime.vfs.Url;

import java.util.Map;

/**
 * configureLauncher keeps the properties map and tracker it is given; before that call, or when a
 * key is missing or null, getVmParameters falls back to getDefaultVmParameters and
 * getArchivesToDeployOnRun to an empty array.
 */
public abstract class ServerLauncher {
  /** Run configuration keys: the VM parameters (a String), the archives deployed on run (a String[]). */
  public static final String VM_PARAMETERS = "vmParameters";
  public static final String ARCHIVES_TO_DEPLOY_ON_RUN = "archivesToDeployOnRun";

  public interface Stopper extends Runnable {
    boolean stopSent();

    boolean sendingStop();

    int getWaitTime();
  }

  private final Server server;
  private Map properties;
  private RunJavaProcessTracker tracker;

  public ServerLauncher(Server server) {
    this.server = server;
  }

  public Server getServer() {
    return server;
  }

  public void configureLauncher(JBProject project, Map properties, RunJavaProcessTracker tracker,
                                Url workingDirectory) throws VetoException {
    this.properties = properties;
    this.tracker = tracker;
  }

  public RunJavaProcessTracker getTracker() {
    return tracker;
  }

  public String getVmParameters() {
    Object value = properties == null ? null : properties.get(VM_PARAMETERS);
    return value != null ? (String) value : getDefaultVmParameters();
  }

  public String[] getArchivesToDeployOnRun() {
    Object value = properties == null ? null : properties.get(ARCHIVES_TO_DEPLOY_ON_RUN);
    return value != null ? (String[]) value : new String[0];
  }

  public abstract String getDefaultVmParameters();

  public abstract String getDefaultClassName();

  public abstract boolean preStart();

  public abstract void preStop();

  public abstract void postStop();

  public abstract boolean forceShutdown();

  protected abstract Stopper getStopper();
}

/*
 * Registers a JOnAS server type with the IDE and supplies its default name, version, home
 * directory and classpath. It also checks a chosen install directory and builds the client library
 * classpath. isValidSetupDirectory stores the detected web container under "WebCont" in
 * JonasSettings, and getClientLibraryClassPath reads that value to pick the Jasper jars.
 * newLauncher gives each run a JonasLauncher.
 */
package org.objectweb.dol.server;

import com.borland.jbuilder.server.Server;
import com.borland.jbuilder.server.ServerLauncher;
import com.borland.jbuilder.server.ServerManager;
import com.borland.jbuilder.server.ServerPropertyGroup;
import com.borland.primetime.vfs.Url;
import com.borland.primetime.vfs.VFS;

import java.awt.Component;
import java.io.File;

import org.objectweb.dol.service.JonasConnectorService;
import org.objectweb.dol.service.JonasDeployService;
import org.objectweb.dol.service.JonasEjbService;
import org.objectweb.dol.service.JonasJspServletService;
import org.objectweb.dol.service.JonasMessageService;
import org.objectweb.dol.service.JonasNamingService;
import org.objectweb.dol.service.JonasSessionService;
import org.objectweb.dol.util.configuration.JonasSettings;

/**
 * This class implements a <i>Server</i> for the JBuilder framework.
 * <b>JOnAS</b> is the server name.
 *
 * @see Server
 */
public class JonasServer extends Server {
    public JonasServer(String p_ServerName) {
        super(p_ServerName);
    }

    /**
     * Creates a new instance of this <i>Server</i> class
     * and register it in JBuilder.
     */
    public static void initOpenTool(byte majorVersion, byte minorVersion) {
        // Registers one instance named "JOnAS"; the version bytes are not used.
        ServerManager.registerServer(new JonasServer("JOnAS"));
    }

    /**
     * Registers the services associated with this application server.
     */
    public void registerServices() {
        // Seven services, each bound to this server; JonasLauncher.preStart casts the project's
        // deploy services to JonasDeployService.
        ServerManager.registerService(new JonasEjbService(this));
        ServerManager.registerService(new JonasJspServletService(this));
        ServerManager.registerService(new JonasNamingService(this));
        ServerManager.registerService(new JonasMessageService(this));
        ServerManager.registerService(new JonasDeployService(this));
        ServerManager.registerService(new JonasSessionService(this));
        ServerManager.registerService(new JonasConnectorService(this));        
    }

    public String getDefaultName() {
        return "JOnAS";
    }

    public String getDefaultVersion() {
        return "4.x.x";
    }

    public Url getDefaultHomeDirectory() {
        // A fixed path on every platform, used as the base of the default classpath.
        return new Url("file", "c:/jonas/");
    }

    /**
     * Uses the default home, not the configured one: "c:/jonas/" gives
     * "[c:/jonas/lib/common/ow_jonas_bootstrap.jar]" and "[c:/jonas/conf]".
     * JonasLauncher.getClassPath strips the brackets again.
     */
    public Url[] getDefaultClassPath() {
        Url[] urls = new Url[2];
        String homeDir = getDefaultHomeDirectory().getFile();
        if (!homeDir.endsWith("/"))
            homeDir += '/';
        urls[0] = new Url("zip",
                          '[' + homeDir +
                          "lib/common/ow_jonas_bootstrap.jar]");
        urls[1] = new Url("zip", '[' + homeDir + "conf]");
        return urls;
    }

    /**
     * null means valid. Checks lib/client.jar, then the bootstrap jar, and returns the first
     * missing one's message, e.g. "/opt/jonas/lib/client.jar is required". Only then does it check
     * the web container.
     */
    public String isValidSetupDirectory(String p_SetupDir) {
        // if needed, add a '/'
        if (!p_SetupDir.endsWith("/"))
            p_SetupDir += '/';
        String missingFile =
                getMissingFileMessage(p_SetupDir,
                        "lib/client.jar");
        if (missingFile == null)
        missingFile =
                getMissingFileMessage(p_SetupDir,
                        "lib/common/ow_jonas_bootstrap.jar");
        if (missingFile != null)
            return missingFile;
        String jetty = null;
        String catalina = null;
        if (missingFile == null) {
            jetty = getMissingFileMessage(p_SetupDir,
                            "lib/jetty/ext/jasper-compiler.jar");
            catalina = getMissingFileMessage(p_SetupDir,
                               "lib/catalina/bin/bootstrap.jar");
        }
        // getMissingFileMessage returns null when the file exists. Tomcat is chosen when its
        // bootstrap jar is present, and Jetty only when that jar is absent and the Jetty jar is
        // present.
        if (jetty != null && catalina != null)
            return "Jetty or Tomcat not found";
        else if (catalina == null)
            JonasSettings.setValue("WebCont", "Catalina");
        else
            JonasSettings.setValue("WebCont", "Jetty");
        // Reached only when both required jars and at least one web container are found, after
        // WebCont has been set.
        createClientLibrary(p_SetupDir);
        return null;
    }

    public ServerLauncher newLauncher() {
        return new JonasLauncher(this);
    }

    public String[] getPackages() {
       String[] packages = new String[1];
       packages[0] = "org.objectweb.jonas.server.*";
       return packages;
    }

    /**
     * A null or empty path falls back to the configured home, and a trailing '/' is added. The two
     * Jasper jars come from lib/jetty/ext when WebCont is "Jetty", else from
     * lib/catalina/common/lib (also when unset). So "/opt/jonas" with Catalina gives
     * "[/opt/jonas/lib/catalina/common/lib/jasper-compiler.jar]" first, then jasper-runtime.jar,
     * the bootstrap jar and client.jar.
     */
    public Url[] getClientLibraryClassPath(String p_InstallPath) {
       if (p_InstallPath == null || p_InstallPath.equals("")) {
          p_InstallPath = getHomeDirectory().getFile();
       }

       if (!p_InstallPath.endsWith("/")) {
          p_InstallPath += '/';
       }
       Url[] urls = new Url[4];
       String webcont = JonasSettings.getValue("WebCont");
       if ("Jetty".equals(webcont)) {
           urls[0] = new Url("zip",
                          '[' + p_InstallPath + "lib/jetty/ext/jasper-compiler.jar]");
           urls[1] = new Url("zip",
                          '[' + p_InstallPath + "lib/jetty/ext/jasper-runtime.jar]");
       } else {
           urls[0] = new Url("zip",
                          '[' + p_InstallPath + "lib/catalina/common/lib/jasper-compiler.jar]");
           urls[1] = new Url("zip",
                          '[' + p_InstallPath + "lib/catalina/common/lib/jasper-runtime.jar]");
       }
       urls[2] = new Url("zip",
                          '[' + p_InstallPath + "lib/common/ow_jonas_bootstrap.jar]");
       urls[3] = new Url("zip",
                          '[' + p_InstallPath + "lib/client.jar]");
       return urls;
    }

    public boolean isSetup() {
       boolean setupOk = ServerPropertyGroup.isEnterpriseFunctionalityAvailable();
       // Runs before the checks, so the client library is rebuilt even when setup turns out not to
       // be complete, as long as a home directory is configured.
       if (getHomeDirectory() != null)
          createClientLibrary(getHomeDirectory().getFile());
       // Setup holds only with enterprise functionality available, a home directory that is set
       // and exists, and an existing client library.
       if (setupOk) {
          if (getHomeDirectory() == null
                      || ! VFS.exists(getHomeDirectory())
                      || !libraryExists(getClientLibraryName())) {
             setupOk = false;
          }
       }
       if (setupOk) {
          // SETUP and HOMEDIR are written only on success, so a failed check leaves earlier values
          // in place.
          JonasSettings.setValue("SETUP", "true");
          JonasSettings.setValue("HOMEDIR", getHomeDirectory().getFile());
       }
       return setupOk;
    }

    /**
     * Returns a message naming the nested file if it does not exist,
     * <code>null</code> otherwise.
     */
    private String getMissingFileMessage(String p_StartPath,
                                         String p_EndPath) {
        String message = null;
        File file = new File(p_StartPath + p_EndPath);
        if (! file.exists()) {
            // The absolute form resolves a relative base against the working directory, e.g.
            // "jonas/" with "lib/client.jar" names the full path.
            message = file.getAbsoluteFile() + " is required";
        }
        return message;
    }

    public boolean checkSetup(Component component) {
       // Returns true without inspecting the component.
       return true;
    }
}

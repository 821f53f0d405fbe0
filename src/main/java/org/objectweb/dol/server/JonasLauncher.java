/*
 * Starts and stops a JOnAS server process from the IDE. Before a start it copies the project's
 * selected archives into the server's autoload folders, and after a stop it removes them. preStart
 * reads m_Project, which only configureLauncher sets, so configuration must come first. preStart
 * records each copied target in m_ArchiveDeployed and appends EJB jar targets to the client
 * library classpath; postStop rebuilds that library from the home directory, deletes the recorded
 * archives and empties the list. Stopping goes through forceShutdown, which runs a JonasStopper on
 * its own thread and polls that stopper's flags until it finishes or a timeout ends.
 */
package org.objectweb.dol.server;

import com.borland.jbuilder.node.JBProject;
import com.borland.jbuilder.node.JarFileNode;
import com.borland.jbuilder.paths.JDKPathSet;
import com.borland.jbuilder.paths.PathSet;
import com.borland.jbuilder.paths.PathSetManager;
import com.borland.jbuilder.runtime.JavaProcess;
import com.borland.jbuilder.runtime.RunJavaProcessTracker;
import com.borland.jbuilder.runtime.ServerRunner;
import com.borland.jbuilder.server.DeployService;
import com.borland.jbuilder.server.PureJavaServerLauncher;
import com.borland.jbuilder.server.Server;
import com.borland.jbuilder.server.ServerLauncher;
import com.borland.primetime.ide.Browser;
import com.borland.primetime.node.Node;
import com.borland.primetime.node.Project;
import com.borland.primetime.util.CommandRunner;
import com.borland.primetime.util.VetoException;
import com.borland.primetime.util.Wait;
import com.borland.primetime.vfs.Url;
import com.borland.primetime.vfs.VFS;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.objectweb.dol.service.JonasDeployService;

/**
 * This class allows to launch the JOnAS server from JBuilder.
 *
 * @see ServerLauncher
 */
public class JonasLauncher
    extends PureJavaServerLauncher {

    /**
     * Set only by configureLauncher; preStart passes it to DeployService.getServices and
     * getAllDeployableNodes, so it is null until configuration has run.
     */
    private JBProject m_Project;
    /** Contains url of archives deployed by this launcher. It is emptied in postStop method*/   
    private ArrayList m_ArchiveDeployed = new ArrayList();

    public JonasLauncher(final Server p_JonasServer) {
        super(p_JonasServer);
    }

    /**
     * Override postStop of super class to recreate the client library
     * and delete all the archives deployed when the server was started.
     */
    public void postStop() {

        //Delete the client library before creating it again
        PathSet clientLib = PathSetManager.getLibrary(getServer().getClientLibraryName());
        // Deleting first drops the classpath entries that preStart appended for deployed EJB jars,
        // before the library is created again from the server's home directory.
        clientLib.delete();

        //Create clientLibrary from the home directory of the server
        getServer().createClientLibrary(getServer().getHomeDirectory().getFile());

        //Here we delete all the deployed archives
        Url archive = null;
        Iterator iterator = null;
        iterator = m_ArchiveDeployed.iterator();
        while (iterator.hasNext()){
           archive = (Url)iterator.next();
           // Only targets that still exist are deleted, and a failed delete is printed without
           // ending the loop, so the remaining archives are still removed.
           if ((VFS.exists(archive))){
              try{
                 VFS.delete(archive);
              }
              catch (Exception e){e.printStackTrace();}
           }
        }

        // The list is emptied even for archives whose delete failed, so a later stop does not try
        // them again.
        m_ArchiveDeployed.clear();
    }


    /**
     * Override preStart of super class to copy the archives to deploy into the
     * autoload directories of the server and add EJB archives to the client library.
     *
     */
    public boolean preStart(){

       String             archivePath = null;
       String             archiveExtension = null;
       String             archiveName = null;
       String[]           archives = null;

       JonasDeployService deployService = null;
       DeployService      deployServices[] = null;

       Url urlNode    = null;
       Url urlTarget  = null;

       List listNodes       = null;
       Node archiveNodeArray[] = null;
       Iterator deployableNodesList = null;

       int nbArchivesToDeploy = 0;
       int i = 0;

       boolean deployable = false;
       boolean isEjbJar   = false;

       // One try covers the whole scan, so any exception, including a ClassCastException from a
       // deploy service that is not a JonasDeployService, ends the scan with a printed stack
       // trace, and the server still starts.
       try {

          deployServices = DeployService.getServices(m_Project);

          //recuperation des archives deployables du projet
          for (int ii=0; ii<deployServices.length; ii++) {

             deployService = (JonasDeployService)deployServices[ii];

             listNodes = deployService.getAllDeployableNodes(m_Project);

             // Bare file names chosen for deployment on run; each node's file name is matched
             // against them by exact, case-sensitive equality.
             archives = getArchivesToDeployOnRun();

             deployableNodesList = listNodes.iterator();

             while (deployableNodesList.hasNext()) {

                // Each deployable entry is a Node array whose second element is cast to
                // JarFileNode to reach the archive's file path.
                archiveNodeArray = (Node[])deployableNodesList.next();
                           
                //on recupere le path de l'archive
                archivePath = ((JarFileNode)archiveNodeArray[1]).getUrl().getFile();
                // Keeps the text after the last '/': "/work/build/bank.jar" gives "bank.jar". A
                // path with no '/' gives -1 + 1 = 0, so the whole path is kept.
                archiveName = archivePath.substring(archivePath.lastIndexOf("/") + 1);
                nbArchivesToDeploy = archives.length;
                i = 0;
                deployable = false;
                // Linear search that stops at the first equal name, so a duplicate name in the
                // list changes nothing.
                while ((i < nbArchivesToDeploy) && (!deployable)) {
                    if (archives[i].equals(archiveName)) {
                        deployable = true;
                    }
                    i++;
                }

                if (deployable) {

                   //Moyen d'avoir juste l'extension
                   archiveExtension = archiveName.substring(archiveName.lastIndexOf(".")+1);
                   // Reset for each archive, so an extension other than jar, war, ear or rar
                   // leaves it null and the copy below is skipped; "bank.jar" yields the extension
                   // "jar", while a name with no '.' yields the whole name and matches none.
                   urlTarget = null;
                   isEjbJar = false;

                   //Création de l'url d'une l'archive source
                   urlNode = new Url("file", ((JarFileNode)archiveNodeArray[1]).getUrl().getFile());

                   //Création de l'url d'une archive de destination
                   if (archiveExtension.equalsIgnoreCase("jar")) {
                      isEjbJar = true;
                      // With home "/opt/jonas" and '/' as separator, "bank.jar" goes to
                      // "/opt/jonas/ejbjars/autoload/bank.jar"; the extension test ignores case,
                      // so "BANK.JAR" takes this branch too.
                      urlTarget = new Url("file", getServer().getHomeDirectory().getFile() + File.separatorChar + "ejbjars" + File.separatorChar + "autoload" + File.separatorChar + archiveName);
                   }//fi jar

                   else if (archiveExtension.equalsIgnoreCase("war")) {
                      // Web archives go to webapps/autoload under the home directory, under the
                      // same file name.
                      urlTarget = new Url("file", getServer().getHomeDirectory().getFile() + File.separatorChar + "webapps" + File.separatorChar + "autoload" + File.separatorChar + archiveName);
                   }//fi war

                   else if (archiveExtension.equalsIgnoreCase("ear")) {
                      // Enterprise archives go to apps/autoload under the home directory.
                      urlTarget = new Url("file", getServer().getHomeDirectory().getFile() + File.separatorChar + "apps" + File.separatorChar + "autoload" + File.separatorChar + archiveName);
                   }//fi ear

                   else if (archiveExtension.equalsIgnoreCase("rar")) {
                      // Resource adapter archives go to rars/autoload under the home directory.
                      urlTarget = new Url("file", getServer().getHomeDirectory().getFile() + File.separatorChar + "rars" + File.separatorChar + "autoload" + File.separatorChar + archiveName);
                   }//fi rar

                   // A failure is caught per archive, so the remaining archives are still
                   // processed; a target whose copy threw is never recorded.
                   try {
                      if (urlTarget != null) {
                         // The target is recorded only after the copy returns, so postStop deletes
                         // exactly the copies made here.
                         VFS.copy(urlNode, urlTarget);

                         //Add UrlTarget for may deleting in postStop()
                         m_ArchiveDeployed.add(urlTarget);

                         //if EJB Jar, you must add file to classPath of Library
                         if (isEjbJar == true) {

                            PathSet clientLib = PathSetManager.getLibrary(getServer().getClientLibraryName());

                            Url[] classPath = clientLib.getClassPath();
                            // The classpath grows by one slot with the target at the end: 4
                            // entries become 5, with newClassPath[4] = urlTarget. save() then
                            // persists the changed library.
                            Url[] newClassPath = new Url[classPath.length + 1];

                            int i2;
                            for (i2 = 0; i2 < classPath.length;i2++) {
                                newClassPath[i2] = classPath[i2];
                            }
                            newClassPath[i2] = urlTarget;

                            clientLib.setClassPath(newClassPath);
                            clientLib.save();

                            //Unset the boolean isEjbJar
                            isEjbJar = false;
                         }//fi classpath change
                      }//fi urlTarget != null
                   }//try
                   catch (Exception e) {
                      e.printStackTrace();
                   }
                }//fi interet deployable
             }//while archiveNode
         }//for deployeServices
       }//try
       catch (Exception e) { e.printStackTrace(); }
       finally{
          archivePath = null;
          archiveExtension = null;
          archiveName = null;
          archives = null;

          deployService = null;

          urlNode    = null;
          urlTarget  = null;

          listNodes       = null;
          archiveNodeArray = null;
          deployableNodesList = null;
       }

       // Returns true whenever it returns, so a failed or partial deployment never blocks the
       // server start.
       return true ;

    }             

    /**
     * Remembers the JBuilder project and configures the launcher.
     *
     * @param p_Project the JBuilder project.
     * @param p_Properties the map of the ServerProperty to be used
     * for the run configuration.
     * @param p_Tracker the RunJavaProcessTracker that will be used by the
     * launcher.
     * @param p_WorkingDirectory the working directory for the
     * running of the server.
     *
     * @throws VetoException if the super class vetoes the configuration.
     */
    public void configureLauncher(JBProject p_Project, Map p_Properties,
        RunJavaProcessTracker p_Tracker, Url p_WorkingDirectory)
        throws VetoException {

       // Stored before delegating, so the project is kept even if the superclass throws
       // VetoException.
       m_Project = p_Project;
       super.configureLauncher(p_Project,
                               p_Properties,
                               p_Tracker,
                               p_WorkingDirectory);
    }


    /**
     * All paths come from the configured home directory. A home of
     * "/opt/jonas" gives "-Dinstall.root=/opt/jonas -Djonas.base=/opt/jonas
     * -Djava.security.policy=/opt/jonas/conf/java.policy
     * -Djava.endorsed.dirs=/opt/jonas/lib/endorsed" followed by the fixed flags.
     */
    public String getDefaultVmParameters() {
        final StringBuffer st = new StringBuffer();
        st.append("-Dinstall.root=").append(
            getServer().getHomeDirectory().getFile());
        st.append(" -Djonas.base=").append(getServer().getHomeDirectory().getFile());
        st.append(" -Djava.security.policy=");
        st.append(getServer().getHomeDirectory().getFile()).append(
            "/conf/java.policy");
        st.append(" -Djava.endorsed.dirs=").append(getServer().getHomeDirectory().getFile());
        st.append("/lib/endorsed");
        st.append(" -Djonas.default.classloader=true");
        // These two system properties set the RMI-IIOP PortableRemoteObject delegate and the
        // initial JNDI context factory to the Carol classes.
        st.append(
            " -Djavax.rmi.CORBA.PortableRemoteObjectClass=org.objectweb.carol.rmi.multi.MultiPRODelegate");
        st.append(
            " -Djava.naming.factory.initial=org.objectweb.carol.jndi.spi.MultiOrbInitialContextFactory");
        return st.toString();
    }

    public String getDefaultNecessaryVmParameters() {
        return "";
    }

    public String getDefaultArguments() {
        return "";
    }

    public String getDefaultNecessaryArguments() {
        return "";
    }

    /**
     * The boolean from forceShutdown is discarded, so a stop command that failed or timed out does
     * not stop the IDE's stop sequence.
     */
    public void preStop() {
        forceShutdown();
    }

    /**
     * Bootstrap class and server class in one space-separated string, the same form
     * makeCommandLine uses for the admin call.
     */
    public String getDefaultClassName() {
        return "org.objectweb.jonas.server.Bootstrap org.objectweb.jonas.server.Server";
    }

    public String getCommand() {
        return "";
    }

    /**
     * Joins the server classpath entries with the platform path separator, keeping only the text
     * between the first '[' and the first ']'. "[/opt/jonas/conf]" becomes "/opt/jonas/conf", and
     * a path without brackets is kept whole. The result ends with a separator, e.g. "a.jar:conf:"
     * on Unix.
     */
    private String getClassPath() {
        String temp = null;
        int indexDebut = 0;
        int indexFin = 0;

        final Url[] classPathUrl = getServer().getClassPath();
        final StringBuffer classPath = new StringBuffer();

        for (int i=0; i<classPathUrl.length; i++) {
            temp = classPathUrl[i].getFile();

            indexDebut = temp.indexOf("[");
            if (indexDebut != -1) {
                temp = temp.substring(indexDebut + 1);
            }
            indexFin = temp.indexOf("]");
            if (indexFin != -1) {
                temp = temp.substring(0, indexFin);
            }
            classPath.append(temp).append(File.pathSeparatorChar);
        }

        return classPath.toString();
    }


    /**
     * Takes this launcher out of ServerRunner's running set before sending the stop command, then
     * starts the stopper thread and waits for it.
     */
    public boolean forceShutdown() {
        ServerRunner.removeRunningLauncher(this);
        final JonasStopper stopper = new JonasStopper(this);
        if (stopper != null) {
            // getWaitTime() returns 100, so the Wait is built with 100 * 1000.
            final Wait wait = new Wait(stopper.getWaitTime() * 1000);
            final Thread thread = new Thread(stopper, "Sending stop to server");
            thread.start();
            try {
                do {
                    // Checks every 250 ms; the loop ends once the stopper clears its sending flag
                    // or the Wait is done, whichever comes first.
                    Thread.sleep(250);
                }
                while (stopper.sendingStop() == true && !wait.done());
            }
            catch (final InterruptedException interrupted) {
                // If the calling thread is interrupted, it gives up and returns false without
                // interrupting the stopper thread.
                return false;
            }
            if (wait.done()) {
                // On timeout the stopper thread is interrupted, which breaks its sleep and leads
                // it to destroy the stop process.
                thread.interrupt();
            }
            // True only if the admin process exited with code 0 before this point.
            return stopper.stopSent();
        }
        else {
            return false;
        }
    }

    protected ServerLauncher.Stopper getStopper() {
        return null;
    }

    /**
     * Runs the admin stop command once on its own thread. It shares two volatile flags with
     * forceShutdown's polling loop: sendingStopFlag starts true and is cleared when run ends, and
     * stopSentFlag becomes true only when the process exits with code 0.
     */
    class JonasStopper
     implements ServerLauncher.Stopper {

        private final JonasLauncher m_Launcher;
        volatile boolean stopSentFlag;
        volatile boolean sendingStopFlag;

        JonasStopper(final JonasLauncher p_Launcher) {
            m_Launcher = p_Launcher;
            sendingStopFlag = true;
            stopSentFlag = false;
        }

        public boolean stopSent() {
            return stopSentFlag;
        }

        public boolean sendingStop() {
            return sendingStopFlag;
        }

        public int getWaitTime() {
            return 100;
        }

        public void run() {
            try {
                final String command = makeCommandLine(m_Launcher.getTracker().getBrowser(),
                                   m_Launcher.getServer());
                Process process = null;
                try {
                    process = CommandRunner.exec(command);
                    final BufferedReader outputReader = new BufferedReader(new
                        InputStreamReader(process.getInputStream()));
                    final BufferedReader errorReader = new BufferedReader(new
                        InputStreamReader(process.getErrorStream()));
                    // Poll until the stop process has exited
                    do {
                        try {
                            // exitValue throws IllegalThreadStateException while the process runs;
                            // any exit ends the loop, and a nonzero code leaves the flag false.
                            stopSentFlag = process.exitValue() == 0;
                            break;
                        }
                        catch (final IllegalThreadStateException stillRunning) {
                            // Output is drained so that a verbose stop command cannot block.
                            while (outputReader.ready()) outputReader.read();
                            while (errorReader.ready()) errorReader.read();
                            // 50 ms between exit checks; an interrupt from forceShutdown surfaces
                            // here as InterruptedException.
                            Thread.sleep(50);
                        }
                    }
                    while (true);
                    outputReader.close();
                    errorReader.close();
                }
                catch (final Exception exception) {
                    // Any failure leaves stopSentFlag false; a stop process cut off by an
                    // interrupt is destroyed.
                    if (process != null) process.destroy();
                }

            }

            finally {
                // Cleared on success, failure or exception, so forceShutdown's loop can always see
                // the stopper end.
                sendingStopFlag = false;
            }
        }

        /**
         * The JDK is the server's associated JDK, else the active JBProject's JDK, else
         * PathSetManager.getJDK(""). The command has the form "<jdk home>/bin/<java launcher>
         * -classpath <cp> <vm params> org.objectweb.jonas.server.Bootstrap
         * org.objectweb.jonas.adm.JonasAdmin -s" and is passed as one string to
         * CommandRunner.exec.
         */
        private String makeCommandLine(final Browser browser, final Server server) {
            JDKPathSet jdkPathSet = server.getAssociatedJdk();
            if (jdkPathSet == null) {
                final Project project = browser.getActiveProject();
                if (project instanceof JBProject) {
                    jdkPathSet = ((JBProject) project).getPaths().getJDKPathSet();
                }
                else {
                    jdkPathSet = PathSetManager.getJDK("");
                }
            }
            final StringBuffer buf = new StringBuffer();

            buf.append(jdkPathSet.getHomePath().getFile());
            buf.append(File.separatorChar).append("bin").append(File.separatorChar);
            buf.append(JavaProcess.getJavaLauncher());

            final StringBuffer classPath = new StringBuffer(" -classpath ");
            classPath.append(getClassPath());

            buf.append(classPath.toString());
            buf.append(" ").append(getVmParameters()).append(" ");
            buf.append("org.objectweb.jonas.server.Bootstrap org.objectweb.jonas.adm.JonasAdmin -s");
            return buf.toString();
            }
        }

    /**
     * These four methods let other code record, query, iterate and remove entries in the same list
     * that preStart fills and postStop deletes; getDeployedUrl iterates the list itself.
     */
    public void addDeployedUrl(Url p_Url){
       m_ArchiveDeployed.add(p_Url);
    }

    public boolean containsDeployedUrl(Url p_Url){
       return m_ArchiveDeployed.contains(p_Url);
    }

    public Iterator getDeployedUrl(){
       return m_ArchiveDeployed.iterator();
    }

    public void removeDeployedUrl(Url p_Url){
       m_ArchiveDeployed.remove(p_Url);
    }
}

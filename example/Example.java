// The example: plays JBuilder's part for the plug-in, on the JBuilder and application-server
// stand-ins in stubs/, and prints each result. See the README for the command.
import com.borland.jbuilder.jot.JotClassSource;
import com.borland.jbuilder.node.JBProject;
import com.borland.jbuilder.node.JarFileNode;
import com.borland.jbuilder.paths.PathSetManager;
import com.borland.jbuilder.runtime.RunJavaProcessTracker;
import com.borland.jbuilder.server.ServerLauncher;
import com.borland.jbuilder.server.ServerManager;
import com.borland.jbuilder.server.Service;
import com.borland.jbuilder.wizard.ejbclient.EjbTestClientState;
import com.borland.primetime.ide.Browser;
import com.borland.primetime.node.Node;
import com.borland.primetime.vfs.Url;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.objectweb.dol.server.JonasLauncher;
import org.objectweb.dol.server.JonasServer;
import org.objectweb.dol.service.JonasEjbService;
import org.objectweb.dol.service.JonasJspServletService;
import org.objectweb.dol.util.configuration.JonasSettings;

/**
 * Expects args[0] to be the JOnAS install folder and every further argument to be an archive file;
 * with no arguments at all, args[0] throws ArrayIndexOutOfBoundsException.
 */
public class Example {
  public static void main(String[] args) throws Exception {
    String home = new File(args[0]).getAbsolutePath();

    // initOpenTool puts the server into ServerManager under "JOnAS", so the lookup below finds it;
    // registerServices must run before getServices, or the list is empty.
    JonasServer.initOpenTool((byte) 0, (byte) 0);
    JonasServer server = (JonasServer) ServerManager.getServer("JOnAS");
    server.registerServices();
    List<Service> services = ServerManager.getServices(server);
    System.out.println("1. Registered " + server.getName() + " and " + services.size() + " services");

    // A null answer means the folder passed; a successful check also records the web container
    // ("Catalina" or "Jetty") under "WebCont", which the next line prints.
    String refusal = server.isValidSetupDirectory(home);
    System.out.println("2. Install folder " + home + ": "
        + (refusal == null ? "valid, web container " + JonasSettings.getValue("WebCont") : refusal));
    if (refusal != null) {
      System.exit(1);
    }
    // The class path entries are "zip" URLs whose file part is wrapped in brackets, e.g.
    // "[/opt/jonas/conf]"; the brackets are stripped again when the java command is built below.
    server.setHomeDirectory(new Url("file", home));
    server.setClassPath(new Url[] {new Url("zip", '[' + home + "/lib/common/ow_jonas_bootstrap.jar]"),
        new Url("zip", '[' + home + "/conf]")});
    System.out.println("   isSetup: " + server.isSetup() + " (the IDE's edition check answers no)");

    // Index 1 relies on the registration order that JonasServerTest checks: the EJB service first,
    // the JSP/servlet service second.
    JonasJspServletService jsp = (JonasJspServletService) services.get(1);
    System.out.println("3. JSP class path " + Arrays.toString(jsp.getJspClassPath()) + ", compiler "
        + jsp.getJspCompiler().getClass().getSimpleName());
    JotClassSource client = new JotClassSource("EjbTestClient");
    ((JonasEjbService) services.get(0)).createClientGetInitialContext(new EjbTestClientState(), client);
    System.out.print("   EJB test client:\n" + client);

    JBProject project = new JBProject(server);
    // One slot per archive argument, so an install folder alone gives an empty array and nothing
    // is copied on start.
    String[] archives = new String[args.length - 1];
    for (int i = 0; i < archives.length; i++) {
      // Only the file name goes into the deploy list, while the node keeps the full path; preStart
      // matches the chosen names against the project's JarFileNodes, and the constructed node is
      // kept by the project, not by this code.
      File archive = new File(args[i + 1]).getAbsoluteFile();
      archives[i] = archive.getName();
      new JarFileNode(project, new Node(project, null), new Url("file", archive.getPath()));
    }
    Map<String, Object> properties = new HashMap<>();
    // Set here: the default VM parameters name java.endorsed.dirs, which Java 9 and later refuse.
    properties.put(ServerLauncher.VM_PARAMETERS, "-Dinstall.root=" + home + " -Djonas.base=" + home);
    properties.put(ServerLauncher.ARCHIVES_TO_DEPLOY_ON_RUN, archives);
    JonasLauncher launcher = (JonasLauncher) server.newLauncher();
    launcher.configureLauncher(project, properties, new RunJavaProcessTracker(new Browser(project)),
        new Url("file", home));
    System.out.println("4. Launcher configured: deploy on run " + Arrays.toString(archives)
        + ", VM parameters " + launcher.getVmParameters());

    // preStart copies each chosen archive into the home's autoload folders, jars to
    // ejbjars/autoload and wars to webapps/autoload, and records each copy; the iterator below
    // lists those records.
    launcher.preStart();
    System.out.print("5. preStart copied:");
    for (Iterator copies = launcher.getDeployedUrl(); copies.hasNext(); ) {
      System.out.print(" " + copies.next());
    }
    System.out.println();
    printClientLibrary(server);
    // The command runs the JVM this program runs on, with the server's class path, the configured
    // VM parameters and the default class.
    List<String> command = new ArrayList<>(List.of(System.getProperty("java.home") + "/bin/java", "-cp"));
    List<String> classPath = new ArrayList<>();
    for (Url url : server.getClassPath()) {
      classPath.add(url.getFile().replaceAll("[\\[\\]]", ""));
    }
    command.add(String.join(File.pathSeparator, classPath));
    command.addAll(Arrays.asList(launcher.getVmParameters().split(" ")));
    // The default class name is split as well, because such a value can carry arguments after the
    // class, as JONAS_STOP_CLASSES does with " -s".
    command.addAll(Arrays.asList(launcher.getDefaultClassName().split(" ")));
    // Merging stderr into stdout lets one reader see the server's first line, whichever stream it
    // is written to.
    Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
    BufferedReader output = new BufferedReader(new InputStreamReader(process.getInputStream()));
    // readLine blocks until the server prints its first line, so preStop is not sent before the
    // server is up.
    System.out.println("   Started: " + output.readLine());
    launcher.preStop();
    // waitFor gives false if the process is still running after ten seconds, and that false is
    // printed as is.
    boolean stopped = process.waitFor(10, TimeUnit.SECONDS);
    System.out.println("   Stop sent: " + stopped + ", server said: " + output.readLine());
    // postStop deletes the recorded copies and clears the records; File.list on an autoload folder
    // that does not exist gives null, which prints as "null".
    launcher.postStop();
    System.out.println("   After postStop: ejbjars/autoload " + Arrays.toString(new File(home, "ejbjars/autoload").list())
        + ", webapps/autoload " + Arrays.toString(new File(home, "webapps/autoload").list())
        + ", recorded copies left " + launcher.getDeployedUrl().hasNext());
    // The second listing is shown so it can be compared with the first, taken before the copied
    // EJB jars were removed from the client library.
    printClientLibrary(server);
  }

  /**
   * Looks the library up in PathSetManager by the name the server gives, so it shows whatever the
   * last setup check, preStart or postStop left there.
   */
  private static void printClientLibrary(JonasServer server) {
    System.out.println("   Client library: "
        + Arrays.toString(PathSetManager.getLibrary(server.getClientLibraryName()).getClassPath()));
  }
}

/*
 * Tests JonasLauncher against a JOnAS home built in a temporary folder from empty jars and two
 * autoload folders, with a project that holds three archive nodes: ejb.jar, web.war and other.jar.
 * The launcher helper configures a fresh launcher with the chosen VM parameters and archive names.
 * The tests check the defaults, the copies preStart makes and the EJB jars it appends to the
 * client library, the cleanup postStop does, and forceShutdown against a real server process.
 */
package org.objectweb.dol.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.borland.jbuilder.node.JBProject;
import com.borland.jbuilder.node.JarFileNode;
import com.borland.jbuilder.paths.PathSetManager;
import com.borland.jbuilder.runtime.RunJavaProcessTracker;
import com.borland.jbuilder.server.ServerLauncher;
import com.borland.primetime.ide.Browser;
import com.borland.primetime.node.Node;
import com.borland.primetime.vfs.Url;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.objectweb.dol.util.configuration.JonasProperties;

public class JonasLauncherTest {
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  private final JonasServer server = new JonasServer("JOnAS");
  private final JBProject project = new JBProject(server);
  private File home;

  @Before
  public void setUp() throws Exception {
    // Services are registered first because preStart reads the archive nodes through the deploy
    // service.
    server.registerServices();
    home = JonasServerTest.folderWith(tmp.newFolder("jonas"), "lib/client.jar",
        "lib/common/ow_jonas_bootstrap.jar", "lib/catalina/bin/bootstrap.jar");
    new File(home, "ejbjars/autoload").mkdirs();
    new File(home, "webapps/autoload").mkdirs();
    server.setHomeDirectory(new Url("file", home.getPath()));
    // Called only for its effects: the Catalina bootstrap jar makes it record "Catalina", and it
    // builds a four-entry client library whose entry 3 is lib/client.jar; the result is not
    // checked.
    server.isValidSetupDirectory(home.getPath());
    for (String name : new String[] {"ejb.jar", "web.war", "other.jar"}) {
      // Each archive is an empty file under the temporary root's out folder, outside the home, so
      // a copy found in an autoload folder can only come from preStart.
      File archive = new File(JonasServerTest.folderWith(tmp.getRoot(), "out/" + name), "out/" + name);
      new JarFileNode(project, new Node(project, null), new Url("file", archive.getPath()));
    }
  }

  /**
   * Passing null as the VM parameters, as two tests do, leaves the behaviour to configureLauncher;
   * the archive names are matched by file name only.
   */
  private JonasLauncher launcher(String vmParameters, String... archives) throws Exception {
    Map properties = new HashMap();
    properties.put(ServerLauncher.VM_PARAMETERS, vmParameters);
    properties.put(ServerLauncher.ARCHIVES_TO_DEPLOY_ON_RUN, archives);
    JonasLauncher launcher = (JonasLauncher) server.newLauncher();
    launcher.configureLauncher(project, properties, new RunJavaProcessTracker(new Browser(project)),
        new Url("file", home.getPath()));
    return launcher;
  }

  private Url[] clientLibrary() {
    return PathSetManager.getLibrary(server.getClientLibraryName()).getClassPath();
  }

  @Test
  public void launcherDefaultsAndConfiguredVmParameters() throws Exception {
    JonasLauncher launcher = (JonasLauncher) server.newLauncher();
    // Before configureLauncher runs, a new launcher reports its defaults as its VM parameters.
    assertEquals(launcher.getDefaultVmParameters(), launcher.getVmParameters());
    String h = home.getPath();
    assertTrue(launcher.getDefaultVmParameters().startsWith("-Dinstall.root=" + h + " -Djonas.base=" + h
        + " -Djava.security.policy=" + h + "/conf/java.policy -Djava.endorsed.dirs=" + h + "/lib/endorsed"));
    assertEquals(JonasProperties.JONAS_CLASS_START, launcher.getDefaultClassName());
    // Both values must be empty for the concatenation to be "": a null on either side would appear
    // as the text "null".
    assertEquals("", launcher.getDefaultArguments() + launcher.getCommand());
    assertEquals("-Dx=1", launcher("-Dx=1").getVmParameters());
  }

  @Test
  public void preStartCopiesTheChosenArchivesAndAppendsEjbJarsToTheClientLibrary() throws Exception {
    JonasLauncher launcher = launcher(null, "ejb.jar", "web.war");
    assertTrue(launcher.preStart());
    File ejbCopy = new File(home, "ejbjars/autoload/ejb.jar");
    File webCopy = new File(home, "webapps/autoload/web.war");
    assertTrue(ejbCopy.exists() && webCopy.exists());
    assertFalse(new File(home, "ejbjars/autoload/other.jar").exists());
    // Four entries come from the setup check and one from the single EJB jar, so the copy is last,
    // at index 4; the war copy adds nothing to the client library.
    assertEquals(5, clientLibrary().length);
    assertEquals(ejbCopy.getPath(), clientLibrary()[4].getFile());
    assertTrue(launcher.containsDeployedUrl(new Url("file", webCopy.getPath())));
  }

  @Test
  public void postStopDeletesTheRecordedCopiesAndRebuildsTheClientLibrary() throws Exception {
    JonasLauncher launcher = launcher(null, "ejb.jar");
    launcher.preStart();
    JonasServerTest.folderWith(home, "apps/autoload/added.ear", "apps/autoload/removed.ear");
    File added = new File(home, "apps/autoload/added.ear");
    File removed = new File(home, "apps/autoload/removed.ear");
    launcher.addDeployedUrl(new Url("file", added.getPath()));
    launcher.addDeployedUrl(new Url("file", removed.getPath()));
    // removed.ear is no longer recorded, so postStop must leave it in place while it deletes
    // added.ear and the ejb.jar copy.
    launcher.removeDeployedUrl(new Url("file", removed.getPath()));
    launcher.postStop();
    assertFalse(new File(home, "ejbjars/autoload/ejb.jar").exists() || added.exists());
    assertTrue(removed.exists());
    // Back to the four entries the setup check made.
    assertEquals(4, clientLibrary().length);
    assertFalse(launcher.getDeployedUrl().hasNext());
  }

  @Test
  public void forceShutdownStopsARunningServerAndSaysWhenNoneRuns() throws Exception {
    // The port is free when the socket is closed and is then handed to both the launcher and the
    // server process.
    int port;
    try (ServerSocket socket = new ServerSocket(0)) {
      port = socket.getLocalPort();
    }
    // Needs a real bootstrap jar under target/jonas, relative to the working directory, unlike the
    // empty jars of the setup.
    String jar = new File("target/jonas/lib/common/ow_jonas_bootstrap.jar").getAbsolutePath();
    server.setClassPath(new Url[] {new Url("zip", '[' + jar + ']')});
    JonasLauncher launcher = launcher("-Djonas.port=" + port);
    // With nothing listening on the port, forceShutdown gives false.
    assertFalse(launcher.forceShutdown());

    List<String> command = new ArrayList<>(Arrays.asList(System.getProperty("java.home") + "/bin/java",
        "-cp", jar, "-Djonas.port=" + port));
    command.addAll(Arrays.asList(launcher.getDefaultClassName().split(" ")));
    Process process = new ProcessBuilder(command).start();
    // Waiting for the first line makes sure the server is up before the shutdown is sent.
    new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
    assertTrue(launcher.forceShutdown());
    assertTrue(process.waitFor(10, TimeUnit.SECONDS));
  }
}

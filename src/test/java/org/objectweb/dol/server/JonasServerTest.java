/*
 * Tests JonasServer on its own: that it registers with ServerManager and binds its seven services
 * in a fixed order, its defaults, the install-folder check, the client library class path and
 * isSetup. folderWith builds fake install folders from empty files, and JonasLauncherTest uses it
 * as well. JonasSettings and the enterprise flag of ServerPropertyGroup are static, shared state,
 * so the tests set the values they depend on and put the flag back in a finally block.
 */
package org.objectweb.dol.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.borland.jbuilder.paths.PathSetManager;
import com.borland.jbuilder.server.Server;
import com.borland.jbuilder.server.ServerManager;
import com.borland.jbuilder.server.ServerPropertyGroup;
import com.borland.jbuilder.server.Service;
import com.borland.primetime.vfs.Url;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.objectweb.dol.service.JonasConnectorService;
import org.objectweb.dol.service.JonasDeployService;
import org.objectweb.dol.service.JonasEjbService;
import org.objectweb.dol.service.JonasJspServletService;
import org.objectweb.dol.service.JonasMessageService;
import org.objectweb.dol.service.JonasNamingService;
import org.objectweb.dol.service.JonasSessionService;
import org.objectweb.dol.util.configuration.JonasSettings;

public class JonasServerTest {
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * Creates each path as an empty file, along with its parent folders, and returns the folder so
   * that calls can be nested; a file that already exists is left as it is.
   */
  static File folderWith(File folder, String... paths) throws IOException {
    for (String path : paths) {
      File file = new File(folder, path);
      file.getParentFile().mkdirs();
      file.createNewFile();
    }
    return folder;
  }

  /**
   * Entry 3 of the client library is lib/client.jar in each case tested here.
   */
  private String clientLibraryEntry(Server server, int index) {
    return PathSetManager.getLibrary(server.getClientLibraryName()).getClassPath()[index].getFile();
  }

  @Test
  public void registersOneServerAndItsSevenServicesBoundToIt() {
    JonasServer.initOpenTool((byte) 0, (byte) 0);
    Server server = ServerManager.getServer("JOnAS");
    ((JonasServer) server).registerServices();
    List<Service> services = ServerManager.getServices(server);
    Class<?>[] expected = {JonasEjbService.class, JonasJspServletService.class, JonasNamingService.class,
        JonasMessageService.class, JonasDeployService.class, JonasSessionService.class,
        JonasConnectorService.class};
    // Checks both the count and the order, and that every service is bound to the same server
    // object.
    assertEquals(expected.length, services.size());
    for (int i = 0; i < expected.length; i++) {
      assertSame(expected[i], services.get(i).getClass());
      assertSame(server, services.get(i).getServer());
    }
  }

  @Test
  public void defaultsNameTheServerItsHomeClassPathAndPackages() {
    JonasServer server = new JonasServer("JOnAS");
    assertEquals("JOnAS", server.getDefaultName());
    assertEquals("4.x.x", server.getDefaultVersion());
    // The defaults are fixed Windows-style paths, and each class path entry is bracketed as a
    // "zip" URL file.
    assertEquals("c:/jonas/", server.getDefaultHomeDirectory().getFile());
    assertEquals("[c:/jonas/lib/common/ow_jonas_bootstrap.jar]", server.getDefaultClassPath()[0].getFile());
    assertEquals("[c:/jonas/conf]", server.getDefaultClassPath()[1].getFile());
    assertEquals("org.objectweb.jonas.server.*", server.getPackages()[0]);
  }

  @Test
  public void setupFolderCheckNamesWhatIsMissingAndRecordsTheWebContainer() throws IOException {
    JonasServer server = new JonasServer("JOnAS");
    String[] base = {"lib/client.jar", "lib/common/ow_jonas_bootstrap.jar"};
    // With both web containers present the check picks Catalina.
    File both = folderWith(folderWith(tmp.newFolder("both"), base),
        "lib/catalina/bin/bootstrap.jar", "lib/jetty/ext/jasper-compiler.jar");
    assertNull(server.isValidSetupDirectory(both.getPath()));
    assertEquals("Catalina", JonasSettings.getValue("WebCont"));
    assertEquals('[' + both.getPath() + "/lib/client.jar]", clientLibraryEntry(server, 3));

    File jetty = folderWith(folderWith(tmp.newFolder("jetty"), base), "lib/jetty/ext/jasper-compiler.jar");
    assertNull(server.isValidSetupDirectory(jetty.getPath()));
    assertEquals("Jetty", JonasSettings.getValue("WebCont"));

    assertEquals("Jetty or Tomcat not found",
        server.isValidSetupDirectory(folderWith(tmp.newFolder("neither"), base).getPath()));

    // The failure message gives the absolute path of the missing lib/client.jar; the asserts after
    // it show that a failed check leaves both the recorded web container and the client library
    // from the previous successful check, here Jetty's.
    File noClient = folderWith(tmp.newFolder("noclient"), "lib/common/ow_jonas_bootstrap.jar",
        "lib/catalina/bin/bootstrap.jar");
    assertEquals(new File(noClient, "lib/client.jar").getAbsolutePath() + " is required",
        server.isValidSetupDirectory(noClient.getPath()));
    assertEquals("Jetty", JonasSettings.getValue("WebCont"));
    assertEquals('[' + jetty.getPath() + "/lib/client.jar]", clientLibraryEntry(server, 3));
  }

  @Test
  public void clientLibraryClassPathFollowsTheWebContainerAndFallsBackToHome() {
    JonasServer server = new JonasServer("JOnAS");
    server.setHomeDirectory(new Url("file", "/opt/jonas"));
    JonasSettings.setValue("WebCont", "Jetty");
    // A null argument falls back to the configured home; with "Jetty", entry 0 is Jetty's jasper
    // compiler and entry 2 is the bootstrap jar.
    Url[] urls = server.getClientLibraryClassPath(null);
    assertEquals("[/opt/jonas/lib/jetty/ext/jasper-compiler.jar]", urls[0].getFile());
    assertEquals("[/opt/jonas/lib/common/ow_jonas_bootstrap.jar]", urls[2].getFile());
    // With no web container recorded, the Catalina layout is used, as entry 1 shows for the
    // explicit home "/srv/j".
    JonasSettings.setValue("WebCont", null);
    assertEquals("[/srv/j/lib/catalina/common/lib/jasper-runtime.jar]",
        server.getClientLibraryClassPath("/srv/j")[1].getFile());
  }

  @Test
  public void isSetupNeedsTheEditionAnExistingHomeAndTheClientLibrary() throws IOException {
    JonasServer server = new JonasServer("JOnAS");
    File home = tmp.newFolder("home");
    server.setHomeDirectory(new Url("file", home.getPath()));
    JonasSettings.setValue("SETUP", null);
    // With the enterprise flag off, isSetup gives false and does not record SETUP, yet it still
    // builds the client library from the home.
    assertFalse(server.isSetup());
    assertEquals('[' + home.getPath() + "/lib/client.jar]", clientLibraryEntry(server, 3));
    assertNull(JonasSettings.getValue("SETUP"));

    ServerPropertyGroup.setEnterpriseFunctionalityAvailable(true);
    try {
      // A home folder that does not exist fails even when the enterprise flag is on.
      server.setHomeDirectory(new Url("file", home.getPath() + "/missing"));
      assertFalse(server.isSetup());
      server.setHomeDirectory(new Url("file", home.getPath()));
      assertTrue(server.isSetup());
      assertEquals("true", JonasSettings.getValue("SETUP"));
      assertEquals(home.getPath(), JonasSettings.getValue("HOMEDIR"));
      // A home directory of null gives false rather than an exception.
      assertFalse(new JonasServer("JOnAS") {
        public Url getHomeDirectory() {
          return null; // as the IDE answers before a home is configured
        }
      }.isSetup());
    } finally {
      ServerPropertyGroup.setEnterpriseFunctionalityAvailable(false);
    }
  }
}

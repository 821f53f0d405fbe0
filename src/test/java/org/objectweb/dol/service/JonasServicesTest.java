/*
 * Tests the EJB and JSP/servlet services that JonasServer registers. The registered helper
 * registers the services again on each call and returns the first one of the asked type. The tests
 * check the EJB features and the source of the getInitialContext method written into a test
 * client, the JSP class path and versions for each web container, and the servlet API library,
 * which stays empty until the enterprise flag is on.
 */
package org.objectweb.dol.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.borland.jbuilder.jot.JotClassSource;
import com.borland.jbuilder.paths.PathSetManager;
import com.borland.jbuilder.server.EjbService;
import com.borland.jbuilder.server.ProjectServerModel;
import com.borland.jbuilder.server.ServerManager;
import com.borland.jbuilder.server.ServerPropertyGroup;
import com.borland.jbuilder.server.Service;
import com.borland.jbuilder.server.ui.JspServletServiceRunConfigurationPage;
import com.borland.jbuilder.web.tomcat.JasperJspCompiler;
import com.borland.jbuilder.wizard.ejbclient.EjbTestClientState;
import com.borland.primetime.vfs.Url;

import java.util.HashMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.objectweb.dol.server.JonasServer;
import org.objectweb.dol.util.configuration.JonasProperties;
import org.objectweb.dol.util.configuration.JonasSettings;

public class JonasServicesTest {
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  private final JonasServer server = new JonasServer("JOnAS");

  /**
   * Fails with an AssertionError, not null, when no registered service has the type.
   */
  private <T> T registered(Class<T> type) {
    server.registerServices();
    for (Service service : ServerManager.getServices(server)) {
      if (type.isInstance(service)) {
        return type.cast(service);
      }
    }
    throw new AssertionError(type + " is not registered");
  }

  @Test
  public void ejbServiceFeaturesAndTheTestClientsGetInitialContext() {
    JonasEjbService ejb = registered(JonasEjbService.class);
    // Eight features, PRIMITIVE_PRIMARY_KEYS last at index 7.
    assertEquals(8, ejb.getFeatures().length);
    assertSame(EjbService.Feature.PRIMITIVE_PRIMARY_KEYS, ejb.getFeatures()[7]);
    assertTrue(ejb.supportsFeature(EjbService.Feature.JSP_2_0));

    JotClassSource source = new JotClassSource("Client");
    // The method returns the name of the method it adds, and the asserts below read the added
    // method back from the class source.
    assertEquals("getInitialContext", ejb.createClientGetInitialContext(new EjbTestClientState(), source));
    String code = source.toString();
    assertTrue(code, code.contains("\n  private Context getInitialContext() throws Exception {\n"
        + "    Properties properties = null;\n    try {\n      properties = new Properties();\n"));
    assertTrue(code, code.contains("\n\n      return new InitialContext(properties);\n"
        + "    } catch (Exception e) {\n"
        + "      System.out.println(\"Error while creating initial context\");\n      throw e;\n    }\n  }\n"));
  }

  @Test
  public void jspServletServiceVersionsCompilerAndClassPathByWebContainer() {
    server.setHomeDirectory(new Url("file", "/opt/jonas"));
    JonasSettings.setValue("WebCont", "Jetty");
    assertEquals("[/opt/jonas/lib/jetty/ext/jasper-compiler.jar]",
        registered(JonasJspServletService.class).getJspClassPath()[0].getFile());
    JonasSettings.setValue("WebCont", "Catalina");
    // Built directly rather than through registered, after the container has been switched to
    // "Catalina"; in that layout entry 3 is commons-el.jar.
    JonasJspServletService jsp = new JonasJspServletService(server);
    assertEquals("[/opt/jonas/lib/catalina/common/lib/commons-el.jar]", jsp.getJspClassPath()[3].getFile());
    assertEquals(5, jsp.getFeatures().length);
    assertEquals("2.4", jsp.getServletVersion().toString());
    assertEquals("2.0", jsp.getJspVersion().toString());
    assertTrue(jsp.getRunConfigPropertyPage(new ProjectServerModel(), new HashMap())
        instanceof JspServletServiceRunConfigurationPage);
    assertTrue(jsp.getJspCompiler() instanceof JasperJspCompiler);
    assertEquals(JonasProperties.JSP_CLASS, jsp.getJspImplementationClass());
  }

  @Test
  public void servletApiLibraryIsBuiltFromTheHomeOnceSetUp() throws Exception {
    String home = tmp.getRoot().getPath();
    server.setHomeDirectory(new Url("file", home));
    // No web container is recorded, so the Catalina layout applies, which puts jasper-runtime.jar
    // at index 1.
    JonasSettings.setValue("WebCont", null);
    JonasJspServletService jsp = registered(JonasJspServletService.class);
    // Empty until the enterprise flag is on.
    assertEquals(0, jsp.getServletApiPathSet().getClassPath().length);
    ServerPropertyGroup.setEnterpriseFunctionalityAvailable(true);
    try {
      assertEquals('[' + home + "/lib/catalina/common/lib/jasper-runtime.jar]",
          jsp.getServletApiPathSet().getClassPath()[1].getFile());
      // The library name is the default name, the default version and "Servlet".
      assertTrue(PathSetManager.libraryExists("JOnAS 4.x.x Servlet"));
    } finally {
      ServerPropertyGroup.setEnterpriseFunctionalityAvailable(false);
    }
  }
}

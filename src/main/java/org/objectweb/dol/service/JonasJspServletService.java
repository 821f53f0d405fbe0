/*
 * Supplies the IDE with a JSP and servlet service that reports a feature list, servlet 2.4 and JSP
 * 2.0 versions, a Jasper-based JSP compiler, and class paths for the servlet API and JSP
 * compilation. The constructor chooses between the Jetty and Catalina jar lists by reading
 * "WebCont" from JonasSettings. That setting must therefore be stored before the service is built,
 * and later changes do not affect an existing instance. Both install models resolve their relative
 * jar entries against the server home directory each time a path or library is requested.
 */
package org.objectweb.dol.service;

import com.borland.jbuilder.build.JspCompiler;
import com.borland.jbuilder.enterprise.ejb.DeploymentDescriptor;
import com.borland.jbuilder.paths.GenericInstallModel;
import com.borland.jbuilder.paths.PathSet;
import com.borland.jbuilder.paths.PathSetManager;
import com.borland.jbuilder.server.JspServletService;
import com.borland.jbuilder.server.ProjectServerModel;
import com.borland.jbuilder.server.Server;
import com.borland.jbuilder.server.ui.JspServletServiceRunConfigurationPage;
import com.borland.jbuilder.web.tomcat.JasperJspCompiler;
import com.borland.primetime.properties.PropertyPage;
import com.borland.primetime.util.Version;
import com.borland.primetime.vfs.Url;

import java.util.Map;

import org.objectweb.dol.server.JonasServer;
import org.objectweb.dol.util.configuration.JonasProperties;
import org.objectweb.dol.util.configuration.JonasSettings;

public class JonasJspServletService extends JspServletService {
  /**
   * This static array is returned directly by getFeatures, so all instances share it.
   */
  private static Feature[] serviceJspFeature = new Feature[]{
    Feature.JSP_1_2,
    Feature.JSP_1_3,
    Feature.JSP_2_0,
    Feature.SERVLET_2_3,
    Feature.SERVLET_2_4,
  };

  private static DeploymentDescriptor[] descriptor = null;
  private Server m_Server = null;

  /**
   * These paths are relative to the server home directory; getJspClassPath resolves them through
   * jspcInstallModel.
   */
  private static final String[] JettyJspPath = {
    "lib/jetty/ext/jasper-compiler.jar",
    "lib/jetty/ext/jasper-runtime.jar",
    "lib/jetty/ext/ant.jar",
    "lib/jetty/ext/commons-el.jar"
  };

  /**
   * This list has the same entries as JettyJspPath, but it feeds servletInstallModel, which builds
   * the servlet API library.
   */
  private static final String[] JettyServletPath = {
    "lib/jetty/ext/jasper-compiler.jar",
    "lib/jetty/ext/jasper-runtime.jar",
    "lib/jetty/ext/ant.jar",
    "lib/jetty/ext/commons-el.jar"
  };

  private static final String[] CatalinaJspPath = {
    "lib/catalina/common/lib/jasper-compiler.jar",
    "lib/catalina/common/lib/jasper-runtime.jar",
    "lib/catalina/common/lib/ant.jar",
    "lib/catalina/common/lib/commons-el.jar"
  };

  private static final String[] CatalinaServletPath = {
    "lib/catalina/common/lib/jasper-compiler.jar",
    "lib/catalina/common/lib/jasper-runtime.jar",
    "lib/catalina/common/lib/ant.jar",
    "lib/catalina/common/lib/commons-el.jar"
  };

  /**
   * jspcInstallModel is created in the constructor, while servletInstallModel is created here. The
   * constructor assigns class entries to both.
   */
  protected GenericInstallModel jspcInstallModel;
  protected GenericInstallModel servletInstallModel = new GenericInstallModel();

  protected com.borland.jbuilder.server.Feature[] getFeatures() {
    return serviceJspFeature;
  }

  public JonasJspServletService(JonasServer p_Server) {
    super(p_Server);

    jspcInstallModel = new GenericInstallModel();

    // Any value other than exactly "Jetty" selects Catalina, including a missing setting; calling
    // equals on the literal avoids a null dereference when the key was never set.
    if ("Jetty".equals(JonasSettings.getValue("WebCont"))) {
        servletInstallModel.setClassEntries(JettyServletPath);
        jspcInstallModel.setClassEntries(JettyJspPath);
    } else {
        servletInstallModel.setClassEntries(CatalinaServletPath);
        jspcInstallModel.setClassEntries(CatalinaJspPath);
    }
  }

  public Version getServletVersion() {
    return Feature.SERVLET_2_4.getVersion();
  }

  public PropertyPage getRunConfigPropertyPage(ProjectServerModel projectServerModel,
                                               Map propertyContext) {
    return new JspServletServiceRunConfigurationPage(projectServerModel, propertyContext, this);
  }

  /**
   * This name is the key getServletApiPathSet uses to look up the library, so changing it makes
   * the service use a different library.
   */
  protected String getServletApiPathSetName() {
    return getServer().getShortNameWithVersion() + " Servlet";
  }

  /**
   * Fills pathSet from the servlet jar entries resolved against the home directory, then saves it
   * so the library persists.
   */
  protected void buildServletApiPathSet(PathSet pathSet) {
    servletInstallModel.attemptPathSet(pathSet, getServer().getHomeDirectory());
    pathSet.save();
  }

  /**
   * While the server is set up, the library is rebuilt and saved on every call. Otherwise the
   * library is returned exactly as the manager holds it.
   */
  public PathSet getServletApiPathSet() {
    PathSet pathSet = PathSetManager.getLibrary(getServletApiPathSetName());
    if (getServer().isSetup()) {
      buildServletApiPathSet(pathSet);
    }
    return pathSet;
  }

  public Version getJspVersion() {
    return Feature.JSP_2_0.getVersion();
  }

  /**
   * The entries are resolved again on each call, so the path follows the server's current home
   * directory.
   */
  public Url[] getJspClassPath() {
    return jspcInstallModel.createPath(jspcInstallModel.getClassEntries(), getServer().getHomeDirectory());
  }

  public JspCompiler getJspCompiler() {
    return new JasperJspCompiler(this);
  }

  /**
   * Names Jasper's runtime base class for compiled pages, which matches the JasperJspCompiler
   * returned above.
   */
  public String getJspImplementationClass() {
    return JonasProperties.JSP_CLASS;
  }
}

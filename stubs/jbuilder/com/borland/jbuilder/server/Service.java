// Stand-in for JBuilder's Service (JBuilder, the host IDE, is not rebuilt): a service of a server
// and the features it declares.
package com.borland.jbuilder.server;

import com.borland.primetime.util.Version;

/**
 * Each nested Feature constant pairs a display name with a Version made from its string, and
 * getFeatures declares no features unless a subclass overrides it.
 */
public abstract class Service {
  public static class Feature extends com.borland.jbuilder.server.Feature {
    public static final Feature EJB_1_1 = new Feature("EJB 1.1", "1.1");
    public static final Feature EJB_2_0 = new Feature("EJB 2.0", "2.0");
    public static final Feature EJB_2_1 = new Feature("EJB 2.1", "2.1");
    public static final Feature MESSAGE_DRIVEN_BEANS = new Feature("Message-driven beans", "2.0");
    public static final Feature CMP_1x_RELATIONS = new Feature("CMP 1.x relations", "1.1");
    public static final Feature COLLECTION_MULTI_OBJECT_FINDERS = new Feature("Collection finders", "1.1");
    public static final Feature MINIMAL_JARS = new Feature("Minimal jars", "1.1");
    public static final Feature PRIMITIVE_PRIMARY_KEYS = new Feature("Primitive primary keys", "2.0");
    public static final Feature JSP_1_2 = new Feature("JSP 1.2", "1.2");
    public static final Feature JSP_1_3 = new Feature("JSP 1.3", "1.3");
    public static final Feature JSP_2_0 = new Feature("JSP 2.0", "2.0");
    public static final Feature SERVLET_2_3 = new Feature("Servlet 2.3", "2.3");
    public static final Feature SERVLET_2_4 = new Feature("Servlet 2.4", "2.4");

    private Feature(String name, String version) {
      super(name, new Version(version));
    }
  }

  private final Server server;

  protected Service(Server server) {
    this.server = server;
  }

  public Server getServer() {
    return server;
  }

  protected com.borland.jbuilder.server.Feature[] getFeatures() {
    return new com.borland.jbuilder.server.Feature[0];
  }
}

/*
 * Gathers the plugin's constants in one interface. The GlobalProperty fields are persisted IDE
 * settings under the "jonas" category that hold GenIC choices, each with its default as the third
 * argument. The String fields are fixed text that other code splices into command lines: GenIC
 * flags, protocol names, and the class names for starting, stopping and administering the server.
 */
package org.objectweb.dol.util.configuration;

import com.borland.primetime.properties.GlobalProperty;

public interface JonasProperties {
  /**
   * Defaults are text: the on/off options use "false", and the others default to an empty string.
   */
  GlobalProperty GENIC_VERBOSE= new GlobalProperty("jonas", "genic.verbose", "false");
  GlobalProperty GENIC_KEEPGEN = new GlobalProperty("jonas", "genic.keepgenerated", "false");
  GlobalProperty GENIC_VMPARAMS = new GlobalProperty("jonas", "genic.vmparams", "");
  GlobalProperty GENIC_MAPPERNAMES = new GlobalProperty("jonas", "genic.mappernames", "");
  GlobalProperty GENIC_MAPPERNAMES_LIB = new GlobalProperty("jonas", "genic.mappernames.lib", "");
  GlobalProperty GENIC_PROTOCOL_IIOP = new GlobalProperty("jonas", "genic.protocol.iiop", "");
  GlobalProperty GENIC_PROTOCOL_JRMP = new GlobalProperty("jonas", "genic.protocol.jrmp", "");
  GlobalProperty GENIC_PROTOCOL_JEREMIE = new GlobalProperty("jonas", "genic.protocol.jeremie", "");

  String GENIC_KEEPGEN_OPTION = "-keepgenerated";
  String GENIC_VERBOSE_OPTION = "-verbose";
  String GENIC_NOADDINJAR_OPTION = "-noaddinjar";
  String GENIC_MAPPERNAMES_OPTION = "-mappernames";
  String GENIC_PROTOCOL_OPTION = "-protocols";
  String GENIC_IIOP_OPTION = "iiop";
  String GENIC_JRMP_OPTION = "jrmp";
  String GENIC_JEREMIE_OPTION = "jeremie";
  /**
   * Each of these launch strings is the Bootstrap class followed by a target class, and for
   * stopping an extra flag, separated by spaces.
   */
  String GENIC_CLASSES = "org.objectweb.jonas.server.Bootstrap org.objectweb.jonas_ejb.genic.GenIC";
  /**
   * This value matches the category string used by the GlobalProperty fields above.
   */
  String PROPERTY_CATEGORY = "jonas";
  String COMMERCIAL_NAME = "DOL";
  String DOL_VERSION = "0.3";
  String AUTHORS = "Jane Doe <jdoe@mail.example>";
  String SERVER_NAME = "JOnAS";
  String SERVER_VERSION = "4.x.x";
  String JONAS_DEFAULT_HOMEDIR = "c:/jonas/";
  String JONAS_CLASS_START = "org.objectweb.jonas.server.Bootstrap org.objectweb.jonas.server.Server";
  String JONAS_STOP_CLASSES = "org.objectweb.jonas.server.Bootstrap org.objectweb.jonas.adm.JonasAdmin -s";
  String JONAS_CLASS_ADMIN = "org.objectweb.jonas.server.Bootstrap org.objectweb.jonas.adm.JonasAdmin";
  /**
   * The admin options end with a space so an argument can be appended directly after them.
   */
  String ADMIN_REMOVE_OPTION = "-r ";
  String ADMIN_ADD_OPTION = "-a ";
  String ADMIN_LIST_OPTION = "-l ";
  String ADMIN_GC = "-gc ";
  String JSP_CLASS = "org.apache.jasper.runtime.HttpJspBase";
  String GENIC_FILE = "GenICTmpJarU";
}

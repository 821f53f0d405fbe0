/*
 * Holds string settings in one static map shared across the JVM. setValue replaces any earlier
 * value for a key, and getValue returns null for a key that was never set.
 */
package org.objectweb.dol.util.configuration;

import java.util.HashMap;

public class JonasSettings {
  private static HashMap s_JonasConfig = new HashMap();

  private JonasSettings() {
  }

  public static void setValue(String p_ParamName, String p_ParamValue) {
    s_JonasConfig.put(p_ParamName, p_ParamValue);
  }

  public static String getValue(String p_ParamName) {
    String value = (String) s_JonasConfig.get(p_ParamName);
    return value;
  }
}

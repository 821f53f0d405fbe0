/*
 * Checks that JonasSettings gives null for a key never set and returns a value once it is set. It
 * then reads every public GlobalProperty field of JonasProperties by reflection and requires that
 * each sits in PROPERTY_CATEGORY, with a default of "" except for GENIC_VERBOSE and GENIC_KEEPGEN,
 * whose default is "false". Last, the stop command must be the admin class followed by " -s".
 */
package org.objectweb.dol.util.configuration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.borland.primetime.properties.GlobalProperty;

import java.lang.reflect.Field;

import org.junit.Test;

public class JonasSettingsTest {
  @Test
  public void settingsKeepValuesAndEveryGlobalPropertyIsUnderTheJonasCategory() throws Exception {
    assertNull(JonasSettings.getValue("never set"));
    JonasSettings.setValue("HOMEDIR", "/opt/jonas");
    assertEquals("/opt/jonas", JonasSettings.getValue("HOMEDIR"));

    // getFields returns only public fields, so a GlobalProperty that is not public is not checked.
    for (Field field : JonasProperties.class.getFields()) {
      if (field.getType() == GlobalProperty.class) {
        GlobalProperty property = (GlobalProperty) field.get(null);
        assertEquals(field.getName(), JonasProperties.PROPERTY_CATEGORY, property.getCategory());
        assertEquals(field.getName().equals("GENIC_VERBOSE") || field.getName().equals("GENIC_KEEPGEN")
            ? "false" : "", property.getValue());
      }
    }
    assertEquals(JonasProperties.JONAS_CLASS_ADMIN + " -s", JonasProperties.JONAS_STOP_CLASSES);
  }
}

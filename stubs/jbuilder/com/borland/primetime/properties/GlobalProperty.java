// Stand-in for JBuilder's GlobalProperty (JBuilder, the host IDE, is not rebuilt): a setting of the
// IDE under a category, with its default value.
package com.borland.primetime.properties;

public class GlobalProperty {
  private final String category;
  private final String value;

  public GlobalProperty(String category, String name, String defaultValue) {
    this.category = category;
    this.value = defaultValue;
  }

  public String getCategory() {
    return category;
  }

  public String getValue() {
    return value;
  }
}

// Stand-in for JBuilder's PropertyPage (JBuilder, the host IDE, is not rebuilt).
package com.borland.primetime.properties;

public abstract class PropertyPage {
}

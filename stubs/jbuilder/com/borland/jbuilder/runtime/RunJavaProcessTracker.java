// Stand-in for JBuilder's RunJavaProcessTracker (JBuilder, the host IDE, is not rebuilt).
package com.borland.jbuilder.runtime;

import com.borland.primetime.ide.Browser;

public class RunJavaProcessTracker {
  private final Browser browser;

  public RunJavaProcessTracker(Browser browser) {
    this.browser = browser;
  }

  public Browser getBrowser() {
    return browser;
  }
}

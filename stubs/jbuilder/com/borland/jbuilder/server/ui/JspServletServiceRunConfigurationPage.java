// Stand-in for JBuilder's JspServletServiceRunConfigurationPage (JBuilder, the host IDE, is not
// rebuilt): the run configuration page of a JSP/servlet service.
package com.borland.jbuilder.server.ui;

import com.borland.jbuilder.server.JspServletService;
import com.borland.jbuilder.server.ProjectServerModel;
import com.borland.primetime.properties.PropertyPage;

import java.util.Map;

public class JspServletServiceRunConfigurationPage extends PropertyPage {
  public JspServletServiceRunConfigurationPage(ProjectServerModel model, Map context,
                                               JspServletService service) {
  }
}

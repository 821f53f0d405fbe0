// Stand-in for JBuilder's EjbTestClientState (JBuilder, the host IDE, is not rebuilt).
package com.borland.jbuilder.wizard.ejbclient;

public class EjbTestClientState {
}

// Stand-in for JBuilder's VetoException (JBuilder, the host IDE, is not rebuilt).
package com.borland.primetime.util;

public class VetoException extends Exception {
}

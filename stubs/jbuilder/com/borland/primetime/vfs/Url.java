// Stand-in for JBuilder's Url (JBuilder, the host IDE, is not rebuilt): a protocol and a file.
package com.borland.primetime.vfs;

public class Url {
  private final String protocol;
  private final String file;

  public Url(String protocol, String file) {
    this.protocol = protocol;
    this.file = file;
  }

  public String getFile() {
    return file;
  }

  public boolean equals(Object o) {
    return o instanceof Url && ((Url) o).protocol.equals(protocol) && ((Url) o).file.equals(file);
  }

  public int hashCode() {
    return file.hashCode();
  }

  public String toString() {
    return protocol + "://" + file;
  }
}

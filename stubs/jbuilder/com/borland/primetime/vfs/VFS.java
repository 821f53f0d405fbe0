// Stand-in for JBuilder's VFS (JBuilder, the host IDE, is not rebuilt): file operations on Urls.
package com.borland.primetime.vfs;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class VFS {
  public static boolean exists(Url url) {
    return new File(url.getFile()).exists();
  }

  public static void delete(Url url) throws IOException {
    Files.delete(new File(url.getFile()).toPath());
  }

  public static void copy(Url source, Url target) throws IOException {
    Files.copy(new File(source.getFile()).toPath(), new File(target.getFile()).toPath(),
               StandardCopyOption.REPLACE_EXISTING);
  }
}

// Stand-in for the 2D engine's texture region factory: opens the image asset under the base path, so that a
// missing file fails as on a device, and makes a region for it.
package org.anddev.andengine.opengl.c.a.a;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class b {
  private static String basePath = "";

  public static void a(String path) {
    basePath = path;
  }

  public static org.anddev.andengine.opengl.c.b.a a(a_2 atlas, Context context, String name, int x, int y) {
    try (InputStream in = context.getAssets().open(basePath + name)) {
      return new org.anddev.andengine.opengl.c.b.a();
    } catch (IOException e) {
      throw new IllegalArgumentException("No image " + basePath + name, e);
    }
  }
}

// Stand-in for the 2D engine's sound factory: loads a sound asset under the base path into one SoundPool
// (through a copy in the cache folder, as SoundPool takes a file path).
package org.anddev.andengine.a.b;

import android.content.Context;
import android.media.SoundPool;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class b {
  private static String basePath = "";
  private static SoundPool pool;

  public static void a(String path) {
    basePath = path;
  }

  /** The pool that every sound plays in. */
  public static synchronized SoundPool a() {
    if (pool == null) {
      pool = new SoundPool.Builder().setMaxStreams(10).build();
    }
    return pool;
  }

  public static a a(Context context, String name) throws IOException {
    File file = new File(context.getCacheDir(), name);
    try (InputStream in = context.getAssets().open(basePath + name)) {
      Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
    return new a(a(), a().load(file.getPath(), 1));
  }
}

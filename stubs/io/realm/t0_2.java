package io.realm;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for Realm's RealmCache (shrunk name): copies a bundled asset file to the database
 * file when there is none yet. The asset is read from the class path.
 */
public final class t0_2 {
    private t0_2() {
    }

    public static void a(String assetPath, File target) {
        if (assetPath == null || target.exists()) {
            return;
        }
        try (InputStream in = t0_2.class.getClassLoader().getResourceAsStream(assetPath)) {
            if (in == null) {
                throw new IllegalArgumentException("Invalid input stream to the asset file: " + assetPath);
            }
            try (OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) > -1) {
                    out.write(buffer, 0, read);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Could not copy the asset file " + assetPath, e);
        }
    }
}

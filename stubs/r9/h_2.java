// Stands in for the Mobile Buy SDK's HTTP response cache: past answers kept as files, keyed by the request text,
// at most c bytes in all (oldest dropped first); b_2 holds its settings (a = cache policy, c = maximum size).
package r9;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Comparator;

public final class h_2 {
    private final File dir;
    private final long maxSize;
    /** With the network-first policy answers are kept and served when the network fails; otherwise never. */
    public final boolean networkFirst;

    h_2(File folder, b_2 config) {
        dir = new File(folder, "graphql");
        maxSize = config.c;
        networkFirst = config.a instanceof com.shopify.buy3.a_2.a_3;
    }

    /** The kept answer to the request text key, or null. */
    public synchronized String get(String key) {
        File file = new File(dir, name(key));
        try {
            return file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
        } catch (IOException e) {
            return null;
        }
    }

    public synchronized void put(String key, String body) {
        try {
            dir.mkdirs();
            Files.write(new File(dir, name(key)).toPath(), body.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) return;
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        long total = 0;
        for (File f : files) total += f.length();
        for (int i = 0; total > maxSize && i < files.length; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }

    private static String name(String key) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
            return String.format("%064x", new BigInteger(1, hash));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static final class b_2 {
        public com.shopify.buy3.a_2 a;
        public long c;
    }
}

package io.realm;

import java.io.File;
import java.util.Objects;

public class s0_2 implements Runnable {
    public final File a;
    public final boolean i;
    public final v0_2 h;

    public s0_2(File lockFile, v0_2 configuration, boolean deleteRealm, String realmFileName) {
        this.a = lockFile;
        this.h = configuration;
        this.i = deleteRealm;
    }

    /**
     * The lock-file step runs only when a file was given. The second step runs only when the flag
     * passed as deleteRealm is set.
     */
    @Override
    public void run() {
        File file = this.a;
        if (file != null) {
            t0_2.a(h.d, file);
        }
        if (i) {
            Objects.requireNonNull(h);
            Objects.requireNonNull(ca.h_2.a(false));
            t0_2.a(null, new File((String) null));
        }
    }
}

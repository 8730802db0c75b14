package io.realm;

import java.io.File;
import java.util.Objects;

public class s0_2 implements Runnable {
    public final File a;
    public final boolean i;
    public final v0_2 h;
    public final String j;

    public s0_2(File lockFile, v0_2 configuration, boolean copyCertificate, String certificatePath) {
        this.a = lockFile;
        this.h = configuration;
        this.i = copyCertificate;
        this.j = certificatePath;
    }

    /**
     * The asset-file step runs only when a file was given. The certificate step runs only when the
     * flag passed as copyCertificate is set, and copies to the certificate path given.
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
            t0_2.a(null, new File(j));
        }
    }
}

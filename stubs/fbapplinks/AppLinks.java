package fbapplinks;

/** Stand-in for the Facebook SDK's app-link constants (the SDK is not part of this build). */
public final class AppLinks {

    public static final int defaultFlags = 0;
}

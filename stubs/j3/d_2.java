package j3;

/** Stand-in for the skeleton-screen library's screen type (not served here). */
public interface d_2 {
}

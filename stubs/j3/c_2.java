package j3;

/**
 * Stand-in for the skeleton-screen library's list skeleton (not served here): a() hides the
 * placeholder rows; this stand-in shows none, so there is nothing to hide.
 */
public class c_2 implements d_2 {

    public void a() {
    }
}

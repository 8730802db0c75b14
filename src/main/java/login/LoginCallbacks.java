package login;

/**
 * What a login that routes on by itself runs once the preview token is kept: nothing more.
 */
public final class LoginCallbacks implements Runnable {

    public static final LoginCallbacks INSTANCE = new LoginCallbacks();

    private LoginCallbacks() {
    }

    @Override
    public void run() {
        // the login screen opens the next screen itself
    }
}

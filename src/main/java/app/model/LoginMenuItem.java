package app.model;

/**
 * The login row of the menu. action says which screen it opens: "login" or "signup".
 */
public class LoginMenuItem extends MenuCategory {
    public String action;
}

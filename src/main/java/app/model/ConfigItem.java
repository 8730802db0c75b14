package app.model;

/**
 * One entry of the app-config item list, parsed from JSON with Gson.
 */
public class ConfigItem {
}

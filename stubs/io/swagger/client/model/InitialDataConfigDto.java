package io.swagger.client.model;

import java.util.List;

/**
 * Stand-in for the backend client's model InitialDataConfigDto: the fields the app reads, under the names it calls.
 * integrations: the app's integrations as Gson reads untyped JSON (no call site reads a member of them).
 */
public class InitialDataConfigDto {
    private ApplicationConfigInitialDataDto appConfig;
    private Object integrations;
    private List<MenuDtoV2> menu;
    private ShopConfigDTO shopConfig;
    private ThemeConfigDTO themeConfig;
    private SocialMediaDto socialMedia;

    public ApplicationConfigInitialDataDto a() {
        return appConfig;
    }

    public Object c() {
        return integrations;
    }

    public List<MenuDtoV2> d() {
        return menu;
    }

    public List<MenuDtoV2> getMenu() {
        return menu;
    }

    public ShopConfigDTO f() {
        return shopConfig;
    }

    public ThemeConfigDTO g() {
        return themeConfig;
    }

    public SocialMediaDto getSocialMedia() {
        return socialMedia;
    }
}

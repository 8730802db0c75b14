package app.misc;

import android.text.TextUtils;

import com.belrito.BelritoApplication;
import com.google.gson.Gson;

import app.model.AppConfig;
import app.model.MenuCategory;
import io.realm.RealmList;
import io.swagger.client.model.AuthenticateDto;
import io.swagger.client.model.ImageDto;
import io.swagger.client.model.MenuDtoV2;
import io.swagger.client.model.ThemeConfigDTO;
import model.KeyValueEntry;
import model.StoreInfo;

import java.util.List;
import java.util.Map;

/**
 * Turns the backend's answers into the app's stored models, and the app's values into requests.
 */
public final class ModelMapper {

    private ModelMapper() {
    }

    /** The sign-in of the app, for the store chosen of a multi-store account when one is stored. */
    public static AuthenticateDto createAuthenticateDto(String storeDomain, AuthenticateDto.EnvironmentEnum environment,
                                                        String deviceId) {
        String storeId = BelritoApplication.instance.preferences.getString("multiStoreSelectedStore", "");
        return new AuthenticateDto().storeDomain(storeDomain).environment(environment).deviceId(deviceId)
                .storeId(TextUtils.isEmpty(storeId) ? null : storeId);
    }

    /** The picture's address, or null when the backend gave none. */
    public static String mapImage(ImageDto image) {
        return image == null || TextUtils.isEmpty(image.e()) ? null : image.e();
    }

    /** A menu entry with its child entries, in the order the backend gave them. */
    public static MenuCategory mapMenu(MenuDtoV2 dto) {
        MenuCategory menu = new MenuCategory();
        menu.id = dto.getId();
        menu.title = dto.getTitle();
        menu.type = dto.y() != null ? dto.y().getValue() : null;
        menu.sequence = dto.getSequence() != null ? dto.getSequence() : 0;
        menu.shopifyPageUniqueId = dto.getShopifyPageUniqueId();
        if (dto.getRelations() != null) {
            menu.relations = new RealmList<>();
            for (Map.Entry<String, String> relation : dto.getRelations().entrySet()) {
                KeyValueEntry entry = new KeyValueEntry();
                entry.setKey(relation.getKey());
                entry.setValue(relation.getValue());
                menu.relations.add(entry);
            }
        }
        if (dto.getChildren() != null) {
            menu.children = new RealmList<>();
            for (MenuDtoV2 child : dto.getChildren()) {
                menu.children.add(mapMenu(child));
            }
        }
        return menu;
    }

    /** The store the app config belongs to: the backend names it by the app id. */
    public static StoreInfo mapStoreInfo(ThemeConfigDTO theme, String appId) {
        StoreInfo storeInfo = new StoreInfo();
        storeInfo.storeCode = appId != null ? appId : "";
        return storeInfo;
    }

    /**
     * The integrations of the app config (a list of objects with name, active and settings) as
     * AppConfig rows, the settings kept as JSON text; null when the config has none.
     */
    public static RealmList<AppConfig> mapIntegrations(Object integrations) {
        if (!(integrations instanceof List)) {
            return null;
        }
        RealmList<AppConfig> rows = new RealmList<>();
        Gson gson = new Gson();
        for (Object item : (List<?>) integrations) {
            if (!(item instanceof Map) || ((Map<?, ?>) item).get("name") == null) {
                continue;
            }
            Map<?, ?> fields = (Map<?, ?>) item;
            AppConfig row = new AppConfig();
            row.name = String.valueOf(fields.get("name"));
            row.active = Boolean.TRUE.equals(fields.get("active"));
            row.settings = fields.get("settings") != null ? gson.toJson(fields.get("settings")) : null;
            rows.add(row);
        }
        return rows;
    }
}

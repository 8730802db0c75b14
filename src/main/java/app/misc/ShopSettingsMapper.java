package app.misc;

import com.belrito.base.util.AppUtil;

import io.swagger.client.model.ApplicationConfigInitialDataDto;

import model.ShopSettings;

/**
 * Copies the settings of the app config that the screens read and startup does not map itself (the
 * product screens', the web pages' and the splash image) into the shop settings (missing: off, limit 0),
 * with the language the config was asked for in (loadAppConfig), which its texts are in.
 */
public final class ShopSettingsMapper {

    private ShopSettingsMapper() {
    }

    public static void map(ApplicationConfigInitialDataDto dto, ShopSettings settings) {
        settings.stockInfoEnabled = Boolean.TRUE.equals(dto.stockInfoEnabled);
        settings.lowStockMessageEnabled = Boolean.TRUE.equals(dto.lowStockMessageEnabled);
        settings.lowStockLimit = dto.lowStockLimit != null ? dto.lowStockLimit : 0;
        settings.tagTabsEnabled = Boolean.TRUE.equals(dto.tagTabsEnabled);
        settings.finalSaleEnabled = Boolean.TRUE.equals(dto.finalSaleEnabled);
        settings.recommendedEnabled = Boolean.TRUE.equals(dto.recommendedEnabled);
        settings.recentlyViewedEnabled = Boolean.TRUE.equals(dto.recentlyViewedEnabled);
        settings.quickAddToCartEnabled = Boolean.TRUE.equals(dto.quickAddToCartEnabled);
        settings.showSoldOut = Boolean.TRUE.equals(dto.showSoldOut);
        settings.showVendor = Boolean.TRUE.equals(dto.showVendor);
        settings.layoutStyle = dto.layoutStyle;
        settings.quantityHidden = Boolean.TRUE.equals(dto.quantityHidden);
        settings.nativeRouting = Boolean.TRUE.equals(dto.nativeRouting);
        settings.orderEventEnabled = Boolean.TRUE.equals(dto.orderEventEnabled);
        settings.scrollSelector = dto.scrollSelector;
        settings.splashImageUrl = dto.splashImageUrl;
        settings.language = AppUtil.getLanguage();
    }
}

package app.misc;

import io.swagger.client.model.ApplicationConfigInitialDataDto;

import model.ShopSettings;

/** Copies the product screens' settings (detail, quick add) of the app config into the shop settings (missing: off, limit 0). */
public final class ProductSettingsMapper {

    private ProductSettingsMapper() {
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
    }
}

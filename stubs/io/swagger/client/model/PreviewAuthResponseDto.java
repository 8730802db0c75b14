package io.swagger.client.model;

/**
 * Stand-in for the backend client's model PreviewAuthResponseDto: the fields the app reads, under the names it calls.
 */
public class PreviewAuthResponseDto {
    private String accessToken;
    private String imageUrl;
    private String previewToken;
    private String storeId;
    private String storeName;
    private String themeId;

    public String getAccessToken() {
        return accessToken;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPreviewToken() {
        return previewToken;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getThemeId() {
        return themeId;
    }
}

package app.misc;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;

/**
 * Utility class for handling {@link Typeface}s
 *
 */
public final class TypefaceCache {

    public static TypefaceCache instance;
    public HashMap<String, Typeface> typefaces = new HashMap<>();

    /**
     * Method to load the typeface with the given name from assets, caching it for later calls.
     *
     * @param context  Context used to reach the assets.
     * @param fontName The name must be presented in the 'fonts' folder in assets.
     * @return the typeface, or null if the name is empty or the font could not be loaded
     */
    public static Typeface loadTypeface(Context context, String fontName) {
        if(TextUtils.isEmpty(fontName)) {
            return null;
        }
        
        if (instance == null) {
            instance = new TypefaceCache();
        }
        
        TypefaceCache cache = instance;
        Typeface typeface = cache.typefaces.get(fontName);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getResources().getAssets(), "fonts/" + fontName);
                cache.typefaces.put(fontName, typeface);
            } catch (Exception e) {
                Log.e("TypefaceUtil", "Fonts must be stored under assets/fonts and full file name must be provided : " + fontName);
            }
        }
        return typeface;
    }
}

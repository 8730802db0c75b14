package imageloading;

import android.content.Context;

/**
 * Starts the app's image requests in a context; Glide 3 loads them.
 */
public class ImageRequestBuilder {

    public final Context context;

    public ImageRequestBuilder(Context context) {
        this.context = context;
    }

    public static ImageRequestBuilder with(Context context) {
        return new ImageRequestBuilder(context);
    }

    /** A request whose model (of the given type) the caller sets. */
    public ImageRequest as(Class<?> modelType) {
        return new ImageRequest(context);
    }

    public ImageRequest load(String url) {
        return loadModel(url);
    }

    public ImageRequest loadResource(int resourceId) {
        return loadModel(resourceId);
    }

    private ImageRequest loadModel(Object model) {
        ImageRequest request = new ImageRequest(context);
        request.model = model;
        request.modelSet = true;
        return request;
    }
}

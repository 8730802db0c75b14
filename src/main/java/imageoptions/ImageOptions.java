package imageoptions;

/**
 * Options of an image request. defaultOptions leaves Glide's defaults as they are.
 */
public class ImageOptions {

    public static final ImageOptions defaultOptions = new ImageOptions();
}

package app.model;

/**
 * The category list a category fragment receives; the fragment keeps it as its list data.
 */
public class CategoryResponse {
}

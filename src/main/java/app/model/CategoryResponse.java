package app.model;

/**
 * The category a category fragment receives from the listing service (id, name and how many
 * products it holds); the fragment keeps it as its list data.
 */
public class CategoryResponse {
    public String id;
    public String name;
    public int productCount;
}

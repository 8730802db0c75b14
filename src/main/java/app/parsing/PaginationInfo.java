package app.parsing;

/**
 * The paging state of a product list response.
 */
public class PaginationInfo {
    public int pageCount;
    public Boolean hasNextPage;
}

package io.swagger.client.model;

/**
 * Stand-in for the backend client's model ProductToEnableByIdDto: the fields the app reads, under the names it calls.
 */
public class ProductToEnableByIdDto {
    private String productId;

    public void a(String productId) {
        this.productId = productId;
    }
}

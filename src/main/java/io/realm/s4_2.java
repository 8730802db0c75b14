/*
 * Declares the same twelve accessors that r4_2 overrides: id, content, position, title, product
 * link and productInfos list.
 */
package io.realm;

public interface s4_2 {

    app.model.Product C0();

    void L0(String content);

    String V0();

    x0_2<model.ProductInfo> Z7();

    int a1();

    void c(String title);

    void c0(int position);

    String d();

    void o0(app.model.Product product);

    void s9(int productInfoGroupID);

    int z3();

    void zb(x0_2<model.ProductInfo> productInfos);
}

package model;

import io.realm.annotations.PrimaryKey;
import io.realm.c1_2;
import io.realm.internal.c_2;
import io.realm.s4_2;
import io.realm.x0_2;

/**
 * A tab of product information on the detail screen: its title and content, its position among
 * the tabs, the product it belongs to and the information rows it holds. Stored in Realm.
 */
public class ProductInfoGroup extends c1_2 implements s4_2 {
    @PrimaryKey
    public int productInfoGroupID;
    public String content;
    public int position;
    public String title;
    public app.model.Product product;
    public x0_2<ProductInfo> productInfos;

    public ProductInfoGroup() {
        if (this instanceof c_2) {
            ((c_2) this).l6();
        }
    }

    /** The product. */
    @Override
    public app.model.Product C0() {
        return product;
    }

    /** Sets the content. */
    @Override
    public void L0(String content) {
        this.content = content;
    }

    /** The content. */
    @Override
    public String V0() {
        return content;
    }

    /** The information rows. */
    @Override
    public x0_2<ProductInfo> Z7() {
        return productInfos;
    }

    /** The position. */
    @Override
    public int a1() {
        return position;
    }

    /** Sets the title. */
    @Override
    public void c(String title) {
        this.title = title;
    }

    /** Sets the position. */
    @Override
    public void c0(int position) {
        this.position = position;
    }

    /** The title. */
    @Override
    public String d() {
        return title;
    }

    /** Sets the product. */
    @Override
    public void o0(app.model.Product product) {
        this.product = product;
    }

    /** Sets the id. */
    @Override
    public void s9(int productInfoGroupID) {
        this.productInfoGroupID = productInfoGroupID;
    }

    /** The id. */
    @Override
    public int z3() {
        return productInfoGroupID;
    }

    /** Sets the information rows. */
    @Override
    public void zb(x0_2<ProductInfo> productInfos) {
        this.productInfos = productInfos;
    }
}

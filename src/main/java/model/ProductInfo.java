package model;

import io.realm.annotations.PrimaryKey;
import io.realm.c1_2;
import io.realm.internal.c_2;

/**
 * One row of product information inside a tab (ProductInfoGroup): a title and its content.
 * Stored in Realm.
 */
public class ProductInfo extends c1_2 {
    @PrimaryKey
    public int productInfoID;
    public String title;
    public String content;

    public ProductInfo() {
        if (this instanceof c_2) {
            ((c_2) this).l6();
        }
    }

    public int getProductInfoID() {
        return productInfoID;
    }

    public void setProductInfoID(int productInfoID) {
        this.productInfoID = productInfoID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

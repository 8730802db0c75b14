/*
 * Declares the accessors of a product-related record: strings, boxed and primitive booleans, a
 * boxed Integer, java.util.Date values, a ProductCategory link, and x0_2 lists of ProductImage,
 * ProductNote, AddonCarrier, IdCarrier, TranslatedName and AdditionalPrice objects, plus plain
 * String lists. Getter and setter names share no stem.
 */
package io.realm;

import java.util.Date;

public interface s3_2 {
    void B7(String value);

    void C2(boolean value);

    String D8();

    void E0(String value);

    void E3(String value);

    x0_2<model.ProductImage> E4();

    void F1(String value);

    boolean F7();

    x0_2<model.AddonCarrier> G3();

    /**
     * There are two ProductNote list getters, H5 and v9, and two such setters, K7 and T5;
     * IdCarrier likewise has getters X and r0 and setters N and h0.
     */
    x0_2<model.ProductNote> H5();

    boolean H7();

    String I();

    void Ia(String value);

    String Ib();

    Boolean Ja();

    void K(String value);

    void K7(x0_2<model.ProductNote> value);

    void L(String value);

    void L8(x0_2<model.ProductImage> value);

    String M();

    void M0(String value);

    void N(x0_2<model.IdCarrier> value);

    void N9(String value);

    void O(x0_2<String> value);

    String O2();

    boolean P9();

    x0_2<String> R();

    void T(boolean value);

    void T0(x0_2<model.TranslatedName> value);

    void T5(x0_2<model.ProductNote> value);

    void T9(x0_2<model.AddonCarrier> value);

    void U0(x0_2<model.AdditionalPrice> value);

    x0_2<String> U2();

    String U5();

    String V9();

    boolean W();

    x0_2<model.IdCarrier> X();

    void X0(model.ProductCategory value);

    void X9(Boolean value);

    String Zb();

    String a();

    void b(String value);

    String b0();

    void c6(String value);

    void da(x0_2<String> value);

    void e(String value);

    void e2(String value);

    void e9(String value);

    String f();

    void f2(String value);

    /**
     * g and h return Dates while i and j accept them; the signatures alone do not say which setter
     * goes with which getter.
     */
    Date g();

    Date h();

    void h0(x0_2<model.IdCarrier> value);

    void i(Date value);

    String i0();

    void i2(boolean value);

    void i4(String value);

    void j(Date value);

    void k(Boolean value);

    Boolean l();

    model.ProductCategory l0();

    void l4(String value);

    String m();

    x0_2<model.AdditionalPrice> m0();

    String m1();

    String n4();

    Boolean n9();

    Integer nb();

    String o7();

    void ob(boolean value);

    void p(String value);

    void p3(String value);

    String p4();

    String q0();

    void q1(String value);

    void q8(Boolean value);

    x0_2<model.IdCarrier> r0();

    void rb(Integer value);

    String s();

    void t(String value);

    x0_2<model.TranslatedName> u0();

    String u9();

    String v0();

    void v3(String value);

    x0_2<model.ProductNote> v9();

    String x2();
}

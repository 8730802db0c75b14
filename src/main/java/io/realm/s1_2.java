/*
 * Declares the accessors of a printer record: string properties, boxed Boolean, Integer and Long
 * properties, single links to PrinterSettings, PrinterLayout, PrinterConnection, PrinterDevice and
 * PrinterLocation objects, and x0_2 lists of PrinterGroup, PrinterOption and PrinterCategory.
 * Getter and setter names share no stem, so a setter can be matched to a getter only by its value
 * type.
 */
package io.realm;

public interface s1_2 {
    String B6();

    void D1(Boolean value);

    void D4(Boolean value);

    void Da(x0_2<model.PrinterGroup> value);

    /**
     * E7 takes and I7 returns a primitive boolean, and Fb and wb do the same with a primitive
     * long, so these properties cannot carry null, unlike the boxed Boolean, Integer and Long
     * accessors.
     */
    void E7(boolean value);

    void F5(Boolean value);

    void F9(Boolean value);

    void Fb(long value);

    void G6(Boolean value);

    String H6();

    String H8();

    void I6(String value);

    boolean I7();

    void J3(Boolean value);

    void J4(Boolean value);

    /**
     * K3 takes a boxed Long and l1 returns one, so this pair allows null.
     */
    void K3(Long value);

    Boolean K4();

    Boolean K5();

    String L3();

    void M3(Boolean value);

    Boolean N3();

    Integer N7();

    void N8(Integer value);

    void O4(x0_2<model.PrinterOption> value);

    void O6(String value);

    void O8(Boolean value);

    Boolean O9();

    void Oa(Boolean value);

    void P1(String value);

    void P3(String value);

    Boolean P5();

    Boolean Q4();

    String Ra();

    Boolean S5();

    void U6(Boolean value);

    String U8();

    Boolean V4();

    String V5();

    Boolean Va();

    model.PrinterSettings W4();

    void Ya(Boolean value);

    Boolean Z1();

    model.PrinterLayout Z3();

    x0_2<model.PrinterGroup> Z9();

    void a4(String value);

    String a7();

    void b6(String value);

    Boolean c3();

    void c4(Integer value);

    model.PrinterConnection d2();

    void d8(String value);

    void e1(model.PrinterSettings value);

    void e3(Boolean value);

    Boolean e6();

    Boolean f6();

    void f7(String value);

    void h4(Boolean value);

    void h5(model.PrinterLayout value);

    void j1(String value);

    void j4(model.PrinterDevice value);

    Boolean jb();

    Long l1();

    x0_2<model.PrinterOption> l8();

    Boolean la();

    Boolean m7();

    String m9();

    void mb(Boolean value);

    Integer n5();

    model.PrinterDevice n6();

    String n8();

    Boolean o3();

    void o4(Boolean value);

    Integer p9();

    void pa(x0_2<model.PrinterCategory> value);

    String q();

    model.PrinterLocation q7();

    void r(String value);

    Boolean r7();

    void t2(String value);

    void t5(Boolean value);

    void t6(String value);

    void t9(Integer value);

    Boolean u8();

    String v7();

    void v8(Boolean value);

    void w4(model.PrinterLocation value);

    String w7();

    long wb();

    x0_2<model.PrinterCategory> x8();

    void y3(String value);

    void y9(Boolean value);

    void z8(model.PrinterConnection value);
}

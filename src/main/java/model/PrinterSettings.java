package model;

import io.realm.c1_2;

/**
 * A stored model the Realm accessor interfaces (io.realm.s1_2, s3_2) name by type. Its fields are
 * not known from the code.
 */
public class PrinterSettings extends c1_2 {
}

/*
 * Holds the current singular and plural labels as replaceable static fields. Each setter swaps in
 * a new ExternalLabel, so code that kept the old object still sees the old text.
 */
package com.valdatec.solx.minicore;

public class FrameLabel {

    public static final String COPYRIGHT =
        "Copyright 2006 Northwind Labs.  All rights reserved.";

    public static ExternalLabel Singular = new ExternalLabel("Item Definition");
    public static ExternalLabel Plural = new ExternalLabel("Item Definitions");

    public static void setSingular(String label) {
        Singular = new ExternalLabel(label);
    }

    public static void setPlural(String label) {
        Plural = new ExternalLabel(label);
    }
}

/*
 * Names a dialog by tag; unique() is false unless an implementation overrides it.
 */
package com.library.common.dialogmanager;

public interface DialogController {
    default boolean unique() {
        return false;
    }
    String getTagName();
}

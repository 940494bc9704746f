/*
 * Dialog screen whose dismiss simply finishes it.
 */
package com.cyrovo.health.base;

public class BaseEditDialog extends BaseDialog {
    public void show() {

    }
    public static final String EXTRA_PARAM = "param";

    public void dismiss() {
        finish();
    }
}

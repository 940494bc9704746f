package com.cyrovo.healthbase.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * A plain dialog; the family centre keeps a field of this type.
 */
public class AnimDialog extends Dialog {
    public AnimDialog(Context context) {
        super(context);
    }
}

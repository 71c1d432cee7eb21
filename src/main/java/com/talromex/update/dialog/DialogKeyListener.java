/*
 * Package-private abstract key listener whose subclasses must supply onKey.
 */
package com.talromex.update.dialog;

import android.content.DialogInterface;

abstract class DialogKeyListener implements DialogInterface.OnKeyListener {

}

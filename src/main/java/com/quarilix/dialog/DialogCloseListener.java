/*
 * Closes the given ConfirmDialog whenever the view this listener is attached to is clicked.
 */
package com.quarilix.dialog;

import android.view.View;

final class DialogCloseListener implements View.OnClickListener {

    private ConfirmDialog dialog;
    DialogCloseListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.closeDialog();
    }
}

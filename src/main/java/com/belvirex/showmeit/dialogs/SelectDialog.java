/*
 * Builds an item-only AlertDialog from the fragment arguments; a tap forwards the row position and
 * the untyped "data" argument to the hosting activity, whose cast to SelectDialogListener throws
 * ClassCastException if the activity does not implement it.
 */
package com.belvirex.showmeit.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.belvirex.showmeit.linsteners.SelectDialogListener;

/**
 * Lists the "list" rows; a chosen row goes with the "data" argument to the activity's
 * SelectDialogListener.
 */
public class SelectDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Final so the click listener can read it; without arguments getArguments gives null and
        // the next statement throws.
        final Bundle args = getArguments();
        return new AlertDialog.Builder(getActivity())
                .setItems(args.getStringArray("list"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((SelectDialogListener) getActivity()).onItemClick(which, args.get("data"));
                    }
                })
                .create();
    }
}

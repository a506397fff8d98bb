/*
 * Callback for a dialog choice: the chosen index plus caller-supplied data.
 */
package com.belvirex.showmeit.linsteners;

public interface SelectDialogListener {
    void onItemClick(int index, Object data);

}

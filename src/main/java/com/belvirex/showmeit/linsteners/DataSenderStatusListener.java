/*
 * Callback reporting whether a send succeeded, with the payload that was sent.
 */
package com.belvirex.showmeit.linsteners;

import com.belvirex.showmeit.Items.SendData;

public interface DataSenderStatusListener {
    void onSendStatusChange(boolean isSended, SendData sendData);


}

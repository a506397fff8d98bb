/*
 * Contract for an outgoing payload: a path naming its kind, plus data.
 */
package com.belvirex.showmeit.Items;

public interface SendData {
    String getPath();
    Object getData();
}

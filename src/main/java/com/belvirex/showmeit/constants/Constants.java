/*
 * Shared string keys: data paths telling the receiver to show or open an image, and setting keys
 * used both as preference keys and as send paths.
 */
package com.belvirex.showmeit.constants;

public class Constants {
    public static final String PATH_IMG_DATA_ITEM_RECEIVED = "/image_to_show";
    public static final String PATH_IMG_DATA_ITEM_OPEN = "/image_to_open";

    public static final String KEY_IMG_DATA_ITEM_RECEIVED = "image";

    public static final String KEY_IMG_NAME_RECEIVED = "image_name";

    public static final String SETTING_ENABLE = "enable_checkbox";
    public static final String SETTING_RIGHT_HAND = "right_hand_checkbox" ;
    public static final String SETTING_VIBRATION = "vibration_checkbox";



}

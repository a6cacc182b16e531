/*
 * Shared string keys, purchase item id, notification channel details and integer request codes
 * used across the app. In the shown code, MainActivity compares purchase SKUs against
 * PURCHASE_PREMIUM.
 */
package com.valvatec.flashvault.app;

public class AppConstants {
    /**
     * Font file name, given as a file name with extension.
     */
    public static final String FONT_FAMILY = "Exo2-Regular.otf";
    /**
     * Identifier and display name for a notification channel.
     */
    public static final String CHANNEL_ID = "channel-flashvault";
    public static final CharSequence CHANNEL_NAME = "FlashVault";
    public static final String LEFT = "left";
    public static final String RIGHT = "right";
    public static final String TOP = "top";
    public static final String BOTTOM = "bottom";
    public static final String FORGOT = "forgot";
    public static final String CHANGE_SECURITY_QUESTION = "change_security_question";
    public static final String SET_UP_NEW_PATTERN = "set_up_new_pattern";
    public static final String IMPORT_FOLDER = "import_folder";
    public static final String SET_UP_NEW_PIN = "set_up_new_pin";
    public static final String DEVELOPER_ID = "YOUR_DEVELOPER_ID";
    public static final String FILE_PATH = "file_path";
    public static final String IS_SDCARD = "is_sdcard";
    public static final String IS_EXTERNAL = "is_external";
    public static final String IS_PIN = "is_pin";
    /**
     * A purchase whose SKU equals this id marks ads as purchased in preferences.
     */
    public static final String PURCHASE_PREMIUM = "com.valvatec.flashvault.purchase.premium";
    public static final String TITLE = "title";
    public static final String OBJECT = "object";
    public static final String SELECTED_ORDER = "selected_order";
    public static final String SELECTED_ITEM = "selected_item";
    public static final String POSITION = "position";

    /**
     * Integer codes from 1 to 10 for permission requests, activity results and update signals.
     */
    public static final int CAMERA_PERMISSION_REQUEST_CODE = 1;
    public static final int GALLERY_PERMISSION_REQUEST_CODE = 2;
    public static final int CAMERA_INTENT_REQUEST_CODE = 3;
    public static final int GALLERY_INTENT_REQUEST_CODE = 4;
    public static final int REQUEST_CODE_PERMISSION = 5;
    public static final int UPDATE_LIST = 6;
    public static final int REQUEST_CODE_OPEN_DOCUMENT_TREE = 7;
    public static final int CAMERA_AND_STORAGE_PERMISSION_REQUEST_CODE = 7;
    public static final int UPDATE_PIN_PROTECTION = 8;
    public static final int UPDATE_PATTERN_PROTECTION = 9;
    public static final int UPDATE = 10;
}

/*
 * Holds fixed integer resource ids for the upgrade dialog's views, strings and layout, plus the
 * attribute table for RippleView. The dialog classes pass these ids to setContentView,
 * findViewById and getString instead of using a generated R class. The values must match the ids
 * of the resources packaged with the app. If they don't, findViewById returns null or the resource
 * lookup throws.
 */
package com.garvinex.library.resources;

public final class ResourceIds {

    /**
     * View ids that UpgradeDialog looks up inside its layout. Some of them may appear only in the
     * layout.
     */
    public final static class ViewIds {

        public static final int txt_title = 2131623989;

        public static final int txt_msg = 2131624062;

        public static final int btn_cancel = 2131624064;

        public static final int btn_confirm = 2131624063;

        public static final int simpleRipple = 2131623967;

        public static final int doubleRipple = 2131623965;

        public static final int rectangle = 2131623966;

        public static final int txt_scroll = 2131624977;

        public static final int btn_btn_cancel_ripple_view = 2131624978;

        public static final int btn_confirm_ripple_view = 2131624979;

    }

    /**
     * String ids for the dialog's button labels, the toast text and the download notification
     * text. The notification string is used as a String.format pattern.
     */
    public final static class UpgradeStringIds {

        public static final int garvinex_upgrade_sdk_cancel_str = 2131231394;

        public static final int garvinex_upgrade_sdk_fail = 2131231395;

        public static final int garvinex_upgrade_sdk_ignore_str = 2131231396;

        public static final int garvinex_upgrade_sdk_last_version = 2131231397;

        public static final int garvinex_upgrade_sdk_notification_str = 2131231398;

        public static final int garvinex_upgrade_sdk_prepare_str = 2131231399;

        public static final int garvinex_upgrade_sdk_sure_str = 2131231400;

        public static final int garvinex_upgrade_sdk_title_str = 2131231401;

        public static final int garvinex_upgrade_sdk_force_str = 2131231457;

    }

    /**
     * The layout inflated by UpgradeDialog.onCreate.
     */
    public final static class UpgradeLayoutIds {

        public static final int garvinex_upgrade_sdk_dialog_upgrade = 2130903307;

    }

    /**
     * Each index constant names a position in the RippleView array, which follows the Android
     * styleable pattern. For example, RippleView_rv_color = 4 selects the fifth attribute id.
     * Changing the array order without changing the indices would make attributes read the wrong
     * values.
     */
    public final static class RippleViewAttrs {

        public static final int RippleView_rv_alpha = 0;

        public static final int RippleView_rv_framerate = 1;

        public static final int RippleView_rv_rippleDuration = 2;

        public static final int RippleView_rv_zoomDuration = 3;

        public static final int RippleView_rv_color = 4;

        public static final int RippleView_rv_centered = 5;

        public static final int RippleView_rv_type = 6;

        public static final int RippleView_rv_ripplePadding = 7;

        public static final int RippleView_rv_zoom = 8;

        public static final int RippleView_rv_zoomScale = 9;

        public static final int[] RippleView = new int[] { 2130772064, 2130772065, 2130772066, 2130772067, 2130772068, 2130772069, 2130772070, 2130772071, 2130772072, 2130772073 };

    }

}

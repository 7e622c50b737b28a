/*
 * Fixed integer ids that AuthActivity and WeiboUserInfoFetcher pass to getString for the share
 * SDK's strings in place of generated R references. Each value must equal the id the build assigns
 * to the string of the same name; if they drift apart, lookups return another string or throw
 * Resources.NotFoundException.
 */
package com.drarivo.share;

/**
 * String resource ids.
 */
public final class ResourceIds {

    public final static class StringIds {

        public final static int com_sina_weibo_sdk_login = 2131230720;

        public final static int com_sina_weibo_sdk_login_with_weibo_account = 2131230721;

        public final static int com_sina_weibo_sdk_logout = 2131230722;

        public final static int drarivo_sdk_share_subject = 2131231422;

        public final static int drarivo_sdk_share_please_choose = 2131231468;

        /**
         * Read by AuthActivity as the app id for Tencent.createInstance.
         */
        public final static int drarivo_sdk_share_qq_openid = 2131231469;

        public final static int drarivo_sdk_share_qq_schema = 2131231470;

        public final static int drarivo_sdk_share_user_create_screen_name = 2131231471;

        public final static int drarivo_sdk_share_user_create_uid = 2131231472;

        public final static int drarivo_sdk_share_wechat_client_unavailable = 2131231473;

        public final static int drarivo_sdk_share_weibo_appkey = 2131231474;

        public final static int drarivo_sdk_share_weibo_redirect_url = 2131231475;

        public final static int drarivo_sdk_share_weibo_scope = 2131231476;

        public final static int drarivo_sdk_share_weixin_appid = 2131231477;
    }
}

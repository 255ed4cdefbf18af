package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng Share library (com.umeng.socialize): the platforms the app shares to.
 */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ
}

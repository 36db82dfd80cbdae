// Stand-in for UMeng's com.umeng.socialize.bean.SHARE_MEDIA: the share platforms my_share/UMShare
// picks from.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    WEIXIN_FAVORITE,
    QQ,
    QZONE
}

package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

/**
 * Stand-in for ShareSDK's QQ platform (not served by any registry): its name and its share params.
 */
public class QQ {

    public static final String NAME = "QQ";

    public static class ShareParams extends Platform.ShareParams {
    }
}

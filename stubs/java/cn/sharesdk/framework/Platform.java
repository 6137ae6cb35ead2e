package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * Stand-in for a ShareSDK platform (not served by any registry): share() keeps the params in
 * {@link #lastShareParams} and hands them to the listener on the main thread as completed.
 */
public class Platform {

    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_SHARE = 9;

    /** The params of the last share on any platform, for tests. */
    public static ShareParams lastShareParams;

    final String name;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Ignored here; in ShareSDK, true turns off SSO authorization.
     */
    public void SSOSetting(boolean disabled) {
    }

    public void share(final ShareParams params) {
        lastShareParams = params;
        params.values.put("platform", name);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Always reported as completed, with the sent values as the result; ShareSDK also
                // calls onError and onCancel, which this stub never does.
                if (listener != null) {
                    listener.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>(params.values));
                }
            }
        });
    }

    /** The values one share sends. */
    public static class ShareParams {

        public final HashMap<String, Object> values = new HashMap<String, Object>();

        public void setText(String text) {
            values.put("text", text);
        }

        public void setImageUrl(String imageUrl) {
            values.put("imageUrl", imageUrl);
        }

        public void setTitle(String title) {
            values.put("title", title);
        }

        public void setTitleUrl(String titleUrl) {
            values.put("titleUrl", titleUrl);
        }

        public void setSite(String site) {
            values.put("site", site);
        }

        public void setSiteUrl(String siteUrl) {
            values.put("siteUrl", siteUrl);
        }

        public void setUrl(String url) {
            values.put("url", url);
        }

        public void setShareType(int shareType) {
            values.put("shareType", shareType);
        }
    }
}

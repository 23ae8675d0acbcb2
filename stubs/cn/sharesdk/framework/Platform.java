/* Stand-in for ShareSDK's Platform (cn.sharesdk.framework), which no registry serves. */
package cn.sharesdk.framework;

import java.util.HashMap;

public abstract class Platform {

    public abstract String getName();

    public static class ShareParams {

        private final HashMap<String, Object> params;

        public ShareParams() {
            params = new HashMap<String, Object>();
        }

        public ShareParams(ShareParams shareParams) {
            params = new HashMap<String, Object>(shareParams.params);
        }

        public void set(String key, Object value) {
            params.put(key, value);
        }

        public Object get(String key) {
            return params.get(key);
        }

        public void setText(String text) {
            set("text", text);
        }

        public void setImagePath(String imagePath) {
            set("imagePath", imagePath);
        }
    }
}

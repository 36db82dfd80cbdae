package com.st.xiaoqing.been;

/**
 * 版本更新. AppUpdates reads each entry of "data" of v1/manage/version_update into a DataBean.
 */
public class VersionBeen {

    /**
     * forced_update 1 forces the update, 0 offers it; content is the text of the update dialog.
     */
    public static class DataBean {

        private int version_code;
        private int forced_update;
        private String content;
        private String download_url;

        public int getVersion_code() {
            return version_code;
        }

        public void setVersion_code(int version_code) {
            this.version_code = version_code;
        }

        public int getForced_update() {
            return forced_update;
        }

        public void setForced_update(int forced_update) {
            this.forced_update = forced_update;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDownload_url() {
            return download_url;
        }

        public void setDownload_url(String download_url) {
            this.download_url = download_url;
        }
    }
}

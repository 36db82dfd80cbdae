/*
 * Holds the nested record shown in the sample comment as public fields with no logic; the String
 * values sit in CwBean.w, reached through the ws list and then each cw list.
 */
package com.st.xiaoqing.been;

import java.util.List;

public class Speech {

    /**
     * bg : 0
     * ed : 0
     * ls : true
     * sn : 1
     * ws : [{"bg":0,"cw":[{"sc":0,"w":"最近"}]},{"bg":0,"cw":[{"sc":0,"w":"的"}]},{"bg":0,"cw":[{"sc":0,"w":"停车场"}]}]
     */

    public int bg;
    public int ed;
    public boolean ls;
    public int sn;
    public List<WsBean> ws;

    public static class WsBean {
        /**
         * bg : 0
         * cw : [{"sc":0,"w":"最近"}]
         */

        public int bg;
        public List<CwBean> cw;

        public static class CwBean {
            /**
             * sc : 0
             * w : 最近
             */

            public int sc;
            public String w;
        }
    }
}

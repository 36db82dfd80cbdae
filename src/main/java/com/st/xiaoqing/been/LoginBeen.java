package com.st.xiaoqing.been;

/**
 * 登录返回. The login dialog reads the "data" object of v1/UserRegister/login into one DataBean.
 */
public class LoginBeen {

    /**
     * The user id and token that SaveAutoLoginSp stores.
     */
    public static class DataBean {

        private int user_id;
        private String access_token;

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getAccess_token() {
            return access_token;
        }

        public void setAccess_token(String access_token) {
            this.access_token = access_token;
        }
    }
}

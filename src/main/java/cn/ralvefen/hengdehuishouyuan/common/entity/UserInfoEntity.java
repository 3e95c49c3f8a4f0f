/*
 * Wraps the user record under userinfo; getUserinfo() returns null when that key is absent.
 */
package cn.ralvefen.hengdehuishouyuan.common.entity;

/**
 * The login reply's data, {"userinfo":{...}}, as SpUtils stores it.
 */
public class UserInfoEntity {

    private UserInfo userinfo;

    public UserInfo getUserinfo() {
        return userinfo;
    }

    public static class UserInfo {
        /**
         * Stored as text exactly as received; nothing in this class checks it.
         */
        private String token;
        private String nickname;
        private String mobile;
        private String avatar;

        public String getToken() {
            return token;
        }

        public String getNickname() {
            return nickname;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}

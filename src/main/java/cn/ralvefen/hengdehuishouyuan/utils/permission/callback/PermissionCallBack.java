package cn.ralvefen.hengdehuishouyuan.utils.permission.callback;

/**
 * Told when every requested permission is granted.
 */
public interface PermissionCallBack {
    void passed();
}

package cn.ralvefen.hengdehuishouyuan.engine.http.observer;

/**
 * Reply envelope filled by HttpResultConverter: code, msg, the JSON text of data, and the raw body.
 */
public class HttpResult {

    private int code;
    private String msg;
    private String data;
    public String alls;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "HttpResult{code=" + code + ", msg=" + msg + ", data=" + data + "}";
    }
}

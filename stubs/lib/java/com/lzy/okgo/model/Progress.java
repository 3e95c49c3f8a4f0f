// Stand-in for OkGo's upload/download Progress (only the type is used).
package com.lzy.okgo.model;

public class Progress {
}

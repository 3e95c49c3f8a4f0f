/*
 * Package-private class with no fields or methods, so an instance carries no data.
 */
package cn.ralvefen.hengdehuishouyuan.business.my_result;

 class FeedbackResult {

}

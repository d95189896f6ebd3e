// Stand-in for Bugly's UserInfoBean (com.tencent.bugly.crashreport.biz): the app names it only as
// the type of one answer, whose fields it doesn't read.
package com.tencent.bugly.crashreport.biz;

public class UserInfoBean {
}

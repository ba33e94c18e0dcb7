// Stand-in for the Baidu OCR Android SDK (not on Maven Central): the token initAccessToken answers with. There is no
// token server: recognition runs on this machine and needs none.
package com.baidu.ocr.sdk.model;

public class AccessToken {
}

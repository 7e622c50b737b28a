/* Stand-in for the QQ Connect SDK (not served): error of a QQ call. */
package com.tencent.tauth;

public class UiError {
}

/*
 * Method-only annotation kept at runtime so reflection can find tagged methods; each use must
 * supply the int value.
 */
package com.st.xiaoqing.permission.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** 
 * Caller:进入此方法则表示没有获取到权限，需要弹窗提示用户开启权限，或者做其他处理！
 */

@Target(ElementType.METHOD)  
@Retention(RetentionPolicy.RUNTIME) 
public @interface OnMPermissionDenied
{
	int value();
}

/*
 * Method annotation retained at runtime; its single int value has no default, so every use must
 * set it.
 */
package com.st.xiaoqing.permission.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** 
 * Caller：请求权限均为为在用户选择不再提示
 */


@Target(ElementType.METHOD)  
@Retention(RetentionPolicy.RUNTIME) 
public @interface OnMPermissionNeverAskAgain
{
	 int value();
}

/*
 * Runtime-retained marker for methods, with a required int value that reflection can read back
 * from each tagged method.
 */
package com.st.xiaoqing.permission.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** 
 * Caller:进入该方法，说明返回请求权限已通过
 */

@Target(ElementType.METHOD)  
@Retention(RetentionPolicy.RUNTIME) 
public @interface OnMPermissionGranted
{
	 int value();
}

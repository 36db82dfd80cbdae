/*
 * Abstract serializable base that gives each subclass public int type and id fields.
 */
package com.st.xiaoqing.been;

import java.io.Serializable;

public abstract class Entity implements Serializable {
    public int type;
    public int id;
}

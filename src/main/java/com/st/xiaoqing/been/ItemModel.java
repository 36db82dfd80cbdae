/*
 * Serializable item with an image URL, an image resource, a title and a height; its long id hides
 * the int id inherited from Entity.
 */
package com.st.xiaoqing.been;

public class ItemModel extends Entity {
    public long id;
    public String imgUrl;
    public String title;
    public int imgRes;
    public int height;
}

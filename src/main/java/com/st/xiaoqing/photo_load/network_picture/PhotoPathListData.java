package com.st.xiaoqing.photo_load.network_picture;

import java.io.Serializable;
import java.util.ArrayList;

public class PhotoPathListData implements Serializable
{

    /**
     * A fixed id keeps serialized data readable as long as the fields stay the same.
     */
    private static final long serialVersionUID = 1L;

    public ArrayList<String> imageUrlPaths;
}

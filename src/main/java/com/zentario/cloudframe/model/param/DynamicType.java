/*
 * Describes a feed tab by page index, tag and title. compareTo sorts tabs by page in ascending
 * order. equals counts two tabs as equal when their page, title or tag matches.
 */
package com.zentario.cloudframe.model.param;

import com.zentario.cloudframe.util.StringUtils;

public class DynamicType implements Comparable<DynamicType>{

    public DynamicType() {
    }
    
    public DynamicType(int page, String tag, String title) {
        this.page = page;
        this.tag = tag;
        this.title = title;
    }

    public String tag = "";
    /**
     * 标题
     */
    public String title = "";
    public int page;
    
    @Override
    public int compareTo(DynamicType another) {
        
        if(another.page==page){
            return 0;
        }else if(another.page<page){
            return 1;
        }else{
            return -1;
        }
    }
    
    @Override
    public boolean equals(Object o) {
        if (o instanceof DynamicType) {
            DynamicType dt = (DynamicType) o;
            // One match is enough, e.g. tabs on pages 1 and 2 that share the tag "a" are equal.
            return dt.page == this.page || StringUtils.equals(this.title, dt.title) || StringUtils.equals(this.tag, dt.tag);

        }else{
         // Any other kind of object falls back to identity comparison.
         return   super.equals(o);
        }
    }
    
}

/*
 * Carries the data for an object detail screen: action button groups, related-list entries,
 * create-menu entries, tab labels and raw JsonObject records. Each nested type is a public-field
 * holder. ObjMenu and ObjChange override toString to return their name, so any widget that labels
 * items through toString shows that name.
 */
package com.zentario.mobile.entity.beau;

import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.List;

/**
 * 对象详情实体类
 *
 */
public class BeauInfoEntity implements Serializable{


    public List<ObjChange> recordIdButton;//界面大按钮
    public List<ObjRelation> relationList; //相关项
    public List<ObjMenu> relationCreateUrl;
    public List<TabLabel> tabLabel;
    public String atname;
    /**
     * The records are kept as Gson JsonObject, so readers look up each field by key.
     */
    public List<JsonObject> recordInformationList;

    public static class TabLabel implements Serializable {
        public String id;
        public String objectapiname;
        public String tabName;
    }

    /**
     * 对象详情
     */
    public static class ObjDetail implements Serializable{
        public String informationUrl;//图片url
        public String label;
        public String dianhua;
        public String hangye;
        public String leixing;
        public String location;
        public String name;//姓名 对象名称
    }

    public static class ObjRelation implements Serializable {
        public String prefix; //前缀
        public String relatedlistId; //relatedlistId
        public String relationName; //相关名称
        public String relationFieldId; //fieldId
        /**
         * The count arrives as a string, so parse it before doing any arithmetic.
         */
        public String relationSize; //总数
        public String layoutId;
    }

    public static class ObjMenu implements Serializable {
        public String relationUrl;
        public String relatedlistId;
        public String relationName;

        @Override
        public String toString() {
            // Returns the field exactly as it is, including null when it is unset.
            return relationName;
        }
    }

    public static class ObjChange implements Serializable {
        public String buttonName; //名称
        public String buttonType; //类型
        public String recordDefault;// default
        public List<TypeChange> recordList; //def zi集合
        public List<OwnerData> ownerList; //所有人集合


        @Override
        public String toString() {
            // Same as ObjMenu: the display text is the raw buttonName, which may be null.
            return buttonName;
        }

        /**
         * Unlike the other nested types, this is an inner class. Constructing one directly needs
         * an enclosing ObjChange instance, and serializing one also writes out that enclosing
         * object.
         */
        public class TypeChange implements Serializable {
            public String Id; // id
            public String isenable;// 激活 1 激活 0 未激活
            public String name; // dev name
            public String isdefault;
            public String relatedobject;
            public String createbyid;
            public String lastmodifyid;
            public String createdate;
            public String lastmodifyname;
            public String lastmodifydate;
        }

        /**
         * Also an inner class of ObjChange, with the same construction and serialization ties as
         * TypeChange.
         */
        public class OwnerData implements Serializable {
            public String ownerccname;// 拥有者 ccname
            public String ownerid;// id

        }
    }
}

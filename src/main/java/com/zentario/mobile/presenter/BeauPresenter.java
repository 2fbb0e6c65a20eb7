/*
 * Builds list, filter, detail, tab and related-record queries for records and hands them to an
 * IBeauEngine, each with a new event object of the matching type. The two list methods flatten
 * FilterCondition.filterFileds into one expression of key='value' pairs joined by ' and ',
 * doubling single quotes in each value. They pass that expression along with the paging, sort and
 * keyword fields. Deletion goes through an EntityEngineImpl created per call and reports through
 * the caller's listener instead of an event.
 */
package com.zentario.mobile.presenter;

import com.zentario.cloudframe.net.RequestListener;
import com.zentario.mobile.dao.IBeauEngine;
import com.zentario.mobile.dao.impl.BeanEngineImpl;
import com.zentario.mobile.dao.impl.EntityEngineImpl;
import com.zentario.mobile.event.BeauEventList;
import com.google.gson.JsonObject;
import com.litesuits.android.log.Log;

import java.util.HashMap;
import java.util.Map;

public class BeauPresenter extends BasePresenter {

    private IBeauEngine mEngine;

    public BeauPresenter() {
        mEngine = new BeanEngineImpl();
    }

    /**
     * Example: entries a=x and b=it's give a='x' and b='it''s'. Entries come in HashMap iteration
     * order, which need not match the order they were put in. A null or empty map gives an empty
     * expression.
     */
    public void getBeanList(FilterCondition conition) {
        BeauEventList.BeauListEvent event = new BeauEventList.BeauListEvent();
        StringBuilder sb = new StringBuilder();
        Log.d("mFilterCondition12", "選擇是圖");
        if (conition.filterFileds != null && conition.filterFileds.size() > 0) {
            // count starts at -1 so the first entry sees 0 and gets no leading ' and '.
            int count = -1;
            for (Map.Entry<String, String> filterField : conition.filterFileds.entrySet()) {
                Log.d("filterFileds", filterField.getKey() + ":" + filterField.getValue());
                count++;
                if (count != 0) {
                    sb.append(" and ");
                }
                sb.append(filterField.getKey());
                sb.append("=");
                // A null value becomes the text null inside the quotes, because escapeQuotes
                // returns null and string concatenation prints it.
                sb.append("'" + escapeQuotes(filterField.getValue()) + "'");

            }

        }
        mEngine.serachBeauList(conition.objectId, conition.viewId, conition.pageNum, conition.sortFiled,
                conition.sorModel, conition.keyword, sb.toString(), event);
        // The engine already received sb.toString() before this clear, so the string it was given
        // is unaffected.
        sb.delete(0,sb.length());
    }


    /**
     * Builds the expression exactly as getBeanList does, and also passes conition.number to the
     * report variant of the search.
     */
    public void getBeanListBaobiao(FilterCondition conition) {
        BeauEventList.BeauListEvent event = new BeauEventList.BeauListEvent();
        StringBuilder sb = new StringBuilder();
        Log.d("mFilterCondition12", "選擇是圖");
        if (conition.filterFileds != null && conition.filterFileds.size() > 0) {
            int count = -1;
            for (Map.Entry<String, String> filterField : conition.filterFileds.entrySet()) {
                Log.d("filterFileds", filterField.getKey() + ":" + filterField.getValue());
                count++;
                if (count != 0) {
                    sb.append(" and ");
                }
                sb.append(filterField.getKey());
                sb.append("=");
                sb.append("'" + escapeQuotes(filterField.getValue()) + "'");

            }

        }
        mEngine.serachBeauListBaobiao(conition.objectId, conition.viewId, conition.pageNum, conition.sortFiled,
                conition.sorModel, conition.keyword, sb.toString(),conition.number, event);
        sb.delete(0,sb.length());
    }

    // Doubles single quotes so a value cannot end the quoted literal early
    private static String escapeQuotes(String value) {
        // Example: O'Neil becomes O''Neil; null passes through unchanged.
        return value == null ? null : value.replace("'", "''");
    }

    public void getBeanFilter(String objecId) {
        BeauEventList.BeauListFilterEvent event = new BeauEventList.BeauListFilterEvent();
        mEngine.getFilter(objecId, event);

    }

    public void getBeauInfo(String recordId, String lid, String recomdId) {
        BeauEventList.BeauInfoEvent event = new BeauEventList.BeauInfoEvent();
        mEngine.getBeauInfo(recordId, lid, recomdId, event);
    }
    public void getBeauInfoXG(String recordId, String lid) {
        BeauEventList.BeauInfoEventnew event = new BeauEventList.BeauInfoEventnew();
        mEngine.getBeauInfoXG(recordId, lid, event);
    }

    public void getBeauRelateDynamic(String recordId, int page) {
        BeauEventList.DynamicListEvent event = new BeauEventList.DynamicListEvent();
        mEngine.getBeauRelatDynamic(recordId, event);
    }

    public void getBeauTabInfo(String recordId, String objecId) {
        BeauEventList.BeauInfoTabEvent event = new BeauEventList.BeauInfoTabEvent();
        // The first three characters of recordId become the model; for example, 001xyz gives 001.
        // A null id, or one of three characters or fewer, makes no request.
        if(recordId!=null&&recordId.length()>3) {
            String model = recordId.substring(0, 3);
            mEngine.getBeauTabInfo(objecId, model, event);
        }
    }

    public void getBeauRelationFollows(String lid, String recordId, String rlid) {
        // Gson's addProperty stores a null argument as a JSON null, so missing ids still appear as
        // keys in the body.
        JsonObject json = new JsonObject();
        json.addProperty("recordId", recordId);
        json.addProperty("relatedlistId", rlid);
        json.addProperty("layoutId", lid);
        BeauEventList.RelateionFollowListEvent event = new BeauEventList.RelateionFollowListEvent();
        mEngine.getBeauRelatFollows(json, event);
    }


    public void deleteEntity(String recordId, String lid, RequestListener listener) {
        EntityEngineImpl engineImpl = new EntityEngineImpl();
        engineImpl.deleteEntity(recordId, lid, listener);
    }


    /**
     * Mutable holder the caller fills before a list query. sortFiled defaults to empty and
     * sorModel to false. filterFileds starts as an empty HashMap, so no filter is applied unless
     * entries are added.
     */
    public static class FilterCondition {
        public String namezh;
        public String objectId;
        public String viewId;
        public int pageNum;
        public String sortFiled = "";
        public boolean sorModel = false;
        public int number;//点击报表的number
        public String keyword;
        public Map<String, String> filterFileds = new HashMap<String, String>();//用于过滤的条件
    }
}

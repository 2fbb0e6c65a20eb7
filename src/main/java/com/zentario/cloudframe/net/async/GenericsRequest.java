/*
 * Turns a JSON response into a typed result. handleSuccess takes the node named by getUsefullNode
 * from the parsed root, tries to merge the root's url into it, and annotates each row of the raw
 * data array using the root's fields list. It then deserializes the node with Gson into T, the
 * type argument of the concrete subclass. Parse failures and failed checks go to handleFailure
 * with an ErrorInfo; a non-null value goes to the abstract handleSuccess(T).
 */
package com.zentario.cloudframe.net.async;

import com.zentario.cloudframe.net.CanCheckable;
import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.ServerStatusCode;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.litesuits.android.log.Log;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文件名：GenericsRequest.java 描述:泛型请求
 *
 * @param <T>
 */
public abstract class GenericsRequest<T> extends JsonRequest implements CanCheckable {
  @Override
  public void handleSuccess(JsonObject rootJsonObject, String rawContent) {

    Log.d("jsonElement",rawContent);
    // 获取泛型类型
    Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    TypeToken<T> typeToken = (TypeToken<T>) TypeToken.get(type);
    //放得是想要的结构
    JsonElement jsonElement = rootJsonObject.get(getUsefullNode());
    // An absent node is reported as JSON_PARSER_ERROR at once; a node present as JSON null passes
    // here and is caught after Gson parsing.
    if (jsonElement == null) {
      handleFailure(ErrorInfo.get(ServerStatusCode.JSON_PARSER_ERROR));
      return;
    }
    Log.d("rootJsonObject"," sdfv  "+rootJsonObject.get("memberinfo") +"   "+jsonElement.toString());
    Log.d("url", (rootJsonObject.get("url")!=null)+" "+""+"".equals(rootJsonObject.get("url")));
    if(!(rootJsonObject.get("url")==null)|!"".equals(rootJsonObject.get("url"))) {
      // Copies the node into an org.json object so the root's url can be added, then parses it
      // back. A node that is not a JSON object, such as an array, throws JSONException and is kept
      // unchanged.
      try {
        JSONObject jsonObject = new JSONObject(rootJsonObject.get(getUsefullNode()).toString());
        jsonObject.put("url",rootJsonObject.get("url"));
        Log.d("qiandao", "有url成功"+jsonObject.toString());
        jsonElement=new JsonParser().parse(jsonObject.toString()).getAsJsonObject();
        Log.d("qiandao",jsonElement.toString());
      }catch (JSONException e){
        Log.d("qiandao", "木有url失败");
      }
    }
    // The data array is read from the raw text under the fixed name data, whatever getUsefullNode
    // returns. Any exception in this block, such as a missing data array or missing fields, leaves
    // jsonElement as it was.
    try{
      //获取json数据根节点
      JSONObject jsonObject = new JSONObject(rawContent);
      //获取data节点的数据
      JSONArray  jsonArray = jsonObject.getJSONArray("data");
      Log.d("getfield", "解析上一步");

      // Each fields entry needs key and value members; a missing one throws and abandons the whole
      // annotation step.
      JsonArray fields = rootJsonObject.get("fields").getAsJsonArray();
      Log.d("getfield", "解析下一步");
      StringBuilder key=new StringBuilder();
      StringBuilder value=new StringBuilder();
      List<String> keys=new ArrayList<String>();
      int isname=0;
      for(int j=0;j<fields.size();j++){
        String fieldKey = fields.get(j).getAsJsonObject().get("key").toString();
        // fieldKey is JSON text with quotes, e.g. "name" in quotes, so they are stripped first.
        // isname is the 1-based position, 0 when absent, and the last match wins.
        if("name".equals(fieldKey.substring(1,(fieldKey.length()-1)))){
          isname=j+1;
          //获取第几个 第一个是0 但在这里姓名得放在第一个 所以要添加1
        }
        // Collects every field's value as JSON text followed by a comma, e.g. values First and
        // Last give "First","Last", with the quotes and a trailing comma kept.
        value.append(fields.get(j).getAsJsonObject().get("value").toString()+",");
        Log.d("getfield", fields.get(j).getAsJsonObject().get("key").toString());
        Log.d("getfield", fields.get(j).getAsJsonObject().get("value").toString());
        keys.add(fieldKey);
      }
      for(int i=0;i<jsonArray.length();i++){
        //为数据赋值
        JSONObject data = jsonArray.getJSONObject(i);
        Log.d("jiexishuju111","daozhele");
        //将其他key值组合成一个数据拼接
        for(int j=0;j<keys.size();j++){
          //去掉""后取值，拼接为key=fname*lname
          key.append(data.opt(keys.get(j).substring(1,keys.get(j).length()-1))+"*");
        }
        Log.d("jiexishuju333","daozhele"+key);
        //key值设置为拼接后的各字段值
        data.put("key",key.toString());
        Log.d("jode1","daozhele"+data.toString());
        // value and isname are identical for every row, and value is stored as the shared
        // StringBuilder itself.
        data.put("value",value);
        data.put("isname",isname);
        // One builder is reused across rows, so without this reset each row's key would also hold
        // the values of all earlier rows.
        key.delete(0,key.length());
      }
      Log.d("jode2","daozhele"+jsonArray.toString());
      //替换data节点内容
      jsonElement=new JsonParser().parse(jsonObject.toString()).getAsJsonObject().get(getUsefullNode());
      Log.d("rootJsonObject1",jsonElement.toString());
    }catch (Exception e){
      Log.d("rootJsonObject3","field失败"+jsonElement.toString());
    }

    Log.d("shifoushijson",jsonElement.toString().substring(0, 1)+"   到底是不是");

    T data;
    // A JSON null node yields null and falls to the empty-data failure below; a shape that does
    // not fit T raises JsonSyntaxException.
    try {
      //解析数据
      data = new Gson().fromJson(jsonElement, typeToken.getType());
    } catch (JsonSyntaxException e) {
      Log.d("zoudaolenali","解析失敗"+typeToken.getType());
      handleFailure(ErrorInfo.get(ServerStatusCode.JSON_PARSER_ERROR));
      return;
    }
    //数据为空不正常
    if (data == null) {
      Log.d("zoudaolenali","解析數據為空");

      handleFailure(ErrorInfo.get(ServerStatusCode.JSON_PARSER_ERROR));
    } else {
      handleSuccess(data);
    }
  }


  /**
   * 缺省："data"节点接收返回值 若不一致则重写此方法
   * 如：1、jsonArray  data -> "list";	2、jsonObject data ->"public"  ...
   *
   * @return
   */
  protected String getUsefullNode() {
    return "data";
  }

  /**
   * Only a failed check is acted on; a passing check triggers nothing in this method.
   */
  @Override
  public void onCheckFinish(boolean ok, int code, String message) {
    if (!ok) {
      handleFailure(ErrorInfo.get(code, message));
    }
  }

  public abstract void handleSuccess(T data);
}

/*
 * Wraps the yi18 health API. loadData fills a label-to-URL table and creates the shared handler,
 * and it must run before any request method, because those methods read both. Each request method
 * builds a query string, appends it to a URL from the table and starts a Get_info_thread tagged
 * with a message code. The thread does a blocking GET and posts the body to the handler. The
 * handler runs on the looper of the thread that called loadData; it picks a branch by code, parses
 * the JSON under the "yi18" key, and then prints pairs, replaces a static list, or passes the
 * result to SearchActivity or SearchKnowledgeActivity.
 */
package com.G1105.health;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.G1105.health.bean.Healthy_Information;
import com.G1105.health.bean.Healthy_Information_message;
import com.G1105.health.bean.Healthy_Knowledge_message;
import com.G1105.health.bean.Healthy_knowledge;
import com.G1105.health.bean.Problem_Answer_message;
import com.G1105.health.bean.Problem_Information;
import com.G1105.health.bean.SymptomInfo_Bean;
import com.G1105.health.bean.SymptomInfo_bean_message;
import com.G1105.health.searchdata.SearchActivity;
import com.G1105.health.searchdata.SearchKnowledgeActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//访问yi18接口获取健康数据，部分结果输出到控制台
public class Data {
	/**
	 * Keyed by the Chinese labels that the request methods look up. It stays empty until loadData
	 * runs, so a request made earlier builds its URL from null.
	 */
	Map<String,String>map=new HashMap<>();

	/**
	 * Replaced by the health-knowledge search branch. Once the first title is kept, it points at
	 * the same list object that the branch keeps adding to.
	 */
	public static List<Map<String,String>> listhealth=new ArrayList<Map<String,String>>();//存储数据的容器
	/**
	 * Each list is swapped for a new list only after a response parses fully. A failed request or
	 * a missing key leaves the previous contents in place.
	 */
	public static List<SymptomInfo_Bean> listsymptom=new ArrayList<>();
	public static List<SymptomInfo_bean_message> listsymptom_message=new ArrayList<>();
	public static List<Healthy_knowledge> listknowledge=new ArrayList<>();
	public static List<Healthy_Information> listnews=new ArrayList<>();
	public static List<Healthy_Information_message> listnews_message=new ArrayList<>();
	/**
	 * Holds one entry, because the question detail response is wrapped in a one-item array before
	 * parsing.
	 */
	public static List<Problem_Answer_message> listanswer=new ArrayList<>();
	
	/**
	 * Built with the no-argument Handler constructor, so it binds to the Looper of the thread that
	 * calls loadData. It is static, so every loadData call replaces it for all instances, and
	 * threads post to whichever handler was created last.
	 */
	static Handler handler ;

	/**
	 * Each request method tags its thread with one of these codes, and handleMessage picks its
	 * branch by comparing msg.what against them, so the values must stay distinct.
	 */
	static int PATHOLOGY_SEARCH=1000;//疾病搜索
	static int BODY_PARTS=1001;//身体部位
	static int PATHOLOGY_INFO_L=1002;//疾病信息列表
	static int PATHOLOGY_INFO_D=1003;//疾病详情
	//问题问答
	static int SEARCH_PROBLEM=1004;//搜索问题
	static int KNOWLEDGE_CLASS=1005;//知识分类
	static int KNOWLEDGE_INFO=1006;//知识信息
	static int PROBLEM_INFO=1007;//问答信息
	//健康知识
	static int HEALTH_KNOWLEDGE_CLASS_L=1008;//健康知识分类列表
	static int HEALTH_KNOWLEDGE_INFO_L=1009;//健康知识信息列表
	static int HEALTH_KNOWLEDGE_S=1010;//健康知识搜索
	static int HEALTH_KNOWLEDGE_INFO=1011;//健康知识信息
	//新闻
	static int SEARCH_NEWS=1012;//搜索资讯
	static int NEWS_CLASS_L=1013;//资讯分类列表
	static int NEWS_INFO_L=1014;//资讯信息列表
	static int NEWS_INFO_D=1015;//资讯信息详情

	/**
	 * Scratch values shared by every handler branch. Reusing them works because the branches run
	 * one at a time on the handler's thread.
	 */
	JSONObject jsonObject,jsonObject_child,jsonObject_child_answer;
	JSONArray jsonArray,jsonArray_child;
	String temp="";
	/**
	 * Fills the URL table, installs the handler, and returns the table itself. Call it once, on a
	 * thread that has a Looper, before any request method.
	 */
	public Map<String,String> loadData(){

		map.put("病状搜索", "http://api.yi18.net/symptom/search");
		map.put("身体部位", "http://api.yi18.net/disease/place");
		map.put("病状信息列表", "http://api.yi18.net/symptom/list");
		map.put("病状信息详情", "http://api.yi18.net/symptom/show");

		map.put("搜索问题", "http://api.yi18.net/ask/search");
		map.put("知识分类", "http://api.yi18.net/ask/askclass");
		map.put("知识信息", "http://api.yi18.net/ask/list");
		map.put("问题答案信息", "http://api.yi18.net/ask/show");

		map.put("健康知识分类列表", "http://api.yi18.net/lore/loreclass");
		map.put("健康知识信息列表", "http://api.yi18.net/lore/list");
		map.put("健康知识搜索", "http://api.yi18.net/lore/search");
		map.put("健康知识信息", "http://api.yi18.net/lore/show");

		map.put("搜索资讯", "http://api.yi18.net/news/search");
		map.put("资讯分类列表", "http://api.yi18.net/news/newsclass");
		map.put("资讯信息列表", "http://api.yi18.net/news/list");
		map.put("资讯信息详情", "http://api.yi18.net/news/show");

		handler = new Handler(){
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Builds a local id-to-title map that nothing outside this branch keeps. A failed
				// request delivers an empty body, which makes the JSONObject constructor throw;
				// the exception is caught and printed.
				if(msg.what==PATHOLOGY_SEARCH){//疾病搜索
					String result=(String)msg.obj;
					Map<String,String> map=new HashMap<>();
					try {
						jsonObject = new JSONObject(result);
						jsonArray = new JSONArray(jsonObject.getString("yi18"));
						for(int i=0;i<jsonArray.length();i++){
							jsonObject_child=jsonArray.getJSONObject(i);
							map.put(jsonObject_child.getString("id"),
									jsonObject_child.getString("title"));
							// map.get returns the title that was just stored, so each printed line
							// shows the same title twice.
							System.out.println(map.get(jsonObject_child.getString("id"))+"  "+
											  jsonObject_child.getString("title"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}else if(msg.what==BODY_PARTS){//身体部位
					String result=(String)msg.obj;
					Map<String,String> map=new HashMap<>();
					try {
						jsonObject = new JSONObject(result);
						jsonArray = new JSONArray(jsonObject.getString("yi18"));
						for(int i=0;i<jsonArray.length();i++){
							jsonObject_child=jsonArray.getJSONObject(i);
							map.put(jsonObject_child.getString("name"),
									jsonObject_child.getString("id"));
							System.out.println(map.get(jsonObject_child.getString("name"))+"  "+
							jsonObject_child.getString("id"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}else if(msg.what==PATHOLOGY_INFO_L){//疾病信息列表
					String result=(String)msg.obj;
					List<SymptomInfo_Bean> list=new ArrayList<>();
					try {
						jsonObject = new JSONObject(result);
						jsonArray = new JSONArray(jsonObject.getString("yi18"));
						for (int i = 0; i < jsonArray.length(); i++) {
							SymptomInfo_Bean symp=new SymptomInfo_Bean();
							jsonObject_child = jsonArray.getJSONObject(i);
							symp.setName(jsonObject_child.getString("name"));
							symp.setImg(jsonObject_child.getString("img"));
							symp.setPlace(jsonObject_child.getString("place"));
							symp.setId(jsonObject_child.getString("id"));
							symp.setCount(jsonObject_child.getString("count"));
							list.add(symp);
						}
						// Reached only after every item parses. Any missing key throws
						// JSONException first, and the old list stays.
						listsymptom=list;
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}else if(msg.what==PATHOLOGY_INFO_D){//疾病详情
					String result=(String)msg.obj;
					List<SymptomInfo_bean_message> list=new ArrayList<>();
					try {
						jsonObject = new JSONObject(result);
						// Detail endpoints return a single object under "yi18", so it is parsed as
						// an object and gives a one-item list.
						jsonObject_child = new JSONObject(jsonObject.getString("yi18"));
						SymptomInfo_bean_message symp=new SymptomInfo_bean_message();
						symp.setName(jsonObject_child.getString("name"));
						symp.setImg(jsonObject_child.getString("img"));
						symp.setPlace(jsonObject_child.getString("place"));
						symp.setSummary(jsonObject_child.getString("summary"));
						symp.setDisease(jsonObject_child.getString("disease"));
						symp.setCauseText(jsonObject_child.getString("causeText"));
						symp.setCheck(jsonObject_child.getString("check"));
						symp.setCount(jsonObject_child.getString("count"));
						symp.setRcount(jsonObject_child.getString("rcount"));
						symp.setFcount(jsonObject_child.getString("fcount"));
						symp.setId(jsonObject_child.getString("id"));
						list.add(symp);
						listsymptom_message=list;
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}else if(msg.what==HEALTH_KNOWLEDGE_CLASS_L){//健康知识分类列表
					String result=(String)msg.obj;
					Map<String,String> map=new HashMap<>();
					try {
						jsonObject = new JSONObject(result);
						jsonArray = new JSONArray(jsonObject.getString("yi18"));
						for(int i=0;i<jsonArray.length();i++){
							jsonObject_child=jsonArray.getJSONObject(i);
							map.put(jsonObject_child.getString("name"),
									jsonObject_child.getString("id"));
							System.out.println(map.get(jsonObject_child.getString("name"))+"  "+
									jsonObject_child.getString("id"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}else if(msg.what==HEALTH_KNOWLEDGE_INFO_L){//健康知识信息列表
					String result=(String)msg.obj;
					List<Healthy_knowledge> list=new ArrayList<>();
					try {
						jsonObject = new JSONObject(result);
						jsonArray = new JSONArray(jsonObject.getString("yi18"));
						for (int i = 0; i < jsonArray.length(); i++) {
							Healthy_knowledge symp=new Healthy_knowledge();
							jsonObject_child = jsonArray.getJSONObject(i);
							symp.setTitle(jsonObject_child.getString("title"));
							symp.setImg(jsonObject_child.getString("img"));
							symp.setCount(jsonObject_child.getString("count"));
							symp.setAuthor(jsonObject_child.getString("author"));
							// The lore endpoints spell this key "className", with an upper-case N.
							symp.setLoreclass(jsonObject_child.getString("loreclass"));
							symp.setClassName(jsonObject_child.getString("className"));
							symp.setTime(jsonObject_child.getString("time"));
							symp.setId(jsonObject_child.getString("id"));
							list.add(symp);
						}
						listknowledge=list;
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}else if (msg.what == HEALTH_KNOWLEDGE_S) {// 健康知识搜索
					String result = (String) msg.obj;
					List<Map<String,String>> list=new ArrayList<>();
					try {
						jsonObject = new JSONObject(result);
						jsonArray = new JSONArray(jsonObject.getString("yi18"));
						for (int i = 0; i < jsonArray.length(); i++) {
							jsonObject_child = jsonArray.getJSONObject(i);
							Map<String,String>map=new HashMap<>();
							map.put("id", jsonObject_child.getString("id"));
							temp=jsonObject_child.getString("title");
							String temp1=DeleteString(temp);
							// A title that still contains "font" after cleaning is dropped, so the
							// list can be shorter than the response.
							if(temp1.indexOf("font")==-1){
								map.put("title",temp1);
								list.add(map);
								
								listhealth=list;
							}
						}
						// Called even when no title was kept, in which case it receives an empty
						// list. It is skipped if an item lacks an id or a title.
						SearchActivity.show(list);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}else if(msg.what==HEALTH_KNOWLEDGE_INFO){//健康知识详情
					String result=(String)msg.obj;
					List<Healthy_Knowledge_message> list=new ArrayList<>();
					try {
						jsonObject = new JSONObject(result);
						jsonObject_child = new JSONObject(jsonObject.getString("yi18"));
						Healthy_Knowledge_message symp=new Healthy_Knowledge_message();
						symp.setTitle(jsonObject_child.getString("title"));
						String temp=jsonObject_child.getString("message");
						// Strips paragraph, bold and line-break tags, then prefixes two tab
						// characters.
						temp=DeleteString2(temp);
						temp="\t\t"+temp;
						symp.setMessage(temp);
						symp.setCount(jsonObject_child.getString("count"));
						symp.setAuthor(jsonObject_child.getString("author"));
						symp.setLoreclass(jsonObject_child.getString("loreclass"));
						symp.setClassName(jsonObject_child.getString("className"));
						symp.setTime(jsonObject_child.getString("time"));
						symp.setId(jsonObject_child.getString("id"));
						list.add(symp);
						// This result goes straight to the activity and is not stored in a static
						// list.
						SearchKnowledgeActivity.show(list);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}else if(msg.what==SEARCH_NEWS){//搜索资讯
					String result=(String)msg.obj;
					Map<String,String> map=new HashMap<>();
					try {
						jsonObject = new JSONObject(result);
						jsonArray = new JSONArray(jsonObject.getString("yi18"));
						for(int i=0;i<jsonArray.length();i++){
							jsonObject_child=jsonArray.getJSONObject(i);
							map.put(jsonObject_child.getString("id"),
									jsonObject_child.getString("title"));
							System.out.println(map.get(jsonObject_child.getString("id"))+"  "+
											  jsonObject_child.getString("title"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}else if(msg.what==NEWS_CLASS_L){//新闻分类列表
					String result=(String)msg.obj;
					Map<String,String> map=new HashMap<>();
					try {
						jsonObject = new JSONObject(result);
						jsonArray = new JSONArray(jsonObject.getString("yi18"));
						for(int i=0;i<jsonArray.length();i++){
							jsonObject_child=jsonArray.getJSONObject(i);
							map.put(jsonObject_child.getString("name"),
									jsonObject_child.getString("id"));
							System.out.println(map.get(jsonObject_child.getString("name"))+"  "+
									jsonObject_child.getString("id"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}else if(msg.what==NEWS_INFO_L){//新闻信息列表
					String result=(String)msg.obj;
					List<Healthy_Information> list=new ArrayList<>();
					try {
						jsonObject = new JSONObject(result);
						jsonArray = new JSONArray(jsonObject.getString("yi18"));
						for (int i = 0; i < jsonArray.length(); i++) {
							Healthy_Information symp=new Healthy_Information();
							jsonObject_child = jsonArray.getJSONObject(i);
							symp.setTitle(jsonObject_child.getString("title"));
							symp.setTag(jsonObject_child.getString("tag"));
							symp.setImg(jsonObject_child.getString("img"));
							symp.setCount(jsonObject_child.getString("count"));
							symp.setAuthor(jsonObject_child.getString("author"));
							symp.setFocal(jsonObject_child.getString("focal"));
							symp.setTime(jsonObject_child.getString("time"));
							symp.setId(jsonObject_child.getString("id"));
							list.add(symp);
						}
						// Replaced only after every item has its title, tag, img, count, author,
						// focal, time and id.
						listnews=list;
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}else if(msg.what==NEWS_INFO_D){//新闻详情
					String result=(String)msg.obj;
					List<Healthy_Information_message> list=new ArrayList<>();
					try {
						jsonObject = new JSONObject(result);
						jsonObject_child = new JSONObject(jsonObject.getString("yi18"));
						Healthy_Information_message symp=new Healthy_Information_message();
						symp.setTitle(jsonObject_child.getString("title"));
						symp.setTag(jsonObject_child.getString("tag"));
						// The message is stored as received, with no DeleteString2 cleaning,
						// unlike the knowledge detail branch.
						symp.setMessage(jsonObject_child.getString("message"));
						symp.setCount(jsonObject_child.getString("count"));
						symp.setFcount(jsonObject_child.getString("fcount"));
						symp.setRcount(jsonObject_child.getString("rcount"));
						symp.setAuthor(jsonObject_child.getString("author"));
						symp.setFocal(jsonObject_child.getString("focal"));
						symp.setTime(jsonObject_child.getString("time"));
						symp.setId(jsonObject_child.getString("id"));
						list.add(symp);
						listnews_message=list;
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}else if(msg.what==SEARCH_PROBLEM){//问题问答搜索问题
					String result=(String)msg.obj;
					Map<String,String> map=new HashMap<>();
					try {
						jsonObject = new JSONObject(result);
						jsonArray = new JSONArray(jsonObject.getString("yi18"));
						for(int i=0;i<jsonArray.length();i++){
							jsonObject_child=jsonArray.getJSONObject(i);
							map.put(jsonObject_child.getString("id"),
									jsonObject_child.getString("title"));
							System.out.println(map.get(jsonObject_child.getString("id"))+"  "+
											  jsonObject_child.getString("title"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}else if(msg.what==KNOWLEDGE_CLASS){//知识分类
					String result=(String)msg.obj;
					Map<String,String> map=new HashMap<>();
					try {
						jsonObject = new JSONObject(result);
						jsonArray = new JSONArray(jsonObject.getString("yi18"));
						for(int i=0;i<jsonArray.length();i++){
							jsonObject_child=jsonArray.getJSONObject(i);
							map.put(jsonObject_child.getString("name"),
									jsonObject_child.getString("id"));
							System.out.println(map.get(jsonObject_child.getString("name"))+"  "+
									jsonObject_child.getString("id"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}else if(msg.what==KNOWLEDGE_INFO){//知识信息
					String result=(String)msg.obj;
					List<Problem_Information> list=new ArrayList<>();
					try {
						jsonObject = new JSONObject(result);
						jsonArray = new JSONArray(jsonObject.getString("yi18"));
						for (int i = 0; i < jsonArray.length(); i++) {
							Problem_Information symp=new Problem_Information();
							jsonObject_child = jsonArray.getJSONObject(i);
							symp.setTitle(jsonObject_child.getString("title"));
							// The ask endpoints use all-lowercase "askclass" and "classname",
							// unlike the lore branches.
							symp.setAskclass(jsonObject_child.getString("askclass"));
							symp.setClassname(jsonObject_child.getString("classname"));
							symp.setCount(jsonObject_child.getString("count"));
							symp.setScount(jsonObject_child.getString("scount"));
							symp.setId(jsonObject_child.getString("id"));
							list.add(symp);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}else if(msg.what==PROBLEM_INFO){//问题答案
					String result=(String)msg.obj;
					List<Problem_Answer_message> list=new ArrayList<>();
					try {
						jsonObject = new JSONObject(result);
						// The show endpoint returns "yi18" as one question object, like the other
						// detail endpoints, so it is read as an object and put in a one-item array.
						jsonArray = new JSONArray().put(new JSONObject(jsonObject.getString("yi18")));
						for (int i = 0; i < jsonArray.length(); i++) {
							Problem_Answer_message symp=new Problem_Answer_message();
							jsonObject_child = jsonArray.getJSONObject(i);
							// The item's "answer" field is read as a string and then parsed as its
							// own array.
							jsonArray_child = new JSONArray(jsonObject_child.getString("answer"));
							symp.setTitle(jsonObject_child.getString("title"));
							symp.setAskclass(jsonObject_child.getString("askclass"));
							symp.setClassname(jsonObject_child.getString("classname"));
							symp.setCount(jsonObject_child.getString("count"));
							symp.setScount(jsonObject_child.getString("scount"));
							symp.setId(jsonObject_child.getString("id"));
							// setAnswer is called once per answer, in response order, with the
							// message, topcount and id.
							for (int j = 0; j < jsonArray_child.length(); j++) {
								jsonObject_child_answer = jsonArray_child.getJSONObject(j);
								symp.setAnswer(
										jsonObject_child_answer.getString("message"),
										jsonObject_child_answer.getString("topcount"),
										jsonObject_child_answer.getString("id"));
							}
							list.add(symp);
						}
						listanswer=list;
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		};
		return map;
		
	}
	
	//病状搜索
		public String SymptomInfoSelect(String page,String limit,String keyword){
			String result="page="+page+"&limit="+limit+"&keyword="+keyword;
			String url = map.get("病状搜索")+"?"+result;
			new Get_info_thread(url,PATHOLOGY_SEARCH).start();
			return result;
		}
		
		//身体部位
		public Map<String,String>BodyInfo(){
			new Get_info_thread(map.get("身体部位"),BODY_PARTS).start();
			return map;
		}
		
		//病状信息列表
		public String SymptomInfo(int page,int limit,String type,String pid){
			String result="page="+page+"&limit="+limit+"&type="+type+"&pid="+pid;
			String url = map.get("病状信息列表")+"?"+result;
			new Get_info_thread(url,PATHOLOGY_INFO_L).start();
			return result;
		}
		
		//病状信息详情
		public String SymInfo(String id){
			String result="id="+id;
			String url = map.get("病状信息详情")+"?"+result;
			new Get_info_thread(url,PATHOLOGY_INFO_D).start();
			return result;
		}
	
	//健康知识分类列表
	public Map<String,String> loreclassArg(){
		new Get_info_thread(map.get("健康知识分类列表"),HEALTH_KNOWLEDGE_CLASS_L).start();
		return map;
	}
	
	//健康知识信息列表
	public String listArg(String page,String limit,String type,String id){
		String result="page="+page+"&limit="+limit+"&type="+type+"&id="+id;
		String url = map.get("健康知识信息列表")+"?"+result;
		new Get_info_thread(url,HEALTH_KNOWLEDGE_INFO_L).start();
		return result;
	}
	
	//健康知识搜索
	public String searchArg(String page,String limit,String keyword){
		String result="page="+page+"&limit="+limit+"&keyword="+keyword;
		String url = map.get("健康知识搜索")+"?"+result;
		new Get_info_thread(url,HEALTH_KNOWLEDGE_S).start();
		return result;
	}

	//健康知识信息
	public String detailArg(String id){
		String result="id="+id;
		String url = map.get("健康知识信息")+"?"+result;
		new Get_info_thread(url,HEALTH_KNOWLEDGE_INFO).start();
		return result;
	}
	
//问题问答
	//问题搜素
	public String Search_Arg(String page,String limit,String keyword){
		String result="page="+page+"&limit="+limit+"&keyword="+keyword;
		String url = map.get("搜索问题")+"?"+result;
		new Get_info_thread(url,SEARCH_PROBLEM).start();
		return result;
	}
	//知识分类
	public Map<String,String> classArg(){
		new Get_info_thread(map.get("知识分类"),KNOWLEDGE_CLASS).start();
		return map;
	}
	//问题答案信息
	public String questionArg(String id){
		String result="id="+id;
		String url = map.get("问题答案信息")+"?"+result;
		new Get_info_thread(url,PROBLEM_INFO).start();
		return result;
	}
	
	//知识信息列表
	public String messageArg(String page,String limit,String type,String id){
		String result="page="+page+"&limit="+limit+"&type="+type+"&id="+id;
		String url = map.get("知识信息")+"?"+result;
		new Get_info_thread(url,KNOWLEDGE_INFO).start();
		return result;
	}
	
//新闻
	//搜索资讯
	public String SearchArg(String page,String limit,String keyword){
		String result="page="+page+"&limit="+limit+"&keyword="+keyword;
		String url = map.get("搜索资讯")+"?"+result;
		new Get_info_thread(url,SEARCH_NEWS).start();
		return result;
	}
	
	//资讯分类列表
	public Map<String,String> newsclassArg(){
		new Get_info_thread(map.get("资讯分类列表"),NEWS_CLASS_L).start();
		return map;
	}
	
	//资讯信息列表
	public String listNewArg(String page,String limit,String type,String id){
		String result="page="+page+"&limit="+limit+"&type="+type+"&id="+id;
		String url = map.get("资讯信息列表")+"?"+result;
		new Get_info_thread(url,NEWS_INFO_L).start();
		return result;
	}
	
	//资讯信息详情
	public String detailArg_news(String id){
		String result="id="+id;
		String url = map.get("资讯信息详情")+"?"+result;
		new Get_info_thread(url,NEWS_INFO_D).start();
		return result;
	}
	
	
	//数据处理：去掉搜索结果标题中包裹关键字的高亮标签
	public String DeleteString(String temp){
		// Pattern.quote keeps any regex characters in the keyword literal. As with any split,
		// trailing empty pieces are dropped, so a title that ends with the separator yields one
		// piece fewer.
		String[]temp1=temp.split(Pattern.quote(">"+SearchActivity.keyword+"<"));
		// With one piece the keyword was not found, and the title is returned unchanged.
		if(temp1.length>1){
			if(temp1.length==2){
				// Each piece must be long enough for its cut, or substring throws
				// StringIndexOutOfBoundsException, which the handler's JSONException catch does
				// not cover. For example, pieces of 20 and 10 characters keep the first 3 and the
				// last 4.
				String temp2=temp1[0].substring(0, temp1[0].length()-17);
				String temp3=temp1[1].substring(6, temp1[1].length());
				temp=temp2+SearchActivity.keyword+temp3;
			}else{
			// With three or more pieces, the first loses its last 17 characters and the last loses
			// its first 6.
			String temp2=temp1[0].substring(0, temp1[0].length()-17);
			String temp3=temp1[temp1.length-1].substring(6, temp1[temp1.length-1].length());
			temp=temp2+SearchActivity.keyword;
				for(int i=1;i<temp1.length;i++){
					if(i==(temp1.length-1)){
						temp=temp+temp3;
					}else{
						// A middle piece loses 6 characters at the front and 17 at the back, so it
						// needs at least 23 characters. For pieces p0, p1 and p2 the result is
						// trimmed p0 + keyword + trimmed p1 + keyword + trimmed p2.
						String temp4=temp1[i].substring(6, temp1[i].length()-17);
						temp=temp+temp4+SearchActivity.keyword;
					}
				}
			}
		}
		return temp;
	}
	
	//数据处理2（专属健康知识信息）
	public String DeleteString2(String temp){
		String key="<p>",key1="</p>",key2="<strong>",key3="</strong>",key4="<br />";
		String box="";
		// split takes a regex, but none of these tags contains a regex metacharacter, so each one
		// matches literally.
		String[]temp1=temp.split(key);
		for(int i=0;i<temp1.length;i++){
			box=box+temp1[i];
		}
		String[]temp2=box.split(key1);
		box="";
		for(int i=0;i<temp2.length;i++){
			box=box+temp2[i];
		}
		// </strong> is removed only when a <strong> is also present, so a lone closing tag
		// survives.
		if(box.indexOf(key2)!=-1){
			String[]temp3=box.split(key2);
			box="";
			for(int i=0;i<temp3.length;i++){
				box=box+temp3[i];
			}
			String[]temp4=box.split(key3);
			box="";
			for(int i=0;i<temp4.length;i++){
				box=box+temp4[i];
			}
		}
		if(box.indexOf(key4)!=-1){
			String[]temp5=box.split(key4);
			box="";
			for(int i=0;i<temp5.length;i++){
				box=box+temp5[i];
			}
		}
		return box;
	}

	//异步获取数据
	class Get_info_task extends AsyncTask<String,Integer, String>{

		String result;
		public Get_info_task(String result) {
			super();
			this.result = result;
		}

		@Override
		protected String doInBackground(String... params) {
			// Only the first parameter is used, as the URL.
			String url=params[0];
			String result="";
			try {
				URL Url=new URL(url);
				HttpURLConnection connection =(HttpURLConnection)Url.openConnection();	
				// Only a read timeout of 5000 ms is set. Any IOException leaves result empty.
				connection.setReadTimeout(5000);
				connection.setRequestMethod("GET");
				StringBuffer strbu=new StringBuffer();
				String line;
				BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(), "utf-8"));
				// readLine drops line endings, so the lines are joined with no separators.
				while ((line = in.readLine()) != null) {
					strbu.append(line);
				}
				result=strbu.toString();
				in.close();
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			this.result=result;
			return result;
		}
	}
	/**
	 * One thread per request. It fetches the URL and posts the body to the static handler under
	 * its code.
	 */
	class Get_info_thread extends Thread{
		String url;
		int what;
		
		public Get_info_thread(String url,int what) {
			super();
			this.url = url;
			this.what=what;
		}
		@Override
		public void run() {
			super.run();
			String result="";
			try {
				URL Url=new URL(url);
				HttpURLConnection connection =(HttpURLConnection)Url.openConnection();	
				// The read timeout is 5000 ms. Malformed URLs and I/O errors are printed, and an
				// empty string is sent on instead.
				connection.setReadTimeout(5000);
				connection.setRequestMethod("GET");
				StringBuffer strbu=new StringBuffer();
				String line;
				// The response is decoded as UTF-8 whatever charset the server declares.
				BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(), "utf-8"));
				while ((line = in.readLine()) != null) {
					strbu.append(line);
				}
				result=strbu.toString();
				in.close();
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// A message is posted even when the fetch failed, so the handler always receives one,
			// possibly with an empty body.
			Message msg=new Message();
			msg.what=what;
			msg.obj=result;
			// handler is null until loadData has run, so sending before then throws
			// NullPointerException on this thread.
			handler.sendMessage(msg);
		}
		
	}
}

/*
 * Plain data holder for one courseware record plus the summary fields of the course it belongs to,
 * moved around as a bean through getters and setters. Every field is a String, including dates,
 * numbers and counts, so any parsing or arithmetic is left to the caller. Nothing is validated or
 * defaulted: each field stays null until its setter is called, and each setter simply overwrites
 * the previous value.
 */
package galnevan.xjyt.zyxkC.homescreen.entity;

public class TreasuryCategoryClass {
	private String id;
	private String topnum;  //TOP
	private String topname;  //top名称
	private String num;  //编号
	private String title;  //标题
	private String origin;  //来源
	/**
	 * Release time and the later publish date are both raw strings with no enforced format, so
	 * code comparing or sorting them must parse them itself.
	 */
	private String release_date;  //发布时间
	private String preview_image_url;  //预览图片
	private String file_url;  //课件文件
	private String key_word;  //课件关键字
	private String courseware_num; //课件编号
	private String publish_date; //发布日期
	private String sub_number; //子编号
	/**
	 * Whatever marks a record as new is stored as given; this class does not interpret the value.
	 */
	private String newbie;  //新的课件
	
	/**
	 * The four course-level fields below repeat for every courseware of the same course, so a list
	 * of these objects carries the course summary on each row.
	 */
	private String treacatName;  //课程名称
	private String treacatId;  //课程ID
	private String treacatPro;  //专业名称
	/**
	 * The courseware total is a String; read it as a number only after checking for null and
	 * non-numeric text.
	 */
	private String treacatSum;  //课件总量
	
	
	/**
	 * These accessors do no copying or checks, so the returned value is the exact reference last
	 * passed to the setter, or null.
	 */
	public String getNewbie() {
		return newbie;
	}
	public void setNewbie(String newbie) {
		this.newbie = newbie;
	}
	public String getSub_number() {
		return sub_number;
	}
	public void setSub_number(String sub_number) {
		this.sub_number = sub_number;
	}
	public String getCourseware_num() {
		return courseware_num;
	}
	public void setCourseware_num(String courseware_num) {
		this.courseware_num = courseware_num;
	}
	public String getPublish_date() {
		return publish_date;
	}
	public void setPublish_date(String publish_date) {
		this.publish_date = publish_date;
	}
	public String getKey_word() {
		return key_word;
	}
	public void setKey_word(String key_word) {
		this.key_word = key_word;
	}
	public String getPreview_image_url() {
		return preview_image_url;
	}
	public void setPreview_image_url(String preview_image_url) {
		this.preview_image_url = preview_image_url;
	}
	public String getFile_url() {
		return file_url;
	}
	public void setFile_url(String file_url) {
		this.file_url = file_url;
	}
	public String getRelease_date() {
		return release_date;
	}
	public void setRelease_date(String release_date) {
		this.release_date = release_date;
	}
	public String getOrigin() {
		return origin;
	}
	public void setOrigin(String origin) {
		this.origin = origin;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getTopnum() {
		return topnum;
	}
	public void setTopnum(String topnum) {
		this.topnum = topnum;
	}
	public String getTopname() {
		return topname;
	}
	public void setTopname(String topname) {
		this.topname = topname;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getNum() {
		return num;
	}
	public void setNum(String num) {
		this.num = num;
	}
	public String getTreacatName() {
		return treacatName;
	}
	public void setTreacatName(String treacatName) {
		this.treacatName = treacatName;
	}
	public String getTreacatId() {
		return treacatId;
	}
	public void setTreacatId(String treacatId) {
		this.treacatId = treacatId;
	}
	public String getTreacatPro() {
		return treacatPro;
	}
	public void setTreacatPro(String treacatPro) {
		this.treacatPro = treacatPro;
	}
	public String getTreacatSum() {
		return treacatSum;
	}
	public void setTreacatSum(String treacatSum) {
		this.treacatSum = treacatSum;
	}
	
	
}

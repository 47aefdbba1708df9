/*
 * Holds one record of text describing a work item: its place, gas readings, safety notes, analysis
 * result and sign-off, with one plain getter and setter per field. Every field is a String with no
 * default, parsing or validation. An unset field reads back as null, and numbers or times are kept
 * exactly as the text the caller passed in.
 */
package galnevan.xjyt.zyxkC.order.entity;

public class ProductBatchesClass {
	/**
	 * name, pbName and title are three separate fields; setting one never changes another.
	 */
	private String	name	;
	private String	id			;	
	private String	url		;	
	private String	metanfo		;	
	private String	address		;	
	/**
	 * Concentration readings are stored as text, so units and number format are whatever the
	 * caller supplies. Nothing here compares them against any limit.
	 */
	private String	o2_concentration;
	/**
	 * Stored as given, with no date or time format enforced.
	 */
	private String	check_time	;
	private String	lel_concentration;
	private String	toxic_gas_concentration;
	private String	safety;
	/**
	 * safety and dangers are free text that is set independently of the gas readings; neither is
	 * derived from them here.
	 */
	private String	dangers;
	private String	remark;
	private String	title;
	private String	code;
	private String	siginture;//签名信息
	private String	pbName;//作业名称
	private String zlfh;//分析结果
	
	
	
	//气体分析信息
	private String hs_ppm;    //硫化氢
	private String co_ppm;		//一氧化碳
	private String qt_ppm;		//其他
	private String ppm;		//液化气
	

	/**
	 * Each gas accessor only reads or replaces its own field, so callers must set every reading
	 * they need one by one.
	 */
	public String getCo_ppm() {
		return co_ppm;
	}
	public void setCo_ppm(String co_ppm) {
		this.co_ppm = co_ppm;
	}
	public String getHs_ppm() {
		return hs_ppm;
	}
	public void setHs_ppm(String hs_ppm) {
		this.hs_ppm = hs_ppm;
	}
	public String getPpm() {
		return ppm;
	}
	public void setPpm(String ppm) {
		this.ppm = ppm;
	}
	public String getQt_ppm() {
		return qt_ppm;
	}
	public void setQt_ppm(String qt_ppm) {
		this.qt_ppm = qt_ppm;
	}

	/**
	 * zlfh is set on its own; nothing in this class computes it from the readings above.
	 */
	public String getZlfh() {
		return zlfh;
	}
	public void setZlfh(String zlfh) {
		this.zlfh = zlfh;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getSiginture() {
		return siginture;
	}
	public void setSiginture(String siginture) {
		this.siginture = siginture;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getMetanfo() {
		return metanfo;
	}
	public void setMetanfo(String metanfo) {
		this.metanfo = metanfo;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getO2_concentration() {
		return o2_concentration;
	}
	public void setO2_concentration(String o2_concentration) {
		this.o2_concentration = o2_concentration;
	}
	public String getCheck_time() {
		return check_time;
	}
	public void setCheck_time(String check_time) {
		this.check_time = check_time;
	}
	public String getLel_concentration() {
		return lel_concentration;
	}
	public void setLel_concentration(String lel_concentration) {
		this.lel_concentration = lel_concentration;
	}
	public String getToxic_gas_concentration() {
		return toxic_gas_concentration;
	}
	public void setToxic_gas_concentration(String toxic_gas_concentration) {
		this.toxic_gas_concentration = toxic_gas_concentration;
	}
	public String getSafety() {
		return safety;
	}
	public void setSafety(String safety) {
		this.safety = safety;
	}
	public String getDangers() {
		return dangers;
	}
	public void setDangers(String dangers) {
		this.dangers = dangers;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getPbName() {
		return pbName;
	}
	public void setPbName(String pbName) {
		this.pbName = pbName;
	}
	
}

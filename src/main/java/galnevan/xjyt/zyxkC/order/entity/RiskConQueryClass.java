/*
 * Holds one row of a risk query as text: its description and factor, the harmid and gradeid
 * values, the c, d, e and l numbers, an assessment level, formatted consequence values and a
 * control measure. Every field is a String with a plain getter and setter. No score is computed
 * and no range is checked here.
 */
package galnevan.xjyt.zyxkC.order.entity;

public class RiskConQueryClass {
	private String	id		;	
	private String	descs	;	
	private String	factor	;	
	private String	harmid	;	
	private String	gradeid	;
	private String	addkind	;	
	/**
	 * The four _num fields are independent strings. Nothing in this class recomputes assesslevel
	 * when they change, so a caller that edits one must set the level itself.
	 */
	private String	c_num	;	
	private String	d_num	;	
	private String	e_num	;	
	private String	l_num	;
	/**
	 * Kept as text exactly as supplied; it is not checked against the numbers above.
	 */
	private String	assesslevel;
	private String s_num;		//重要后果格式化
	private String r_num;		//后果格式化
	/**
	 * Read and written on its own; it is not tied to factor or consequence in this class.
	 */
	private String solution_name;		//控制措施描述
	
	private String consequence; //后果


	public String getConsequence() {
		return consequence;
	}

	public void setConsequence(String consequence) {
		this.consequence = consequence;
	}

	public String getS_num() {
		return s_num;
	}

	public void setS_num(String s_num) {
		this.s_num = s_num;
	}

	public String getR_num() {
		return r_num;
	}

	public void setR_num(String r_num) {
		this.r_num = r_num;
	}

	public String getAddkind() {
		return addkind;
	}

	public void setAddkind(String addkind) {
		this.addkind = addkind;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDescs() {
		return descs;
	}

	public void setDescs(String descs) {
		this.descs = descs;
	}

	public String getFactor() {
		return factor;
	}

	public void setFactor(String factor) {
		this.factor = factor;
	}

	public String getHarmid() {
		return harmid;
	}

	public void setHarmid(String harmid) {
		this.harmid = harmid;
	}

	public String getGradeid() {
		return gradeid;
	}

	public void setGradeid(String gradeid) {
		this.gradeid = gradeid;
	}

	public String getC_num() {
		return c_num;
	}

	public void setC_num(String c_num) {
		this.c_num = c_num;
	}

	public String getD_num() {
		return d_num;
	}

	public void setD_num(String d_num) {
		this.d_num = d_num;
	}

	public String getE_num() {
		return e_num;
	}

	public void setE_num(String e_num) {
		this.e_num = e_num;
	}

	public String getL_num() {
		return l_num;
	}

	public void setL_num(String l_num) {
		this.l_num = l_num;
	}

	public String getAssesslevel() {
		return assesslevel;
	}

	public void setAssesslevel(String assesslevel) {
		this.assesslevel = assesslevel;
	}

	public String getSolution_name() {
		return solution_name;
	}

	public void setSolution_name(String solution_name) {
		this.solution_name = solution_name;
	}

	
}

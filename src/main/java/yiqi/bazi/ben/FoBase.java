/*
 * Holds one item's server fields with accessors, a locally set foLocalId, and four public sale
 * fields that have no accessors. The fixed serialVersionUID keeps serialized copies readable after
 * compatible field changes.
 */
package yiqi.bazi.ben;

import java.io.Serializable;

public class FoBase implements Serializable {
	/**
	 * Keep this at 1L; changing it makes copies serialized earlier fail to load with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	private int Id;
	private String Name;
	private String Type;
	private String Label;
	private String Descn;
	private int Duration;
	private String CompleteDescn;
	private int Sort;

	private String foLocalId=null;// 非服务器端属性，app本地自行生成
	 
	/**
	 * These public fields have no getters or setters, so JavaBeans introspection does not list
	 * them; IsShowSale defaults to 0.
	 */
	public int IsShowSale;
	public String SaleTitle; // 分享贴子的标题
	public String SaleDescn; // 分享贴子的描述
	public String SaleUrl; 

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getType() {
		return Type;
	}

	public void setType(String type) {
		Type = type;
	}

	public String getLabel() {
		return Label;
	}

	public void setLabel(String label) {
		Label = label;
	}

	public String getDescn() {
		return Descn;
	}

	public void setDescn(String descn) {
		Descn = descn;
	}

	public int getDuration() {
		return Duration;
	}

	public void setDuration(int duration) {
		Duration = duration;
	}

	public String getCompleteDescn() {
		return CompleteDescn;
	}

	public void setCompleteDescn(String completeDescn) {
		CompleteDescn = completeDescn;
	}

	public int getSort() {
		return Sort;
	}

	public void setSort(int sort) {
		Sort = sort;
	}

	public String getFoLocalId() {
		return foLocalId;
	}

	public void setFoLocalId(String foLocalId) {
		this.foLocalId = foLocalId;
	}

}

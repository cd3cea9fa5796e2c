/*
 * Record for an outright (champion) market, with league, team and timing details at the top level
 * and a list of Hps entries. Each Hps carries its own ids and times, plus an odds list typed as
 * EEOB_MatchExData.Ol. Everything is plain storage through getters and setters, with no checks or
 * conversion. Times appear both as Strings (med, mgt, hmed, hmgt) and as an int (hmt), so
 * comparing them needs a conversion first.
 */
package com.ixtania.bean;

import java.util.ArrayList;

//冠军数据
public class EEOB_ChampionData {
	String cds;
	String csid;//基础系列CSID
	String csna;//冠军名称
	ArrayList<Hps> hps;
	String lurl;//联盟LOGO
	/**
	 * Stored as an int rather than a boolean, so any value passes through unchanged, and an unset
	 * field reads 0.
	 */
	int mcg;//是否可以投注
	String med;//结束时间
	String mgt;//比赛时间
	String mid;
	String onTn;//冠军名称(英文)
	String seid;
	String seoy;//一级二级分组优先级
	String srid;//球队ID
	/**
	 * The boolean getter is isTf rather than getTf, following the JavaBeans naming for boolean
	 * properties.
	 */
	boolean tf;
	String tid;//联盟ID
	int tlev;
	String tn;//球队名称

	public String getCds() {
		return cds;
	}

	public String getCsid() {
		return csid;
	}

	public String getCsna() {
		return csna;
	}

	public ArrayList<Hps> getHps() {
		return hps;
	}

	public String getLurl() {
		return lurl;
	}

	public int getMcg() {
		return mcg;
	}

	public String getMed() {
		return med;
	}

	public String getMgt() {
		return mgt;
	}

	public String getMid() {
		return mid;
	}

	public String getOnTn() {
		return onTn;
	}

	public String getSeid() {
		return seid;
	}

	public String getSeoy() {
		return seoy;
	}

	public String getSrid() {
		return srid;
	}

	public String getTid() {
		return tid;
	}

	public int getTlev() {
		return tlev;
	}

	public String getTn() {
		return tn;
	}

	public boolean isTf() {
		return tf;
	}

	public void setCds(String cds) {
		this.cds = cds;
	}

	public void setCsid(String csid) {
		this.csid = csid;
	}

	public void setCsna(String csna) {
		this.csna = csna;
	}

	public void setHps(ArrayList<Hps> hps) {
		this.hps = hps;
	}

	public void setLurl(String lurl) {
		this.lurl = lurl;
	}

	public void setMcg(int mcg) {
		this.mcg = mcg;
	}

	public void setMed(String med) {
		this.med = med;
	}

	public void setMgt(String mgt) {
		this.mgt = mgt;
	}

	public void setMid(String mid) {
		this.mid = mid;
	}

	public void setOnTn(String onTn) {
		this.onTn = onTn;
	}

	public void setSeid(String seid) {
		this.seid = seid;
	}

	public void setSeoy(String seoy) {
		this.seoy = seoy;
	}

	public void setSrid(String srid) {
		this.srid = srid;
	}

	public void setTf(boolean tf) {
		this.tf = tf;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public void setTlev(int tlev) {
		this.tlev = tlev;
	}

	public void setTn(String tn) {
		this.tn = tn;
	}

	/**
	 * Non-static inner class, so each Hps needs an enclosing EEOB_ChampionData. Its String field
	 * hps and its getHps() share names with the outer list field and getter, which return
	 * ArrayList<Hps>, so check the receiver type when calling getHps.
	 */
	public class Hps {
		String hid;//球队id
		String hmed;//结束
		String hmgt;//比赛时间
		int hmt;//冠军进行球队对战的开始时间
		int hn;//和值
		String hpid;//hpid，投注的唯一标识
		int hpon;
		int hpono;
		String hps;//球队名称
		int hs;
		String hsw;//球队LOGO
		/**
		 * The element type is declared in EEOB_MatchExData, so changes there reach this class. The
		 * setter keeps the given list reference rather than copying it.
		 */
		ArrayList<EEOB_MatchExData.Ol> ol;//欧赔(和值)

		public String getHid() {
			return hid;
		}

		public String getHmed() {
			return hmed;
		}

		public String getHmgt() {
			return hmgt;
		}

		public int getHmt() {
			return hmt;
		}

		public int getHn() {
			return hn;
		}

		public String getHpid() {
			return hpid;
		}

		public int getHpon() {
			return hpon;
		}

		public int getHpono() {
			return hpono;
		}

		public String getHps() {
			return hps;
		}

		public int getHs() {
			return hs;
		}

		public String getHsw() {
			return hsw;
		}

		public ArrayList<EEOB_MatchExData.Ol> getOl() {
			return ol;
		}

		public void setHid(String hid) {
			this.hid = hid;
		}

		public void setHmed(String hmed) {
			this.hmed = hmed;
		}

		public void setHmgt(String hmgt) {
			this.hmgt = hmgt;
		}

		public void setHmt(int hmt) {
			this.hmt = hmt;
		}

		public void setHn(int hn) {
			this.hn = hn;
		}

		public void setHpid(String hpid) {
			this.hpid = hpid;
		}

		public void setHpon(int hpon) {
			this.hpon = hpon;
		}

		public void setHpono(int hpono) {
			this.hpono = hpono;
		}

		public void setHps(String hps) {
			this.hps = hps;
		}

		public void setHs(int hs) {
			this.hs = hs;
		}

		public void setHsw(String hsw) {
			this.hsw = hsw;
		}

		public void setOl(ArrayList<EEOB_MatchExData.Ol> ol) {
			this.ol = ol;
		}

	}
}

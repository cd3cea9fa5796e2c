/*
 * Holds one match record with its nested betting data, and derives display values from it. Score
 * strings in msc are read by getPoint, which returns the first matching "S1|a:b" style entry as
 * two Integers, and by msc2Map, which keys every entry it can parse by the text before "|". The
 * status checks read mmp: some also use csid, and they test either fixed code lists here or
 * MatchStatus, MatchModeHelper and MatchDetailHelper. The nested types form a tree: hps holds Hps,
 * each Hps holds a list of Hl, and each Hl holds a list of Ol, with Title lists kept in Hps.
 */
package com.ixtania.bean;

import android.text.TextUtils;
import android.util.Pair;

import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.MatchDetailHelper;
import com.ixtania.utils.NumberUtils;
import com.ixtania.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Fields are package-private and have no initialisers, so an unset int reads as 0 and an unset
 * String, list, Long or Object reads as null; callers of getters such as getMsc or getHps must
 * handle null.
 */
public class EEOB_MatchExData {
	String lurl;
	ArrayList<String> mhlu;
	String mhlut;
	String csna;
	ArrayList<String> frmhn;
	ArrayList<String> frman;
	Long srid;
	ArrayList<Hps> hps;
	String mhn;
	int tlev;
	String maid;
	String tid;
	String mct;
	String mst;
	String mhid;
	String mfo;
	String tn;
	int mess;
	String cds;
	int mng;
	String csid;
	String seid;
	/**
	 * msts is typed Object, so callers must check its runtime type before using it.
	 */
	Object msts;
	String mlet;
	int mhs;
	ArrayList<String> malu;
	String malut;
	String time;
	int mmp;
	int mearlys;
	String mgt;
	int th;
	int mp;
	int mc;
	String cmec;
	String mat;
	/**
	 * msc holds score strings of the form key|a:b, e.g. "S1|3:2"; getPoint and msc2Map are the
	 * methods here that parse it.
	 */
	ArrayList<String> msc;
	String mid;
	int mms;
	int mcg;
	int mo;
	int mft;
	String man;
	String mcid;
	int mle;
	int ms;
	int mvs;
	ArrayList<Hps> selectList;

	/**
	 * Adds one msc entry to dest: the trimmed text is split on "|", the first part becomes the
	 * key, and the second part is split on ":" into two ints through NumberUtils.stringToInt. For
	 * example, " S1|3:2 " puts "S1" -> (3, 2). A null entry, an entry without "|" or a second part
	 * without ":" adds nothing, and parts after the first two are ignored. A repeated key replaces
	 * the earlier value.
	 */
	private static void parseScoreItem(Map<String, Pair<Integer, Integer>> dest, String str) {
		if (str != null) {
			String[] temp;
			// split takes a regex, so "|" must be escaped; unescaped it matches the empty string
			// and splits between every character.
			temp = str.trim().split("\\|");
			if (temp.length >= 2) {
				if ((temp[1] != null)) {
					String[] pos = temp[1].split(":");
					if (pos.length >= 2) {
						dest.put(temp[0], new Pair<Integer, Integer>(NumberUtils.stringToInt(pos[0]), NumberUtils.stringToInt(pos[1])));
					}
				}
			}
		}
	}

	/**
	 * Starts from MatchModeHelper's description of mmp for this csid. For snooker with a non-blank
	 * mct, that text is replaced entirely by "第…局" built from mct through getUpperCaseDigit, so
	 * the mmp description is dropped in that case.
	 */
	public String getMatchStatusString() {
		String res = MatchModeHelper.getStatusDescription(getCsid(), getMmp());
		if (SportMenuType.isSnooker(getCsid()) && StringUtils.isNotBlank(getMct())) {// 如果是斯诺克比赛并且有局数储存
			res = "第" + CommonUtils.getUpperCaseDigit(NumberUtils.stringToInt(getMct())) + "局";
		}
		return res;
	}

	/**
	 * 比分，无数据时返回 0:0
	 */
	public Integer[] getPoint() {
		// Entries are looked up by the "S1|" prefix. A null msc gives the 0:0 default.
		Integer[] res = getPoint("S1|");
		if (res == null) {
			res = new Integer[]{0, 0};
		}
		return res;
	}

	/**
	 * 是否列表需要显示比赛时间
	 */
	public boolean isListNeedShowTime() {
		boolean res = false;
		// Despite its name, statusString holds the int mmp code that each MatchStatus check
		// receives.
		int statusString = getMmp();
		// Only the four sports tested below can return true; any other csid leaves res false.
		if (SportMenuType.isFootball(getCsid())) {
			res = MatchStatus.Football.isOngoing(statusString);
		} else if (SportMenuType.isBasketball(getCsid())) {
			res = MatchStatus.Basketball.isOngoing(statusString);
		} else if (SportMenuType.isIceBall(getCsid())) {
			res = MatchStatus.Iceball.isOngoing(statusString);
		} else if (SportMenuType.isUSFootball(getCsid())) {
			res = MatchStatus.USFootball.isOngoing(statusString);
		}
		return res;
	}

	/**
	 * Returns null, not an empty map, when msc is null or empty, so callers must null-check.
	 * Otherwise each entry goes through parseScoreItem, and the map can still be empty if no entry
	 * parses. For example, ["S1|3:2", "S2|1:0"] gives {S1=(3,2), S2=(1,0)}.
	 */
	public Map<String, Pair<Integer, Integer>> msc2Map() {
		Map<String, Pair<Integer, Integer>> result = null;
		if (null != msc && msc.size() > 0) {
			result = new HashMap<String, Pair<Integer, Integer>>();
			for (String scTemp : msc) {
				parseScoreItem(result, scTemp);
			}
		}
		return result;
	}

	/**
	 * 按项目类型判断比赛状态码是否属于加时相关状态
	 */
	public boolean statusIsOverTime() {

		boolean bResult = false;

		// status is a boxed Integer, but each == below compares it with an int literal, which
		// unboxes it, so the checks compare values rather than references.
		Integer status = Integer.valueOf(getMmp());

		// Each csid has its own fixed code list: "1" accepts five codes and "2" accepts three. Any
		// other csid, including null, returns false; equals is called on the literal, so a null
		// csid does not throw.
		if ("1".equals(getCsid())) {
			bResult = status == 32 ||
			status == 41 ||
			status == 33 ||
			status == 42 ||
			status == 110;
		} else if ("2".equals(getCsid())) {
			bResult = status == 32 || status == 40 ||
					status == 110;
		}

		return bResult;
	}

	/**
	 * Returns the first entry that starts with pont and has two ":" parts, e.g. pont "S1|" and
	 * "S1|3:2" -> [3, 2]. An entry with fewer parts is skipped and the search goes on. Returns
	 * null when nothing matches or msc is null.
	 */
	public Integer[] getPoint(String pont) {
		Integer[] res = null;
		if (msc == null) {
			return res;
		}
		for (String point : msc) {
			if (point.startsWith(pont)) {
				point = point.replace(pont, "");
				String[] sun = point.split(":");
				if (sun.length >= 2) {
					// Integer.valueOf throws NumberFormatException on a part that is not a plain
					// integer. For example, "S1|3:" splits into one part and is skipped, but
					// "S1|x:2" throws.
					res = new Integer[]{Integer.valueOf(sun[0]), Integer.valueOf(sun[1])};
					break;
				}
			}
		}
		return res;
	}

	public String getCds() {
		return cds;
	}

	public String getCmec() {
		return cmec;
	}

	public String getCsid() {
		return csid;
	}

	public String getCsna() {
		return csna;
	}

	public ArrayList<String> getFrman() {
		return frman;
	}

	public ArrayList<String> getFrmhn() {
		return frmhn;
	}

	public ArrayList<Hps> getHps() {
		return hps;
	}

	public String getLurl() {
		return lurl;
	}

	public String getMaid() {
		return maid;
	}

	public ArrayList<String> getMalu() {
		return malu;
	}

	public String getMalut() {
		return malut;
	}

	public String getMan() {
		return man;
	}

	public String getMat() {
		return mat;
	}

	public int getMc() {
		return mc;
	}

	public int getMcg() {
		return mcg;
	}

	public String getMcid() {
		return mcid;
	}

	public String getMct() {
		return mct;
	}

	public int getMearlys() {
		return mearlys;
	}

	public int getMess() {
		return mess;
	}

	public String getMfo() {
		return mfo;
	}

	public int getMft() {
		return mft;
	}

	public String getMgt() {
		return mgt;
	}

	public String getMhid() {
		return mhid;
	}

	public ArrayList<String> getMhlu() {
		return mhlu;
	}

	public String getMhlut() {
		return mhlut;
	}

	public String getMhn() {
		return mhn;
	}

	public int getMhs() {
		return mhs;
	}

	public String getMid() {
		return mid;
	}

	public int getMle() {
		return mle;
	}

	public String getMlet() {
		return mlet;
	}

	public int getMmp() {
		return mmp;
	}

	public int getMms() {
		return mms;
	}

	public int getMng() {
		return mng;
	}

	public int getMo() {
		return mo;
	}

	public int getMp() {
		return mp;
	}

	public int getMs() {
		return ms;
	}

	public ArrayList<String> getMsc() {
		return msc;
	}

	public String getMst() {
		return mst;
	}

	public Object getMsts() {
		return msts;
	}

	public int getMvs() {
		return mvs;
	}

	public String getSeid() {
		return seid;
	}

	public ArrayList<Hps> getSelectList() {
		return selectList;
	}

	public Long getSrid() {
		return srid;
	}

	public int getTh() {
		return th;
	}

	public String getTid() {
		return tid;
	}

	public String getTime() {
		return time;
	}

	public int getTlev() {
		return tlev;
	}

	public String getTn() {
		return tn;
	}

	public void setCds(String cds) {
		this.cds = cds;
	}

	public void setCmec(String cmec) {
		this.cmec = cmec;
	}

	public void setCsid(String csid) {
		this.csid = csid;
	}

	public void setCsna(String csna) {
		this.csna = csna;
	}

	public void setFrman(ArrayList<String> frman) {
		this.frman = frman;
	}

	public void setFrmhn(ArrayList<String> frmhn) {
		this.frmhn = frmhn;
	}

	public void setHps(ArrayList<Hps> hps) {
		this.hps = hps;
	}

	public void setLurl(String lurl) {
		this.lurl = lurl;
	}

	public void setMaid(String maid) {
		this.maid = maid;
	}

	public void setMalu(ArrayList<String> malu) {
		this.malu = malu;
	}

	public void setMalut(String malut) {
		this.malut = malut;
	}

	public void setMan(String man) {
		this.man = man;
	}

	public void setMat(String mat) {
		this.mat = mat;
	}

	public void setMc(int mc) {
		this.mc = mc;
	}

	public void setMcg(int mcg) {
		this.mcg = mcg;
	}

	public void setMcid(String mcid) {
		this.mcid = mcid;
	}

	public void setMct(String mct) {
		this.mct = mct;
	}

	public void setMearlys(int mearlys) {
		this.mearlys = mearlys;
	}

	public void setMess(int mess) {
		this.mess = mess;
	}

	public void setMfo(String mfo) {
		this.mfo = mfo;
	}

	public void setMft(int mft) {
		this.mft = mft;
	}

	public void setMgt(String mgt) {
		this.mgt = mgt;
	}

	public void setMhid(String mhid) {
		this.mhid = mhid;
	}

	public void setMhlu(ArrayList<String> mhlu) {
		this.mhlu = mhlu;
	}

	public void setMhlut(String mhlut) {
		this.mhlut = mhlut;
	}

	public void setMhn(String mhn) {
		this.mhn = mhn;
	}

	public void setMhs(int mhs) {
		this.mhs = mhs;
	}

	public void setMid(String mid) {
		this.mid = mid;
	}

	public void setMle(int mle) {
		this.mle = mle;
	}

	public void setMlet(String mlet) {
		this.mlet = mlet;
	}

	public void setMmp(int mmp) {
		this.mmp = mmp;
	}

	public void setMms(int mms) {
		this.mms = mms;
	}

	public void setMng(int mng) {
		this.mng = mng;
	}

	public void setMo(int mo) {
		this.mo = mo;
	}

	public void setMp(int mp) {
		this.mp = mp;
	}

	public void setMs(int ms) {
		this.ms = ms;
	}

	public void setMsc(ArrayList<String> msc) {
		this.msc = msc;
	}

	public void setMst(String mst) {
		this.mst = mst;
	}

	public void setMsts(Object msts) {
		this.msts = msts;
	}

	public void setMvs(int mvs) {
		this.mvs = mvs;
	}

	public void setSeid(String seid) {
		this.seid = seid;
	}

	public void setSelectList(ArrayList<Hps> selectList) {
		this.selectList = selectList;
	}

	public void setSrid(Long srid) {
		this.srid = srid;
	}

	public void setTh(int th) {
		this.th = th;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setTlev(int tlev) {
		this.tlev = tlev;
	}

	public void setTn(String tn) {
		this.tn = tn;
	}

	/**
	 * Compares mmp with three fixed codes: 80, 90 or 999 returns true and any other value returns
	 * false. Unlike statusIsOverTime, it does not look at csid.
	 */
	public boolean statusIsEnd() {
		int status = Integer.valueOf(mmp);
		return status == 80
				|| status == 90
				|| status == 999;
	}

	/**
	 * Passes this whole object, not only mmp, to MatchDetailHelper.isOngoing.
	 */
	public boolean statusIsInGame() {
		return MatchDetailHelper.isOngoing(this);

	}

	/**
	 * Non-static inner class, so each Title instance is tied to an enclosing EEOB_MatchExData;
	 * EEOB_PlayData also declares lists of this type.
	 */
	class Title {
		String osn;
		Long otd;

		public String getOsn() {
			return osn;
		}

		public Long getOtd() {
			return otd;
		}

		public void setOsn(String osn) {
			this.osn = osn;
		}

		public void setOtd(Long otd) {
			this.otd = otd;
		}
	}

	/**
	 * Leaf level of the hps tree: each Hl holds a list of Ol.
	 */
	public static class Ol {
		String cds;
		int closeStatus;
		String hid;
		String hpid;
		boolean isGroup;
		boolean isLast;
		String oid;
		String on;
		String onb;
		int os;
		String ot;
		int otd;
		String ots;
		String ott;
		String otv;
		Long ov;
		int result;

		/**
		 * Returns "" for a null or empty otv and the trimmed text otherwise, so unlike the other
		 * getters it never returns null.
		 */
		public String getOtv() {
			String res = "";
			if (!TextUtils.isEmpty(otv)) {
				res = otv.trim();
			}
			return res;
		}

		public String getCds() {
			return cds;
		}

		public int getCloseStatus() {
			return closeStatus;
		}

		public String getHid() {
			return hid;
		}

		public String getHpid() {
			return hpid;
		}

		public String getOid() {
			return oid;
		}

		public String getOn() {
			return on;
		}

		public String getOnb() {
			return onb;
		}

		public int getOs() {
			return os;
		}

		public String getOt() {
			return ot;
		}

		public int getOtd() {
			return otd;
		}

		public String getOts() {
			return ots;
		}

		public String getOtt() {
			return ott;
		}

		public Long getOv() {
			return ov;
		}

		public int getResult() {
			return result;
		}

		/**
		 * Maps result codes 2 to 8 to labels: 2 push ("走水"), 3 lose, 4 win, 5 half win, 6 half
		 * lose, 7 match cancelled, 8 match postponed. Any other code, including the default 0,
		 * returns "".
		 */
		public String getResultString() {
			String res = "";
			switch (result) {
				case 2:
					res = "走水";
					break;
				case 3:
					res = "输";
					break;
				case 4:
					res = "赢";
					break;
				case 5:
					res = "半赢";
					break;
				case 6:
					res = "半输";
					break;
				case 7:
					res = "赛事取消";
					break;
				case 8:
					res = "赛事延期";
					break;
			}
			return res;
		}

		public boolean isGroup() {
			return isGroup;
		}

		public boolean isLast() {
			return isLast;
		}

		public void setCds(String cds) {
			this.cds = cds;
		}

		/**
		 * Returns this so calls can be chained, unlike the other Ol setters, which return void.
		 */
		public Ol setCloseStatus(int closeStatus) {
			this.closeStatus = closeStatus;
			return this;
		}

		public void setGroup(boolean isGroup) {
			this.isGroup = isGroup;
		}

		public void setHid(String hid) {
			this.hid = hid;
		}

		public void setHpid(String hpid) {
			this.hpid = hpid;
		}

		public void setLast(boolean isLast) {
			this.isLast = isLast;
		}

		public void setOid(String oid) {
			this.oid = oid;
		}

		public void setOn(String on) {
			this.on = on;
		}

		public void setOnb(String onb) {
			this.onb = onb;
		}

		public void setOs(int os) {
			this.os = os;
		}

		public void setOt(String ot) {
			this.ot = ot;
		}

		public void setOtd(int otd) {
			this.otd = otd;
		}

		public void setOts(String ots) {
			this.ots = ots;
		}

		public void setOtt(String ott) {
			this.ott = ott;
		}

		public void setOtv(String otv) {
			this.otv = otv;
		}

		public void setOv(Long ov) {
			this.ov = ov;
		}

		public void setResult(int result) {
			this.result = result;
		}

	}

	public static class Hl {
		String hid;
		int hmt;
		int hn;
		String hon;
		int hs;
		String hv;
		ArrayList<Ol> ol;

		public String getHid() {
			return hid;
		}

		public int getHmt() {
			return hmt;
		}

		public int getHn() {
			return hn;
		}

		public String getHon() {
			return hon;
		}

		public int getHs() {
			return hs;
		}

		public String getHv() {
			return hv;
		}

		public ArrayList<Ol> getOl() {
			return ol;
		}

		public void setHid(String hid) {
			this.hid = hid;
		}

		public void setHmt(int hmt) {
			this.hmt = hmt;
		}

		public void setHn(int hn) {
			this.hn = hn;
		}

		public void setHon(String hon) {
			this.hon = hon;
		}

		public void setHs(int hs) {
			this.hs = hs;
		}

		public void setHv(String hv) {
			this.hv = hv;
		}

		public void setOl(ArrayList<Ol> ol) {
			this.ol = ol;
		}

	}

	/**
	 * Middle level of the tree: hl holds Hl groups, each with its own Ol list.
	 */
	public static class Hps {
		int hids;
		ArrayList<Hl> hl;
		String hlid;
		int hmm;
		int hpid;
		/**
		 * hpn starts as "", so getHpn returns "" rather than null unless setHpn is given null.
		 */
		String hpn = "";
		int hpon;
		String hps;
		int hpt;
		String hshow;
		String hsw;
		String hton;
		boolean top;// 置顶
		String mid;
		ArrayList<Title> title;

		public int getHids() {
			return hids;
		}

		public ArrayList<Hl> getHl() {
			return hl;
		}

		public String getHlid() {
			return hlid;
		}

		public int getHmm() {
			return hmm;
		}

		public int getHpid() {
			return hpid;
		}

		public String getHpn() {
			return hpn;
		}

		public int getHpon() {
			return hpon;
		}

		public String getHps() {
			return hps;
		}

		public int getHpt() {
			return hpt;
		}

		public String getHshow() {
			return hshow;
		}

		public String getHsw() {
			return hsw;
		}

		public String getHton() {
			return hton;
		}

		public String getMid() {
			return mid;
		}

		public ArrayList<Title> getTitle() {
			return title;
		}

		public boolean isTop() {
			return top;
		}

		public void setHids(int hids) {
			this.hids = hids;
		}

		public void setHl(ArrayList<Hl> hl) {
			this.hl = hl;
		}

		public void setHlid(String hlid) {
			this.hlid = hlid;
		}

		public void setHmm(int hmm) {
			this.hmm = hmm;
		}

		public void setHpid(int hpid) {
			this.hpid = hpid;
		}

		public void setHpn(String hpn) {
			this.hpn = hpn;
		}

		public void setHpon(int hpon) {
			this.hpon = hpon;
		}

		public void setHps(String hps) {
			this.hps = hps;
		}

		public void setHpt(int hpt) {
			this.hpt = hpt;
		}

		public void setHshow(String hshow) {
			this.hshow = hshow;
		}

		public void setHsw(String hsw) {
			this.hsw = hsw;
		}

		public void setHton(String hton) {
			this.hton = hton;
		}

		public void setMid(String mid) {
			this.mid = mid;
		}

		public void setTitle(ArrayList<Title> title) {
			this.title = title;
		}

		public void setTop(boolean top) {
			this.top = top;
		}
	}
}

/*
 * Holds one league or tournament entry from a list response and groups such entries by their spell
 * value. Gson fills the fields, and tournamentName is accepted under either of two JSON keys.
 * Parcelable support lets an entry, including its isSelect flag, pass between Android components.
 * formatData turns a flat list into SelectLeagueData groups, one per distinct spell.
 */
package com.ixtania.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EEOB_SelectLeagueData implements Parcelable {
    /**
     * The Parcelable contract needs this object: the framework calls createFromParcel to rebuild
     * an entry and newArray to size typed arrays.
     */
    public static final Creator<EEOB_SelectLeagueData> CREATOR = new Creator<EEOB_SelectLeagueData>() {
        @Override
        public EEOB_SelectLeagueData createFromParcel(Parcel in) {
            return new EEOB_SelectLeagueData(in);
        }

        @Override
        public EEOB_SelectLeagueData[] newArray(int size) {
            return new EEOB_SelectLeagueData[size];
        }
    };
    String spell;
    String sportId;
    /**
     * Gson fills this field from either the key tournamentName or the key nameText, so both
     * response shapes land in the same place.
     */
    @SerializedName(value = "tournamentName", alternate = {"nameText"})
    String tournamentName;
    String regionId;
    int num;
    String tournamentId;
    int hotStatus;
    String id;
    String picUrlthumb;
    int tournamentLevel;//赛事级别1-一级赛事，2-二级赛事；
    boolean isSelect;//是否选择

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding, removing or
     * reordering a field in one method but not the other shifts every later value.
     */
    protected EEOB_SelectLeagueData(Parcel in) {
        spell = in.readString();
        sportId = in.readString();
        tournamentName = in.readString();
        regionId = in.readString();
        num = in.readInt();
        tournamentId = in.readString();
        hotStatus = in.readInt();
        id = in.readString();
        picUrlthumb = in.readString();
        tournamentLevel = in.readInt();
        // The boolean travels as one byte, 1 for true and 0 for false, and any non-zero byte reads
        // back as true.
        isSelect = in.readByte() != 0;
    }

    /**
     * 将普通数据结构转换成分组结构
     */
    public static ArrayList<SelectLeagueData> formatData(List<EEOB_SelectLeagueData> listData) {
        // Buckets entries in a HashMap keyed by getSpell(), then emits one SelectLeagueData per
        // key with setCh(key) and that key's list. Within a group, entries keep their input order;
        // the groups come out in HashMap iteration order, which is not sorted. Example: spells A,
        // B, A give two groups, A holding the first and third entries and B the second. An empty
        // list gives an empty result, and a null list throws NullPointerException. Entries with a
        // null spell share one group whose ch is null.
        Map<String, List<EEOB_SelectLeagueData>> mapDataMap = new HashMap<>();

        for (EEOB_SelectLeagueData data : listData) {
            List<EEOB_SelectLeagueData> listDataTemp;
            // Reusing the existing bucket makes entries with the same spell accumulate instead of
            // replacing the earlier ones.
            if (mapDataMap.containsKey(data.getSpell()))
                listDataTemp = mapDataMap.get(data.getSpell());
            else
                listDataTemp = new ArrayList<>();
            listDataTemp.add(data);
            // For a new key this put is what stores the bucket; for an existing key it stores the
            // same list again.
            mapDataMap.put(data.getSpell(), listDataTemp);
        }

        ArrayList<SelectLeagueData> selectLeagueData = new ArrayList<>();
        for (String key : mapDataMap.keySet()) {
            SelectLeagueData sdata = new SelectLeagueData();
            sdata.setCh(key);
            sdata.setDataLeagueBoForChes(mapDataMap.get(key));
            selectLeagueData.add(sdata);
        }
        return selectLeagueData;
    }

    /**
     * The write order must mirror the Parcel constructor field for field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(spell);
        dest.writeString(sportId);
        dest.writeString(tournamentName);
        dest.writeString(regionId);
        dest.writeInt(num);
        dest.writeString(tournamentId);
        dest.writeInt(hotStatus);
        dest.writeString(id);
        dest.writeString(picUrlthumb);
        dest.writeInt(tournamentLevel);
        dest.writeByte((byte) (isSelect ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    public int getHotStatus() {
        return hotStatus;
    }

    public String getId() {
        return id;
    }

    public int getNum() {
        return num;
    }

    public String getPicUrlthumb() {
        return picUrlthumb;
    }

    public String getRegionId() {
        return regionId;
    }

    public String getSpell() {
        return spell;
    }

    public String getSportId() {
        return sportId;
    }

    public String getTournamentId() {
        return tournamentId;
    }

    public int getTournamentLevel() {
        return tournamentLevel;
    }

    public String getTournamentName() {
        return tournamentName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setHotStatus(int hotStatus) {
        this.hotStatus = hotStatus;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPicUrlthumb(String picUrlthumb) {
        this.picUrlthumb = picUrlthumb;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSpell(String spell) {
        this.spell = spell;
    }

    public void setSportId(String sportId) {
        this.sportId = sportId;
    }

    public void setTournamentId(String tournamentId) {
        this.tournamentId = tournamentId;
    }

    public void setTournamentLevel(int tournamentLevel) {
        this.tournamentLevel = tournamentLevel;
    }

    public void setTournamentName(String tournamentName) {
        this.tournamentName = tournamentName;
    }
}

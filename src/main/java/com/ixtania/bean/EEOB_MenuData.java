/*
 * Holds a menu entry with its counters, ids and name, plus a list of SubMenu children. Both levels
 * use the same field names, but SubMenu keeps menuId and parentId as Strings, containLive as a
 * nullable Boolean, and its own child lists as Object lists. As a result, the child tree is typed
 * only one level deep.
 */
package com.ixtania.bean;

import java.util.ArrayList;

public class EEOB_MenuData {

	/**
	 * Unset ints read as 0, so a menuId or parentId of 0 cannot be told apart from a value that
	 * was never set.
	 */
	int count, grade, menuId, menuType, parentId;
	String field1, field2, menuName;
	boolean containLive;
	ArrayList<SubMenu> subList;
	
	public int getCount() {
		return count;
	}
	public String getField1() {
		return field1;
	}
	public String getField2() {
		return field2;
	}
	public int getGrade() {
		return grade;
	}
	public int getMenuId() {
		return menuId;
	}
	public String getMenuName() {
		return menuName;
	}
	public int getMenuType() {
		return menuType;
	}
	public int getParentId() {
		return parentId;
	}
	public ArrayList<SubMenu> getSubList() {
		return subList;
	}
	public boolean isContainLive() {
		return containLive;
	}
	public void setContainLive(boolean containLive) {
		this.containLive = containLive;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public void setField1(String field1) {
		this.field1 = field1;
	}
	public void setField2(String field2) {
		this.field2 = field2;
	}
	public void setGrade(int grade) {
		this.grade = grade;
	}
	public void setMenuId(int menuId) {
		this.menuId = menuId;
	}
	public void setMenuName(String menuName) {
		this.menuName = menuName;
	}
	public void setMenuType(int menuType) {
		this.menuType = menuType;
	}
	public void setParentId(int parentId) {
		this.parentId = parentId;
	}
	public void setSubList(ArrayList<SubMenu> subList) {
		this.subList = subList;
	}
	public static class SubMenu{
		/**
		 * Boxed Boolean: getContainLive returns null when it was never set, so unboxing the result
		 * directly would throw NullPointerException.
		 */
		Boolean containLive;
		int count, grade, menuType;
		/**
		 * menuId and parentId are Strings here but ints in the outer class, so matching a SubMenu
		 * to its parent needs a conversion.
		 */
		String field1, field2, menuId, menuName, parentId;
		/**
		 * Both lists hold Object, so their elements carry no static type and callers must cast
		 * them.
		 */
		ArrayList<Object> subList, topMenuList;
		
		public Boolean getContainLive() {
			return containLive;
		}
		public int getCount() {
			return count;
		}
		public String getField1() {
			return field1;
		}
		public String getField2() {
			return field2;
		}
		public int getGrade() {
			return grade;
		}
		public String getMenuId() {
			return menuId;
		}
		public String getMenuName() {
			return menuName;
		}
		public int getMenuType() {
			return menuType;
		}
		public String getParentId() {
			return parentId;
		}
		public ArrayList<Object> getSubList() {
			return subList;
		}
		public ArrayList<Object> getTopMenuList() {
			return topMenuList;
		}
		public void setContainLive(Boolean containLive) {
			this.containLive = containLive;
		}
		public void setCount(int count) {
			this.count = count;
		}
		public void setField1(String field1) {
			this.field1 = field1;
		}
		public void setField2(String field2) {
			this.field2 = field2;
		}
		public void setGrade(int grade) {
			this.grade = grade;
		}
		public void setMenuId(String menuId) {
			this.menuId = menuId;
		}
		public void setMenuName(String menuName) {
			this.menuName = menuName;
		}
		public void setMenuType(int menuType) {
			this.menuType = menuType;
		}
		public void setParentId(String parentId) {
			this.parentId = parentId;
		}
		public void setSubList(ArrayList<Object> subList) {
			this.subList = subList;
		}
		public void setTopMenuList(ArrayList<Object> topMenuList) {
			this.topMenuList = topMenuList;
		}
	}
}

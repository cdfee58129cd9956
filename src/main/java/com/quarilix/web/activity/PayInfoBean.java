/*
 * Serializable holder for a game-currency payment: game number, role id and name, number, uid,
 * disName and disId, each kept as a String with a getter and setter.
 */
package com.quarilix.web.activity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 定义支付游戏币的信息
 * 
 */
public class PayInfoBean implements Serializable {
	@Expose
	private String gameNo;
	@Expose
	private String roleId;
	@Expose
	private String roleName;
	/**
	 * number is stored as text, so any numeric check is left to the code that reads it.
	 */
	@Expose
	private String number;
	@Expose
	private String uid;
	@Expose
	private String disName;
	@Expose
	private String disId;

	public String getDisId() {
		return disId;
	}

	public String getDisName() {
		return disName;
	}

	public String getGameNo() {
		return gameNo;
	}

	public String getNumber() {
		return number;
	}

	public String getRoleId() {
		return roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public String getUid() {
		return uid;
	}

	public void setDisId(String disId) {
		this.disId = disId;
	}

	public void setDisName(String disName) {
		this.disName = disName;
	}

	public void setGameNo(String gameNo) {
		this.gameNo = gameNo;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

}

package com.quarilix.web.activity;

/**
 * 
 * <p> 游戏用户角色信息</p>
 * 
 */
public class GameUserInfoBean {
	/**
	 * uploadGameRoleInfo rejects the bean unless all six fields are non-empty.
	 */
	private String otherPassKeyA;
	private String roleName;
	private String userId;
	private String level;
	private String type;
	/**
	 * quFu is URL-encoded and placed last in the comma-joined payload.
	 */
	private String quFu;
	/**
	 * @return the otherPassKeyA
	 */
	public String getOtherPassKeyA() {
		return otherPassKeyA;
	}
	/**
	 * @return the roleName
	 */
	public String getRoleName() {
		return roleName;
	}
	/**
	 * @return the userId
	 */
	public String getUserId() {
		return userId;
	}
	/**
	 * @return the level
	 */
	public String getLevel() {
		return level;
	}
	/**
	 * @return the type
	 */
	public String getType() {
		return type;
	}
	public String getQuFu() {
		return quFu;
	}
	/**
	 * @param otherPassKeyA the otherPassKeyA to set
	 */
	public void setOtherPassKeyA(String otherPassKeyA) {
		this.otherPassKeyA = otherPassKeyA;
	}
	/**
	 * @param roleName the roleName to set
	 */
	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}
	/**
	 * @param userId the userId to set
	 */
	public void setUserId(String userId) {
		this.userId = userId;
	}
	/**
	 * @param level the level to set
	 */
	public void setLevel(String level) {
		this.level = level;
	}
	/**
	 * @param type the type to set
	 */
	public void setType(String type) {
		this.type = type;
	}
	public void setQuFu(String quFu) {
		this.quFu = quFu;
	}
	
	
}

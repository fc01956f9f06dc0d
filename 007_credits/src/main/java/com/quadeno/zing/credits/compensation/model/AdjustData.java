package com.quadeno.zing.credits.compensation.model;

/**
 * One adjustment: the user, the amount and its reason, with the transaction it comes from.
 * toString gives "userID;userName;amount;reason;txID;itemsName", whose first four fields are the
 * CSV row CompensateMain reads.
 */
public class AdjustData {

	private int userID;
	private String userName;
	private String reason;
	/**
	 * toString prints the amount in Java's double form, e.g. 1500.0 for 1500.
	 */
	private double adjustMoney;
	private int time;
	private long txID;
	private String itemsName;

	public int getUserID() {
		return userID;
	}

	public void setUserID(int userID) {
		this.userID = userID;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public double getAdjustMoney() {
		return adjustMoney;
	}

	public void setAdjustMoney(double adjustMoney) {
		this.adjustMoney = adjustMoney;
	}

	public int getTime() {
		return time;
	}

	public void setTime(int time) {
		this.time = time;
	}

	public long getTxID() {
		return txID;
	}

	public void setTxID(long txID) {
		this.txID = txID;
	}

	public String getItemsName() {
		return itemsName;
	}

	public void setItemsName(String itemsName) {
		this.itemsName = itemsName;
	}

	@Override
	public String toString() {
		// Fields are joined with ; and nothing is escaped, so a ; inside a name or reason adds a
		// field. Null prints as "null".
		return userID + ";" + userName + ";" + adjustMoney + ";" + reason + ";" + txID + ";" + itemsName;
	}
}

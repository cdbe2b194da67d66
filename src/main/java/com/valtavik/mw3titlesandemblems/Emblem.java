/*
 * Holds one emblem's name, challenge text and unlocked flag; the no-argument constructor starts it
 * locked with both strings null.
 */
package com.valtavik.mw3titlesandemblems;

public class Emblem {
	String name;
	String challenge;
	boolean isUnlocked;
	
	public Emblem() {
		isUnlocked = false;
	}
	
	public Emblem(String Name, String Challenge, boolean Unlocked) {
		name = Name;
		challenge = Challenge;
		isUnlocked = Unlocked;
	}
	
	public String toString() {
		return name;
	}
	
	public void setUnlockedStatus(boolean status) {
		isUnlocked = status;
	}
}

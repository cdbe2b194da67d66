package com.valtavik.mw3titlesandemblems;

/**
 * One title in the list. name is the key for its saved unlock state, and imageFileName names an
 * image under the Images/ assets folder.
 */
public class Title {
	public String displayName;
	public String name;
	public String challenge;
	public String imageFileName;
	public boolean unlocked;
	
	public Title()
	{
		unlocked = false;
	}
	
	public Title(String DisplayName, String Name, String Challenge, String ImageFileName, boolean unlockedStatus)
	{
		displayName = DisplayName;
		name = Name;
		challenge = Challenge;
		imageFileName = ImageFileName;
		unlocked = unlockedStatus;
	}
	
	/**
	 * ArrayAdapter uses toString for text rows, so such rows show name, not displayName.
	 */
	@Override
	public String toString()
	{
		return name;
	}
	
	/**
	 * Sent to DescriptionPage as the "unlockStatus" extra: "true" or "false".
	 */
	public String unlockStatusToString()
	{
		if(unlocked == true)
		{
			return "true";
		}
		else
			return "false";
	}
	
	public void setUnlockedStatus(boolean status)
	{
		unlocked = status;
	}
}

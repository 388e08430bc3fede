/*
 * Stores four string settings (share, rate and status links plus an id) in one private preferences
 * file, writing each synchronously and reading it back with an empty-string default.
 */
package com.mirolix.dardshayari.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefs 
{
	private SharedPreferences appSharedPrefs;
	/**
	 * One editor is created in the constructor and reused by all four setters, and each put is
	 * followed by commit, so the value is on disk before the setter returns.
	 */
	private SharedPreferences.Editor prefsEditor;
	
	public SharedPrefs(Context context)
	{
		this.appSharedPrefs = context.getSharedPreferences("dard_shayari_pref", Context.MODE_PRIVATE);
		this.prefsEditor = appSharedPrefs.edit();
	}
	
	
	public void setAppShareLink(String link)
	{
		prefsEditor.putString("app_share_url", link);
		prefsEditor.commit();
	}
	
	public String getAppShareLink()
	{
		return appSharedPrefs.getString("app_share_url", "");
	}
	
	
	public void setAppRateLink(String link)
	{
		prefsEditor.putString("app_rate_url", link);
		prefsEditor.commit();
	}
	
	public String getAppRateLink()
	{
		return appSharedPrefs.getString("app_rate_url", "");
	}
	
	
	public void setStatusShareLink(String link)
	{
		prefsEditor.putString("status_share_url", link);
		prefsEditor.commit();
	}
	
	public String getStatusShareLink()
	{
		return appSharedPrefs.getString("status_share_url", "");
	}
	
	
	public void setId(String id)
	{
		prefsEditor.putString("aid", id);
		prefsEditor.commit();
	}
	
	public String getId()
	{
		// Returns an empty string, not null, when setId has never run.
		return appSharedPrefs.getString("aid", "");
	}
}

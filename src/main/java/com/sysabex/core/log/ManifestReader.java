package com.sysabex.core.log;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class ManifestReader {
	
	
	/**
	 * Returns the organization token from manifest meta-data. Falls back to the project id when
	 * the token is missing or empty, and returns null when the package is not found or the manifest
	 * has no meta-data.
	 */
	public static String readApiToken(Context context) {
		String token = null;
		
		try {
			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			if(appInfo.metaData == null) {
				return token;
			}
			
			token = appInfo.metaData.getString("sysabex_organization_token");
			if(TextUtils.isEmpty(token)) {
				token = appInfo.metaData.getString("sysabex_project_id");
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		return token;
	}

}

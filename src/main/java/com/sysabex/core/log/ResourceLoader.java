package com.sysabex.core.log;

import android.content.Context;

import dalvik.system.DexFile;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

public class ResourceLoader {


	/**
	 * Scans the app's dex for classes whose name contains the package name, then asks their class
	 * loaders for the resource. Returns null when nothing is found or any step throws.
	 */
	public static InputStream openResource(Context context, String name) {
		
		InputStream resource = null;
		
		try {
			DexFile dexFile = new DexFile(context.getPackageCodePath());			
			List<String> classList = new ArrayList<String>();			
			Enumeration<String> classNames = dexFile.entries();

	        while(classNames.hasMoreElements()) {	        	
	        	String className = classNames.nextElement();
	        	
	        	// Any class name containing the package name qualifies, except names containing
	        	// "&".
	        	if(className.contains(context.getPackageName()) && !className.contains("&")) {
	        		classList.add(className);	        		
	        	}
	        }
	        dexFile.close();
		        
	        resource = searchResource(name, classList);
	        
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return resource;
	}

	
	// Tries the class loader of each listed class in turn until one provides the resource.
	private static InputStream searchResource(String name, List<String> classList) {
		
		InputStream resource = null;
		while (classList.size() > 0) {
			try {
				// A null loader ends the search with null, without trying the remaining classes.
				ClassLoader loader = Class.forName(classList.get(0)).getClassLoader();
			
				if (loader != null) {
					resource = loader.getResourceAsStream(name);
					if(resource == null) {
		        		// Drops the head of the list so the loop tries the next class. This changes
		        		// the caller's list.
		        		classList.remove(0);
		        		continue;
					}
				
				}
				break;

			}
			catch (Exception e) {
				e.printStackTrace();
				classList.remove(0);
			}
		}
		
		return resource;		
	}
}

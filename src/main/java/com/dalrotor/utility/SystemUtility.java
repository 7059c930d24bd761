/*
 * Reports device conditions through static methods that all read the Activity stored by init, so
 * init must run before any package lookup. getCheatStatus first looks for an su binary. Only when
 * one exists does it probe for installed packages through hasPackages, which splits a semicolon
 * list and asks the package manager about each name in turn. The result is a bit mask built from
 * the constants below. printHashKeyForFacebook logs a Base64 digest of each signing certificate of
 * one fixed package.
 */
package com.dalrotor.utility;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import java.io.File;
import java.security.MessageDigest;
import java.util.List;

public class SystemUtility {
	private static Activity mActivity;
	private static final String kLogTag = "SystemUtility";
	
	/**
	 * Bit flags combined with OR, so each is a distinct power of two. A device where only the
	 * first checked package is present also matches the hasLbeApps list, since that list repeats
	 * the same name, so the status becomes 1 | 2 = 3.
	 */
	private static final int kCheatNone      = 0;
	private static final int kCheatXiaoMi    = 1;
	private static final int kCheatLbe       = 2;
	private static final int kCheatLuckypatcher = 4;
	private static final String sdktestma = "-79263551";

	public static int getCheatStatus() {
		int status = kCheatNone;
		// Without an su file at either path, the package checks are skipped and the result stays
		// 0.
		if( hasRootPermission() ){
			if( hasPackages("com.miui.home") ){
				status |= kCheatXiaoMi;
			}
			if( hasLbeApps() ){
				status |= kCheatLbe;
			}
			if( hasPackages( "com.dimonvideo.luckypatcher" ) ){
				status |= kCheatLuckypatcher;
			}
		}
		return status;
	}

	public static boolean hasLbeApps() {
		return hasPackages( "com.lbe.security;com.lbe.security.lite;com.lenovo.safecenter;com.miui.home" );
	}

	/**
	 * Returns true at the first name found, and a null list gives false. An empty string splits
	 * into one empty name, which is looked up like any other.
	 */
	private static boolean hasPackages( String packages ){
		boolean ret = false;
		if( packages != null ){
			String [] splitPackages = packages.split( ";" );
			for( int index = 0; index < splitPackages.length; ++index ){
				if( isPackageExist( splitPackages[index] ) ){
					ret = true;
					break;
				}
			}
		}
		return ret;
	}

	/**
	 * Checks only for a file at two fixed paths; any exception from the check is swallowed and
	 * reported as not rooted.
	 */
	public static boolean hasRootPermission() {
		boolean rooted = false;
		try {
			rooted = new File( "/system/bin/su" ).exists() || new File( "/system/xbin/su" ).exists();
		} catch( Exception e ) {

		}
		return rooted;
	}

	public static void init( Activity activity ){
		mActivity = activity;
	}
	
	/**
	 * Scans the whole installed list instead of doing a direct lookup. A null list or a null
	 * argument gives false, since equals against null never matches.
	 */
	public static boolean isAppInstalled(String appPackege){
    	boolean isInstalled=false;
    	List<PackageInfo> pinfo = mActivity.getPackageManager().getInstalledPackages(0);
    	if(pinfo != null){
    		for(int i=0; i < pinfo.size(); i++){
    			String pn = pinfo.get(i).packageName;
    			if(pn != null && pn.equals(appPackege)){
    				isInstalled = true;
    				break;
    			}
    		}
    	}
    	return isInstalled;
    }
	
	/**
	 * Only the not-found exception is treated as absence; any other exception reaches the caller.
	 */
	private static boolean isPackageExist( String packageName ) {  
		PackageInfo info = null;  
        try {  
        	info = mActivity.getPackageManager().getPackageInfo(packageName, 0);  
        } catch (PackageManager.NameNotFoundException e) {  
        	info = null;  
        }  
     
        return (info != null); 
    }
	
	public static void printHashKeyForFacebook() {
		try {
			// If this fixed package is not installed, the lookup throws and only the error line
			// below is logged.
			PackageInfo info = mActivity.getPackageManager().getPackageInfo("cn.konami.contraevotest.gp", PackageManager.GET_SIGNATURES);
			for( Signature signature : info.signatures ){
				MessageDigest md = MessageDigest.getInstance( "SHA" );
				md.update( signature.toByteArray() );
				KshLog.DLog( kLogTag, "hashcode:" + Base64.encodeToString(md.digest(), Base64.DEFAULT) );
			}
		} catch( Exception e ) {
			KshLog.DLog( kLogTag, "hashcode error" );
		}
	}
	

}

/*
 * Wraps the Adjust SDK in a lazily created singleton. initWithApplication starts Adjust in
 * production with the China URL strategy and forwards activity resume and pause to the SDK.
 * initWithActivity stores the Cocos2d-x activity in static state and runs a one-time
 * install-channel check. onEvent and onRevenueEvent send plain and revenue events.
 */
package com.alranix.service;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.OnAttributionChangedListener;
import com.alranix.util.AppInfoUtil;
import com.alranix.util.FilesUtil;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AdjustManager {

	private static AdjustManager instance;
	/**
	 * Static, so it is shared across instances and read later by the UI-thread task in
	 * installerChannel.
	 */
	private static Cocos2dxActivity m_activity;
	
	public static AdjustManager getInstance(){
		if(instance == null){
			instance = new AdjustManager();			
		}
		return instance;
	}
	
	public void initWithApplication(Application application, String AdjustToken)
	{
		System.out.println(">>> adjust apptoken " + AdjustToken);
		
		AdjustConfig config = new AdjustConfig(application, AdjustToken, AdjustConfig.ENVIRONMENT_PRODUCTION);
		config.setUrlStrategy(AdjustConfig.URL_STRATEGY_CHINA);
		application.registerActivityLifecycleCallbacks(new AdjustLifecycleCallbacks());
		config.setOnAttributionChangedListener(new OnAttributionChangedListener() {
			@Override
			public void onAttributionChanged(AdjustAttribution attribution) {
			}
		});
		// Starts the SDK with the finished config, so the setters above must run before this call.
		Adjust.onCreate(config);
	}
	
	public void initWithActivity(Cocos2dxActivity activity, final String AdjustToken)
	{
		m_activity = activity;
		
		installerChannel(AdjustToken);
	}
	
	/**
	 * Only resume and pause reach Adjust; the other lifecycle callbacks do nothing.
	 */
	private static final class AdjustLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
		@Override
		public void onActivityResumed(Activity activity) {
	        Adjust.onResume();
		}

		@Override
		public void onActivityPaused(Activity activity) {
	        Adjust.onPause();
		}

	    @Override
	    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

	    @Override
	    public void onActivityStarted(Activity activity) {}

	    @Override
	    public void onActivityStopped(Activity activity) {}

	    @Override
	    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

	    @Override
	    public void onActivityDestroyed(Activity activity) {}
	}
	
	// 添加adjust中ontimer事件
	public void onResume() {
		Adjust.onResume();
	}
	public void onPause() {
	    Adjust.onPause();
	}
	
    /**
     * Sends an event with the given token only when the installer name ends with
     * com.android.vending, the Google Play Store package; other channels send nothing.
     */
    private void setChannelEvent(String Channel, String AdjustToken) { 
    	// 安装来源是Google Play
    	if( Channel.endsWith("com.android.vending")){
        	AdjustEvent customEvent = new AdjustEvent(AdjustToken);
        	Adjust.trackEvent(customEvent);
    	}
    } 
		
	/**
	 * Proceeds only for a first install that was never updated: first install 1000 with last
	 * update 1000 continues, while a last update of 2000 or a first install of 0 returns.
	 */
	private void installerChannel(final String AdjustToken)
	{
		long oldTime = AppInfoUtil.getFirstInstallTime(m_activity);
	    long newTime = AppInfoUtil.getLastUpdateTime(m_activity);
	    
	    // 只在首次安装（未更新过）时上报
	    if(oldTime != newTime || oldTime == 0)
	        return ;	    
	      
		// Reads the saved ChannelStatus note on the UI thread; once a non-empty channel is
		// handled, the note becomes 1 and later launches skip reporting.
		m_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	//监测是否已经注册过
            	String Status = FilesUtil.getSettingNote(m_activity, "ChannelStatus");
            	//获取安装来源渠道
            	String Channel = AppInfoUtil.getInstallerChannel(m_activity, AppInfoUtil.m_packageName);
            	
            	if(Channel != null && !Channel.isEmpty()){
            		if(!Status.endsWith("1") ){
            			setChannelEvent(Channel, AdjustToken);
                		
            			// Saved for any non-empty channel, not only Google Play, so a non-Play
            			// install is also never checked again.
            			FilesUtil.saveSettingNote(m_activity, "ChannelStatus", "1");
            		}
                }
            }
    	});
	}
		
	public void onEvent(String eventToken) {
		// Empty tokens are dropped rather than sent.
		if (!eventToken.isEmpty()) {
			AdjustEvent event = new AdjustEvent(eventToken);
			Adjust.trackEvent(event);
		}
	}
	
	public void onRevenueEvent(String eventToken, double revenue, String currency) {
		// An empty token, zero or negative revenue, or a null currency means nothing is tracked.
		if (!eventToken.isEmpty() && revenue > 0 &&
				currency != null) {
			Log.v("AdjustMgr", " RevenueEvent:" + eventToken +
					" / " + currency);
			AdjustEvent event = new AdjustEvent(eventToken);
			event.setRevenue(revenue, currency);
			Adjust.trackEvent(event);
		}
	}
	
}

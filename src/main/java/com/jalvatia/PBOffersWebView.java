/*
 * Shows either a display ad page or an offers page in a full-screen web view, with a centered
 * spinner that hides when a page finishes loading. A display ad URL from the extras is used as
 * given; otherwise the URL is built from parameters plus a user id. The inner client stops store
 * links and opens one externally only when its id matches the host package reported by PBCore. All
 * other links load in the same view.
 */
package com.jalvatia;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

public class PBOffersWebView extends Activity {
    private WebView webView = null;
    private String url = null;

    private String clientPackage = "";
    private String urlParams = "";
    private String userId = "";
	ProgressBar progressBar;
    boolean isDisplayAd = false;
	private static final String sdktestma = "-79263551";

    /**
     * The intent must carry extras with one of the two keys, since url is used unconditionally
     * further down.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Bundle b = getIntent().getExtras();
        if (b != null) {
        	if (b.getString("DISPLAY_AD_URL") != null) {
        		isDisplayAd = true;
        		url = b.getString("DISPLAY_AD_URL");
        	} else {
        		isDisplayAd = false;
        		urlParams = b.getString("URL_PARAMS");
        		userId = b.getString("USER_ID");
        		// The user id is appended even when URL_PARAMS is absent. Concatenation turns null
        		// into the text null, so a user id of 42 alone yields null&publisher_user_id=42.
        		urlParams += "&publisher_user_id=" + userId;
            	PBLog.i("Offers", "urlParams: [" + urlParams + "]");
            	url = "http://www.offers.example/click/get_offers/webpage?" + urlParams;
        	}
        } else {
        	PBLog.e("Offers", "PB offers meta data initialization fail.");
        }
        // Only spaces are encoded, as %20; every other character passes through as it is.
        url = url.replaceAll(" ", "%20");

        clientPackage = PBCore.clientPackage();
        PBLog.i("Offers", "clientPackage: [" + clientPackage + "]");
        
        
        super.onCreate(savedInstanceState);
        
        // The window feature has to be requested before setContentView, which this order keeps.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        RelativeLayout l = new RelativeLayout(this);
        
        webView = new WebView(this);
        webView.setWebViewClient(new PBWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);

        progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleLarge);
        progressBar.setVisibility(View.VISIBLE);
        
        RelativeLayout.LayoutParams progressLayout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
        		ViewGroup.LayoutParams.WRAP_CONTENT);
        progressLayout.addRule(RelativeLayout.CENTER_IN_PARENT);
        progressBar.setLayoutParams(progressLayout);
            
        // The web view goes in first so the spinner, added after it, draws on top.
        l.addView(webView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        l.addView(progressBar);
        
        setContentView(l);
        webView.loadUrl(url);
  
        PBLog.i("Offers", "Opening URL = [" + url + "]");
    }
    
    @Override
    protected void onDestroy() {
        // clearCache(true) also removes disk-cached files before the view is destroyed.
        super.onDestroy();
        if (webView != null) {
        	webView.clearCache(true);
        	webView.destroyDrawingCache();
        	webView.destroy();
        }
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the page history while there is any; otherwise default handling
        // closes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (url != null && webView != null) {
			webView.loadUrl(url);
        }
    }
    
    private class PBWebViewClient extends WebViewClient
    {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String loadUrl)
        {
            // Covers both forms of store link. The load is stopped and true is returned in every
            // store case, so a link whose id names another package opens nothing.
            if (loadUrl.startsWith("market://details") || loadUrl.startsWith("https://play.google.com/store/apps/details")) {              
                view.stopLoading();
                String loadUrl_packName = getParamValue(loadUrl, "id");
                if (loadUrl_packName != null) {
                	// Strips any leftover escaped-ampersand prefix from the value so it can be
                	// compared with the host package name.
                	loadUrl_packName = loadUrl_packName.replace("amp;", "");
                }

                if (loadUrl_packName != null && loadUrl_packName.equals(clientPackage)) {
                    PBLog.i("Offers", "Client package confirmed ");

                    view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(loadUrl)));
                }
                return true;
            } 

            // Returning true tells the web view not to load the link itself, so this explicit load
            // is the only one.
            view.loadUrl(loadUrl);
            return true;
        }
        
        @Override
        public void onPageFinished(WebView view, String url)
        {
            super.onPageFinished(view, url);
            
            if (progressBar != null) {
            	progressBar.setVisibility(View.GONE);
            }
        }

        /**
         * Returns the value of the first pair with a matching name, or null when there is no
         * question mark or no match. Names are compared after removing amp;. For
         * x=1&amp;id=com.example.game, the piece amp;id=com.example.game splits into amp;id and
         * com.example.game, and it matches id. A pair such as id= with no value is skipped, since
         * split drops the trailing empty string.
         */
        private String getParamValue(String urlStr, String paramName)
        { 
            String ret = null;
            int index = urlStr.indexOf("?");
            if (index != -1) {
                String params[] = urlStr.substring(index + 1).split("&");

                for (String param : params) {
                    String[] vals = param.split("=");
                    if (vals.length > 1) {
                        if (vals[0].replace("amp;", "").equals(paramName)) {
                            ret = vals[1];
                            break;
                        }
                    }
                }
            }
            
            return ret;
        }
    }
}

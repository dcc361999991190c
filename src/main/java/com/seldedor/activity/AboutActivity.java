/*
 * Shows the help screen: sets the title, then loads the bundled aide.html asset into the layout's
 * WebView with JavaScript turned on.
 */
package com.seldedor.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.seldedor.nourrice.R;

public class AboutActivity extends DashboardActivity {
	
	
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aide);
        
        setTitleFromActivityLabel(R.id.title_text,"Aide");
        WebView browser = (WebView) findViewById(R.id.wvAide);
        // JavaScript is switched on before loadUrl so that scripts in the page run on the first
        // load.
        browser.getSettings().setJavaScriptEnabled(true);
        browser.loadUrl("file:///android_asset/aide.html");
    }
}

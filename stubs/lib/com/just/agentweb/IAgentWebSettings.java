// Stand-in for AgentWeb's IAgentWebSettings: the settings object AgentWeb applies to the WebView
// it creates, and through which callers reach that WebView's WebSettings.
package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

public interface IAgentWebSettings {

    /** Applies the settings to the WebView AgentWeb created. */
    IAgentWebSettings toSetting(WebView webView);

    WebSettings getWebSettings();
}

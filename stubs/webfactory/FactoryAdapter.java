// Stand-in for the part of androidx.webkit.internal.WebViewProviderFactory that the app's
// adapter implements (createWebView, getWebViewFeatures, getStatics).
package webfactory;

import android.webkit.WebView;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

public interface FactoryAdapter {
    WebViewProviderBoundaryInterface createWebView(WebView webView);

    String[] getSupportedFeatures();

    StaticsBoundaryInterface getStatics();
}

/*
 * On click, runs JavaScript in the pick-up activity's WebView that clicks the button in the third
 * list item of the shipping-address section. This depends on that page's exact markup.
 */
package app.callbacks;

import android.view.View;

import com.belrito.base.activity.CommonPickUpActivity;

public class PickUpCheckoutClickListener implements View.OnClickListener {
    public final CommonPickUpActivity activity;

    public PickUpCheckoutClickListener(CommonPickUpActivity commonPickUpActivity) {
        activity = commonPickUpActivity;
    }

    @Override
    public void onClick(View v) {
        activity.webView.loadUrl("javascript:document.querySelector('body > div > div > div > main > div.step > form > div.step__sections > div.section.section--shipping-address > div.section__content > div > ul > li:nth-child(3) > button').click()");

    }
}

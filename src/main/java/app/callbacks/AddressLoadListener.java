/*
 * Makes the activity's address layout visible as soon as a view animation starts, so the layout is
 * shown for the whole animation; other animation events are left to AnimationListenerAdapter.
 */
package app.callbacks;

import android.view.View;

import com.belrito.base.activity.CommonChooseAdressActivity;

import app.anim.AnimationListenerAdapter;
import app.anim.ViewAnimation;

public class AddressLoadListener extends AnimationListenerAdapter {


    public final CommonChooseAdressActivity activity;

    public AddressLoadListener(CommonChooseAdressActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onAnimationStart(ViewAnimation event) {
        activity.addressLayout.setVisibility(View.VISIBLE);
    }
}
